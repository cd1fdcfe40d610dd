// Stand-in for Android-BLE 3.x (cn.com.heaton.blelibrary, not on Maven Central): the calls the app makes, over Android's own BLE API.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleScanCallback<T> {

    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    public void onStart() {
    }

    public void onStop() {
    }

    public void onScanFailed(int errorCode) {
    }
}
