package cn.obnovio.weitaixin.utils;

import android.content.Context;
import android.os.Handler;

import cn.garrerix.bluetooth.connect.BluetoothUtils;

/**
 * Holds the SPP BluetoothUtils of the old monitor for the app: the monitor screens register their
 * handler through it, and the services disconnect through it.
 */
public class LocalBluetoothManager {

    private static LocalBluetoothManager instance;
    private static BluetoothUtils bluetoothUtils;

    private LocalBluetoothManager() {
    }

    public static synchronized LocalBluetoothManager getInstance() {
        if (instance == null) {
            instance = new LocalBluetoothManager();
        }
        return instance;
    }

    /** Returns the BluetoothUtils bound to handler (the same instance each time). */
    public static synchronized BluetoothUtils register(Context context, Handler handler) {
        bluetoothUtils = BluetoothUtils.getInstance(context, handler);
        return bluetoothUtils;
    }

    /** Stops the connection of the registered BluetoothUtils, if any. */
    public static synchronized void disconnectBluetooth() {
        if (bluetoothUtils != null) {
            try {
                bluetoothUtils.stopSearch();
                bluetoothUtils.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
