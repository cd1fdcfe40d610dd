// Stand-in for Android-BLE 3.x (cn.com.heaton.blelibrary, not on Maven Central): the calls the app makes, over Android's own BLE API.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleNotifyCallback<T> {

    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    public void onNotifySuccess(T device) {
    }
}
