// Stand-in for Android-BLE 3.x (cn.com.heaton.blelibrary, not on Maven Central): the calls the app makes, over Android's own BLE API.
package cn.com.heaton.blelibrary.ble.model;

import android.bluetooth.BluetoothDevice;

/** A remote BLE device and its connection state. */
public class BleDevice {

    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    private final String address;
    private String bleName;
    private volatile int connectionState = DISCONNECTED;
    private transient BluetoothDevice device;

    public BleDevice(BluetoothDevice device, String name) {
        this.device = device;
        this.address = device != null ? device.getAddress() : null;
        this.bleName = name;
    }

    public String getBleName() {
        return bleName;
    }

    public String getBleAddress() {
        return address;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connectionState == CONNECTED;
    }

    public boolean isConnecting() {
        return connectionState == CONNECTING;
    }

    public boolean isDisconnected() {
        return connectionState == DISCONNECTED;
    }

    public void setConnectionState(int state) {
        connectionState = state;
    }
}
