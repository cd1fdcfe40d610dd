/*
 * Registers itself at run time for twelve adapter and device actions and turns each broadcast it
 * receives into one call on the single listener set with setListener(). The registered flag pairs
 * register() with unRegister(), so a repeated call does nothing. While no listener is set, every
 * broadcast is dropped. The device extra is read once for each broadcast, whatever the action.
 */
package cn.garrerix.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.garrerix.bluetooth.utils.LogUtil;

/**
 * Turns the Bluetooth adapter and device broadcasts into BluetoothListener calls. register() and
 * unRegister() add and remove it at run time; it is not declared in the manifest.
 */
public class BluetoothReceiver extends BroadcastReceiver {

    /**
     * Tag under which each received action is logged.
     */
    private static final String TAG = "BluetoothReceiver";

    /**
     * Holds only one listener, and setListener() replaces it. While it is null, onReceive()
     * ignores everything.
     */
    private BluetoothListener listener;
    /**
     * True from register() until unRegister(). It stops a second registration and makes
     * unRegister() do nothing when nothing was registered.
     */
    private boolean registered;

    public BluetoothReceiver() {
    }

    public void setListener(BluetoothListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        // A null context or a repeated call is ignored, so the receiver is added to a context at
        // most once until unRegister().
        if (context == null || registered) {
            return;
        }
        // The filter must list every action that the switch in onReceive handles. An action left
        // out here never reaches it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        filter.addAction(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_CLASS_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // unRegister() has to be given a context that holds this registration.
        context.registerReceiver(this, filter);
        registered = true;
    }

    public void unRegister(Context context) {
        if (context == null || !registered) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException when this context does not hold the
        // registration. That case is ignored, and the flag is still cleared so that register() can
        // run again.
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // already removed
        }
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no listener or no action are dropped before any extra is read.
        if (listener == null || intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        // Null when the broadcast has no EXTRA_DEVICE. The listener then receives null as the
        // device.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        LogUtil.d(TAG, action);
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED: {
                // A missing EXTRA_STATE reads as BluetoothAdapter.ERROR. Only STATE_ON and
                // STATE_OFF are forwarded, so the turning-on and turning-off states and ERROR
                // cause no call.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    listener.onStateOn();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    listener.onStateOFF();
                }
                break;
            }
            case BluetoothAdapter.ACTION_REQUEST_ENABLE:
                listener.onRequestBluetoothEnable();
                break;
            case BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED:
                // The name is null if the extra is absent.
                listener.onLocalNameChanged(intent.getStringExtra(BluetoothAdapter.EXTRA_LOCAL_NAME));
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                listener.onDiscoveryStarted();
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                listener.onDiscoveryFinished();
                break;
            case BluetoothDevice.ACTION_FOUND: {
                // The name carried by the broadcast is used first, and the device is asked only
                // when it is missing. A SecurityException from getName() leaves the name null
                // instead of failing the broadcast.
                String name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                if (name == null && device != null) {
                    try {
                        name = device.getName();
                    } catch (SecurityException e) {
                        name = null;
                    }
                }
                // Short.MIN_VALUE stands for a missing signal strength. A found broadcast without
                // EXTRA_RSSI therefore reaches onFound with rssi -32768.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                // Null when the broadcast carries no class.
                BluetoothClass bluetoothClass = intent.getParcelableExtra(BluetoothDevice.EXTRA_CLASS);
                listener.onFound(device, name, rssi, bluetoothClass);
                break;
            }
            case BluetoothDevice.ACTION_NAME_CHANGED:
                listener.onRemoteNameChanged(device, intent.getStringExtra(BluetoothDevice.EXTRA_NAME));
                break;
            case BluetoothDevice.ACTION_CLASS_CHANGED:
                // The cast fixes the generic return type of getParcelableExtra to BluetoothClass
                // for use as an argument.
                listener.remoteClassChanged(device,
                        (BluetoothClass) intent.getParcelableExtra(BluetoothDevice.EXTRA_CLASS));
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                listener.onConnect(device);
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                listener.onActionAclDisConnected(device);
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED:
                listener.onDisconnect(device);
                break;
            case BluetoothDevice.ACTION_PAIRING_REQUEST: {
                // Missing extras read as BluetoothDevice.ERROR. Both numbers are passed as decimal
                // text, and the variant is passed again as an int so the listener can compare it
                // without parsing. For example, variant 2 and key 123456 arrive as "2", "123456",
                // 2.
                int variant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR);
                int key = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY, BluetoothDevice.ERROR);
                listener.onPairingRequest(device, String.valueOf(variant), String.valueOf(key), variant);
                break;
            }
            // Any other action is ignored.
            default:
                break;
        }
    }
}
