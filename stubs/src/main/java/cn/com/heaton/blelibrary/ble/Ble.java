// Stand-in for Android-BLE 3.x (cn.com.heaton.blelibrary, not on Maven Central): the calls the app makes, over Android's own BLE API.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * A small BLE client over BluetoothAdapter / BluetoothLeScanner / BluetoothGatt. Scanning reports
 * what Android's scanner finds (nothing when Bluetooth is off or unavailable); callbacks are
 * delivered on the main thread.
 */
public class Ble<T extends BleDevice> {

    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static Ble<BleDevice> instance;
    private static Options options = new Options();

    private final Object locker = new Object();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, BleNotifyCallback<T>> notifyCallbacks = new HashMap<>();
    private Context context;
    private BleStatusCallback statusCallback;
    private BleScanCallback<T> scanCallback;
    private ScanCallback systemScanCallback;
    private BleConnectCallback<T> connectCallback;
    private volatile boolean scanning;

    public interface InitCallback {
        void success();

        void failed(int failedCode);
    }

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    private Ble() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends BleDevice> Ble<T> getInstance() {
        if (instance == null) {
            instance = new Ble<>();
        }
        return (Ble<T>) instance;
    }

    public static Options options() {
        return options;
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    void init(Context ctx, InitCallback callback) {
        context = ctx.getApplicationContext();
        if (adapter() == null) {
            if (callback != null) {
                callback.failed(2005);
            }
            return;
        }
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    if (state == BluetoothAdapter.STATE_OFF) {
                        scanning = false;
                    }
                    if (statusCallback != null) {
                        statusCallback.onBluetoothStatusChanged(state == BluetoothAdapter.STATE_ON);
                    }
                }
            }
        }, filter);
        if (callback != null) {
            callback.success();
        }
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = adapter();
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    public Object getLocker() {
        return locker;
    }

    public void setBleStatusCallback(BleStatusCallback callback) {
        statusCallback = callback;
    }

    public void startScan(final BleScanCallback<T> callback) {
        if (callback == null || scanning) {
            return;
        }
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter != null && isBleEnable() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            callback.onScanFailed(2006);
            return;
        }
        scanCallback = callback;
        systemScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                final BleScanCallback<T> cb = scanCallback;
                if (cb == null || result == null || result.getDevice() == null) {
                    return;
                }
                String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
                if (name == null) {
                    try {
                        name = result.getDevice().getName();
                    } catch (SecurityException ignored) {
                        // No permission to read the name.
                    }
                }
                @SuppressWarnings("unchecked")
                final T device = (T) new BleDevice(result.getDevice(), name);
                final byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scanCallback == cb) {
                            cb.onLeScan(device, result.getRssi(), record);
                        }
                    }
                });
            }

            @Override
            public void onScanFailed(final int errorCode) {
                scanning = false;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanFailed(errorCode);
                    }
                });
            }
        };
        try {
            scanner.startScan(systemScanCallback);
        } catch (RuntimeException e) {
            systemScanCallback = null;
            scanCallback = null;
            callback.onScanFailed(2007);
            return;
        }
        scanning = true;
        callback.onStart();
        main.postDelayed(scanTimeout, options.scanPeriod);
    }

    public void stopScan() {
        main.removeCallbacks(scanTimeout);
        if (!scanning) {
            return;
        }
        scanning = false;
        BluetoothAdapter adapter = adapter();
        try {
            if (adapter != null && adapter.getBluetoothLeScanner() != null && systemScanCallback != null) {
                adapter.getBluetoothLeScanner().stopScan(systemScanCallback);
            }
        } catch (RuntimeException ignored) {
            // Bluetooth went off or permission was revoked: the scan is over either way.
        }
        systemScanCallback = null;
        final BleScanCallback<T> cb = scanCallback;
        scanCallback = null;
        if (cb != null) {
            cb.onStop();
        }
    }

    public void connect(final T device, BleConnectCallback<T> callback) {
        if (device == null || device.getDevice() == null || context == null) {
            if (callback != null) {
                callback.onConnectFailed(device, 2031);
            }
            return;
        }
        connectCallback = callback;
        device.setConnectionState(BleDevice.CONNECTING);
        notifyConnection(device);
        try {
            BluetoothGatt gatt = device.getDevice().connectGatt(context, options.autoConnect, new GattCallback(device));
            if (gatt == null) {
                throw new IllegalStateException("connectGatt returned null");
            }
            gatts.put(device.getBleAddress(), gatt);
        } catch (RuntimeException e) {
            device.setConnectionState(BleDevice.DISCONNECTED);
            if (callback != null) {
                callback.onConnectFailed(device, 2032);
            }
        }
    }

    public void cancelConnecting(T device) {
        if (device != null && device.isConnecting()) {
            closeGatt(device);
            device.setConnectionState(BleDevice.DISCONNECTED);
            if (connectCallback != null) {
                connectCallback.onConnectCancel(device);
            }
        }
    }

    public void disconnect(T device) {
        if (device == null) {
            return;
        }
        BluetoothGatt gatt = gatts.get(device.getBleAddress());
        if (gatt != null) {
            try {
                gatt.disconnect();
            } catch (RuntimeException ignored) {
                closeGatt(device);
            }
        }
    }

    private void closeGatt(T device) {
        BluetoothGatt gatt = gatts.remove(device.getBleAddress());
        if (gatt != null) {
            try {
                gatt.close();
            } catch (RuntimeException ignored) {
                // Already closed.
            }
        }
    }

    public void enableNotify(T device, boolean enable, BleNotifyCallback<T> callback) {
        if (device == null) {
            return;
        }
        BluetoothGatt gatt = gatts.get(device.getBleAddress());
        if (gatt == null || options.uuidService == null || options.uuidReadCha == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(options.uuidService);
        BluetoothGattCharacteristic cha = service != null ? service.getCharacteristic(options.uuidReadCha) : null;
        if (cha == null) {
            return;
        }
        if (enable) {
            notifyCallbacks.put(device.getBleAddress(), callback);
        } else {
            notifyCallbacks.remove(device.getBleAddress());
        }
        try {
            gatt.setCharacteristicNotification(cha, enable);
            BluetoothGattDescriptor descriptor = cha.getDescriptor(CCC_DESCRIPTOR);
            if (descriptor != null) {
                descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            } else if (enable && callback != null) {
                callback.onNotifySuccess(device);
            }
        } catch (RuntimeException ignored) {
            // Permission revoked or link lost.
        }
    }

    /** Forgets a scan or connect callback so it is not called any more. */
    public void cancelCallback(Object callback) {
        if (callback == null) {
            return;
        }
        if (callback == scanCallback) {
            scanCallback = null;
        }
        if (callback == connectCallback) {
            connectCallback = null;
        }
    }

    private void notifyConnection(T device) {
        if (connectCallback != null) {
            connectCallback.onConnectionChanged(device);
        }
        BleWrapperCallback wrapper = options.wrapperCallback;
        if (wrapper != null) {
            //noinspection unchecked
            wrapper.onConnectionChanged(device);
        }
    }

    private class GattCallback extends BluetoothGattCallback {
        private final T device;

        GattCallback(T device) {
            this.device = device;
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        device.setConnectionState(BleDevice.CONNECTED);
                        notifyConnection(device);
                        try {
                            gatt.discoverServices();
                        } catch (RuntimeException ignored) {
                            // Lost before discovery could start.
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        boolean wasConnecting = device.isConnecting();
                        device.setConnectionState(BleDevice.DISCONNECTED);
                        closeGatt(device);
                        if (wasConnecting && status != BluetoothGatt.GATT_SUCCESS && connectCallback != null) {
                            connectCallback.onConnectFailed(device, status);
                        } else {
                            notifyConnection(device);
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (connectCallback != null) {
                        connectCallback.onServicesDiscovered(device, gatt);
                        connectCallback.onReady(device);
                    }
                    BleWrapperCallback wrapper = options.wrapperCallback;
                    if (wrapper != null) {
                        //noinspection unchecked
                        wrapper.onReady(device);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            final BleNotifyCallback<T> cb = notifyCallbacks.get(device.getBleAddress());
            if (cb != null && status == BluetoothGatt.GATT_SUCCESS) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onNotifySuccess(device);
                    }
                });
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleNotifyCallback<T> cb = notifyCallbacks.get(device.getBleAddress());
            if (cb != null) {
                cb.onChanged(device, characteristic);
            }
            BleWrapperCallback wrapper = options.wrapperCallback;
            if (wrapper != null) {
                //noinspection unchecked
                wrapper.onChanged(device, characteristic.getValue());
            }
        }
    }

    /** Library settings; create() applies them and initialises the shared instance. */
    public static class Options {
        /**
         * logBleEnable, throwBleException and logTAG are stored but never read, so this stub
         * neither logs through them nor throws BLE errors, whereas Android-BLE logs under this tag
         * when logging is on and can throw on BLE errors when asked to.
         */
        boolean logBleEnable;
        boolean throwBleException;
        String logTAG = "AndroidBLE";
        boolean autoConnect;
        /**
         * Never read: every scan result reaches onLeScan, repeats of an already reported device
         * included, whereas Android-BLE with this set skips devices it has already reported.
         */
        boolean ignoreRepeat;
        /**
         * Never read: a failed connect here is reported once and never retried, while Android-BLE
         * reconnects this many times after a connection error.
         */
        int connectFailedRetryCount;
        /**
         * Never read, so a connect in this stub never times out; Android-BLE gives up a connection
         * attempt after this many milliseconds.
         */
        long connectTimeout = 10000;
        long scanPeriod = 12000;
        /**
         * Never read: connect() here opens any number of links, while Android-BLE limits how many
         * devices are connected at once to this count.
         */
        int maxConnectNum = 7;
        UUID uuidService;
        /**
         * Never read: this stub has no write call, whereas Android-BLE sends its writes to this
         * characteristic.
         */
        UUID uuidWriteCha;
        UUID uuidReadCha;
        BleWrapperCallback wrapperCallback;

        public Options setLogBleEnable(boolean enable) {
            logBleEnable = enable;
            return this;
        }

        public Options setThrowBleException(boolean enable) {
            throwBleException = enable;
            return this;
        }

        public Options setLogTAG(String tag) {
            logTAG = tag;
            return this;
        }

        public Options setAutoConnect(boolean enable) {
            autoConnect = enable;
            return this;
        }

        public Options setIgnoreRepeat(boolean enable) {
            ignoreRepeat = enable;
            return this;
        }

        public Options setConnectFailedRetryCount(int count) {
            connectFailedRetryCount = count;
            return this;
        }

        public Options setConnectTimeout(long timeoutMs) {
            connectTimeout = timeoutMs;
            return this;
        }

        public Options setScanPeriod(long periodMs) {
            scanPeriod = periodMs;
            return this;
        }

        public Options setMaxConnectNum(int max) {
            maxConnectNum = max;
            return this;
        }

        public Options setUuidService(UUID uuid) {
            uuidService = uuid;
            return this;
        }

        public Options setUuidWriteCha(UUID uuid) {
            uuidWriteCha = uuid;
            return this;
        }

        public Options setUuidReadCha(UUID uuid) {
            uuidReadCha = uuid;
            return this;
        }

        public Options setBleWrapperCallback(BleWrapperCallback callback) {
            wrapperCallback = callback;
            return this;
        }

        public <T extends BleDevice> Ble<T> create(Context context, InitCallback callback) {
            Ble<T> ble = getInstance();
            ble.init(context, callback);
            return ble;
        }
    }
}
