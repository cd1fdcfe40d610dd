// Stand-in for Android-BLE 3.x (cn.com.heaton.blelibrary, not on Maven Central): the calls the app makes, over Android's own BLE API.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGatt;

public abstract class BleConnectCallback<T> {

    public abstract void onConnectionChanged(T device);

    public void onConnectFailed(T device, int errorCode) {
    }

    public void onConnectCancel(T device) {
    }

    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
    }

    public void onReady(T device) {
    }
}
