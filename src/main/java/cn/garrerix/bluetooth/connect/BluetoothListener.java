package cn.garrerix.bluetooth.connect;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

/**
 * Callbacks of BluetoothReceiver: one method for each adapter and device broadcast it listens to.
 * All of them run on the main thread.
 */
public interface BluetoothListener {

    /** BluetoothAdapter.STATE_ON */
    void onStateOn();

    /** BluetoothAdapter.STATE_OFF */
    void onStateOFF();

    /** BluetoothAdapter.ACTION_REQUEST_ENABLE */
    void onRequestBluetoothEnable();

    /** BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED */
    void onLocalNameChanged(String newName);

    void onDiscoveryStarted();

    void onDiscoveryFinished();

    /** BluetoothDevice.ACTION_FOUND: the device, its name (may be null), rssi and class */
    void onFound(BluetoothDevice device, String name, short rssi, BluetoothClass bluetoothClass);

    void onRemoteNameChanged(BluetoothDevice device, String remoteName);

    void remoteClassChanged(BluetoothDevice device, BluetoothClass bluetoothClass);

    /** BluetoothDevice.ACTION_ACL_DISCONNECTED: the link to the device is gone */
    void onActionAclDisConnected(BluetoothDevice device);

    /** BluetoothDevice.ACTION_ACL_CONNECTED */
    void onConnect(BluetoothDevice device);

    /** BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED */
    void onDisconnect(BluetoothDevice device);

    /** BluetoothDevice.ACTION_PAIRING_REQUEST: variant and key as text, and the variant code */
    void onPairingRequest(BluetoothDevice device, String pairingVariant, String pairingKey, int typeCode);
}
