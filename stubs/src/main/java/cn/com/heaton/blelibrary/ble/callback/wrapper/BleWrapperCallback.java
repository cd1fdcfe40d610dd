// Stand-in for Android-BLE 3.x (cn.com.heaton.blelibrary, not on Maven Central): the calls the app makes, over Android's own BLE API.
package cn.com.heaton.blelibrary.ble.callback.wrapper;

/** App-wide hooks on connection events; every hook does nothing unless overridden. */
public class BleWrapperCallback<T> {

    public void onConnectionChanged(T device) {
    }

    public void onReady(T device) {
    }

    public void onChanged(T device, byte[] value) {
    }
}
