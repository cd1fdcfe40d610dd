package cn.garrerix.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import cn.garrerix.bluetooth.parse.ParseData;
import cn.garrerix.bluetooth.parse.TaiyinDataListener;
import cn.garrerix.bluetooth.utils.LogUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.util.Set;
import java.util.UUID;

/**
 * Classic Bluetooth (SPP) link to the fetal monitor. searchDevice() looks for the device whose
 * name is the bound serial number, connect() opens an RFCOMM socket on a worker thread and feeds
 * the input stream to ParseData, which keeps the latest reading in ParseData.currentRate and hands
 * the sound to its TaiyinDataListener.
 * <p>
 * Status goes to the Handler as messages whose what is one of the BLUETOOTH_ codes (the same codes
 * as NewBluetoothUtils) and whose obj is a user-facing string.
 */
public class BluetoothUtils {

    private static final String TAG = "BluetoothUtils";

    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** searching / connecting / link lost: a status text */
    public static final int BLUETOOTH_CONNECT_STATE = 10001;
    /** socket connected, data is being read */
    public static final int BLUETOOTH_CONNECT_STATE_SUCCEE = 10000;
    /** the socket could not be opened */
    public static final int BLUETOOTH_CONNECT_FAIL = 10002;

    /**
     * Set once the device of the current search has been found (bonded or discovered and handed
     * to connect()); MonitorFragment reads it when discovery finishes.
     */
    public static boolean isFoundBluetoothDevice = false;

    private static BluetoothUtils instance;
    private static String connectDeviceName;

    private Context context;
    private Handler handler;
    private final ParseData parseData;

    private volatile BluetoothSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    private volatile boolean connected;
    private String searchSerial;

    public static String getConnectDeviceName() {
        return connectDeviceName;
    }

    public static void setConnectDeviceName(String name) {
        connectDeviceName = name;
    }

    /**
     * One instance per process. A later call with a non-null handler makes that handler the one
     * that receives the status messages (the monitor screen takes over from the start screen).
     */
    public static BluetoothUtils getInstance(Context context, Handler handler) {
        if (instance == null) {
            synchronized (BluetoothUtils.class) {
                if (instance == null) {
                    instance = new BluetoothUtils(context, handler);
                }
            }
        }
        if (handler != null) {
            instance.handler = handler;
        }
        if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    private BluetoothUtils(Context context, Handler handler) {
        this.context = context == null ? null : context.getApplicationContext();
        this.handler = handler;
        this.parseData = ParseData.getInstance(this.context);
        // ParseData calls its listener for every sound packet; until a player sets its own
        // (TaiYinUtils.playVoiceInit) the sound is dropped.
        parseData.setListener(new TaiyinDataListener() {
            @Override
            public void getTaiyinData(byte[] data) {
            }
        });
    }

    /** Looked up on each use: the instance lives for the process, the adapter may be replaced. */
    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private void send(int what, String text) {
        Handler h = handler;
        if (h != null) {
            h.sendMessage(h.obtainMessage(what, text));
        }
    }

    /**
     * Looks for the device named serial (case-insensitive). A bonded device of that name is
     * connected at once; otherwise discovery starts and BluetoothReceiver reports each device
     * found (the caller connects on a match). If Bluetooth is off it is switched on, and the
     * caller searches again on BluetoothListener.onStateOn().
     */
    public void searchDevice(String serial) {
        searchSerial = serial;
        isFoundBluetoothDevice = false;
        BluetoothAdapter bluetoothAdapter = adapter();
        if (bluetoothAdapter == null) {
            send(BLUETOOTH_CONNECT_FAIL, "该设备不支持蓝牙");
            return;
        }
        try {
            if (!bluetoothAdapter.isEnabled()) {
                send(BLUETOOTH_CONNECT_STATE, "正在打开蓝牙");
                bluetoothAdapter.enable();
                return;
            }
            if (serial != null) {
                Set<BluetoothDevice> bonded = bluetoothAdapter.getBondedDevices();
                if (bonded != null) {
                    for (BluetoothDevice device : bonded) {
                        if (serial.equalsIgnoreCase(device.getName())) {
                            stopSearch();
                            connect(device, false);
                            return;
                        }
                    }
                }
            }
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            send(BLUETOOTH_CONNECT_STATE, "正在搜索设备");
            bluetoothAdapter.startDiscovery();
        } catch (SecurityException e) {
            LogUtil.e(TAG, "no Bluetooth permission", e);
            send(BLUETOOTH_CONNECT_FAIL, "没有蓝牙权限，无法搜索设备");
        }
    }

    public void stopSearch() {
        BluetoothAdapter bluetoothAdapter = adapter();
        try {
            if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        } catch (SecurityException e) {
            LogUtil.e(TAG, "no Bluetooth permission", e);
        }
    }

    /**
     * Opens the SPP socket to device on a worker thread (any open link is closed first) and then
     * reads the stream until stop() or until the link drops. secure picks an authenticated
     * RFCOMM socket; the monitor works with the insecure one.
     */
    public void connect(final BluetoothDevice device, final boolean secure) {
        if (device == null) {
            send(BLUETOOTH_CONNECT_FAIL, "连接失败,请检查设备是否开启，且放在较近位置");
            return;
        }
        isFoundBluetoothDevice = true;
        stop();
        new Thread(new Runnable() {
            @Override
            public void run() {
                openAndRead(device, secure);
            }
        }, "wtx-bt-connect").start();
    }

    private void openAndRead(BluetoothDevice device, boolean secure) {
        send(BLUETOOTH_CONNECT_STATE, "找到设备，开始连接");
        BluetoothSocket s = null;
        try {
            stopSearch();
            // The name is stored before reading because ParseData picks the sound frame length
            // from it.
            setConnectDeviceName(device.getName());
            s = secure ? device.createRfcommSocketToServiceRecord(SPP_UUID)
                    : device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
        } catch (IOException | SecurityException e) {
            LogUtil.e(TAG, "connect failed", e);
            closeQuietly(s);
            stop();
            send(BLUETOOTH_CONNECT_FAIL, "连接失败,请检查设备是否开启，且放在较近位置");
            return;
        }
        InputStream in;
        synchronized (this) {
            socket = s;
            try {
                inputStream = s.getInputStream();
                outputStream = s.getOutputStream();
            } catch (IOException e) {
                stop();
                send(BLUETOOTH_CONNECT_FAIL, "连接失败,请检查设备是否开启，且放在较近位置");
                return;
            }
            in = inputStream;
            connected = true;
        }
        send(BLUETOOTH_CONNECT_STATE_SUCCEE, "连接成功，开始读取数据");
        readLoop(s, in);
    }

    private void readLoop(BluetoothSocket s, InputStream in) {
        PushbackInputStream stream = new PushbackInputStream(in, 1);
        while (connected && socket == s) {
            try {
                // ParseData cannot tell the end of the stream from a bad byte, so one byte is
                // read here first: -1 means the device closed the link.
                int first = stream.read();
                if (first < 0) {
                    throw new EOFException("stream closed");
                }
                stream.unread(first);
                parseData.pase(stream);
            } catch (IOException e) {
                if (connected && socket == s) {
                    connected = false;
                    send(BLUETOOTH_CONNECT_STATE, "数据丢失");
                }
                return;
            } catch (RuntimeException e) {
                // a malformed packet: skip it and go on reading
                LogUtil.e(TAG, "bad packet", e);
            }
        }
    }

    /**
     * 复位: sends the reset frame for the given key (toco zero / fetal movement marks); only the
     * low 8 bits of state are sent.
     */
    public void setFuWei(int state) {
        write(new byte[]{0x55, (byte) 0xAA, 0x0A, 0x07, (byte) state, 0x01, 0x07, 0x03});
    }

    private void write(byte[] out) {
        OutputStream os = outputStream;
        if (os == null) {
            return;
        }
        try {
            os.write(out);
            os.flush();
        } catch (IOException e) {
            LogUtil.e(TAG, "write failed", e);
        }
    }

    /** Closes the link; the read thread ends. */
    public synchronized void stop() {
        connected = false;
        BluetoothSocket s = socket;
        socket = null;
        closeQuietly(inputStream);
        closeQuietly(outputStream);
        inputStream = null;
        outputStream = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "close failed", e);
            }
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
