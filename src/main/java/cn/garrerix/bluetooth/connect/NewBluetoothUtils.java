/*
 * Wraps the phone's default Bluetooth adapter to search for devices and to open an RFCOMM socket
 * to one of them. Once the socket is open it writes command bytes to the device and reads its
 * stream on a background thread. Progress and failures go to the caller's Handler as messages: the
 * message's what is one of the three codes below and its obj is a status text. After connect
 * succeeds, the read loop hands the input stream to the shared ParseData singleton whenever enough
 * bytes are buffered, and writes go to the same socket's output stream. connect must come before
 * write, sendData or setFuWei, which do nothing while the output stream is null; stop ends the
 * read loop and closes the socket and streams.
 */
package cn.garrerix.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.garrerix.bluetooth.parse.ParseData;
import cn.garrerix.bluetooth.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;

public class NewBluetoothUtils {

    private Context context;
    public static NewBluetoothUtils bluetoothUtils;
    private static final String TAG = "BluetoothUtils";
    private BluetoothAdapter bluetoothAdapter;
    private OutputStream outputStream;
    private BluetoothDevice connectedDevice;
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord; the remote side must offer this
     * same UUID for the connection to be accepted.
     */
    private static final UUID SPP_UUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothSocket socket;
    /**
     * Handler message codes: 10001 carries progress or "data lost" text, 10000 a successful
     * connection, 10002 a failed one.
     */
    public static final int BLUETOOTH_CONNECT_STATE = 10001;
    public static final int BLUETOOTH_CONNECT_STATE_SUCCEE = 10000;
    public static final int BLUETOOTH_CONNECT_FAIL = 10002;

    // Member fields
    private int state;

    /**
     * Volatile because the reader thread polls it while stop, called from another thread, clears
     * it; the loop ends on its next check.
     */
    volatile boolean connected;

    // Constants that indicate the current connection state
    public static final int STATE_NONE = 0; // we're doing nothing
    public static final int STATE_LISTEN = 1; // now listening for incoming
    // connections
    public static final int STATE_CONNECTING = 2; // now initiating an outgoing
    // connection
    public static final int STATE_CONNECTED = 3; // now connected to a remote
    // device
    ParseData parseData;
    Handler handler;
    InputStream inputStream;
    /**
     * Static, so the name is shared by all callers; connect sets it together with BluetoothUtils's
     * copy, which ParseData reads to choose the type-9 frame length.
     */
    private static String connectDeviceName;

    public static String getConnectDeviceName() {
        return connectDeviceName;
    }

    public static void setConnectDeviceName(String connectDeviceName) {
        NewBluetoothUtils.connectDeviceName = connectDeviceName;
    }

    /**
     * Lazily creates one shared instance; later calls return it and ignore their arguments, so the
     * first caller's Handler receives every status message.
     */
    public static NewBluetoothUtils getInstance(Context context, Handler handler) {
        if (bluetoothUtils == null) {
            synchronized (BluetoothUtils.class) {
                if (bluetoothUtils == null) {
                    bluetoothUtils = new NewBluetoothUtils(context, handler);
                }
            }
        }
        return bluetoothUtils;
    }

    /**
     * Replaces the shared ParseData listener with one that discards audio, so a listener set
     * before this constructor runs is lost; code that wants audio must call setListener
     * afterwards.
     */
    public NewBluetoothUtils(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        state = STATE_NONE;
        parseData = ParseData.getInstance(context);
        parseData.setListener((data) -> {
        });
    }

    /**
     * 检查设备是否支持蓝牙
     *
     * @return
     */
    public boolean isBluetoothSupported() {
        return bluetoothAdapter != null;
    }

    /**
     * 检查蓝牙是否启用
     *
     * @return
     */
    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * 启用蓝牙
     */
    public void enableBluetooth() {
        // enable() only requests the switch and returns; the adapter turns on later, so
        // isBluetoothEnabled can still return false right after this call.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }

    /**
     * 获取已配对的蓝牙设备
     *
     * @return
     */
    public Set<BluetoothDevice> getPairedDevices() {
        // Unlike the other adapter calls there is no null check here, so on hardware without
        // Bluetooth this throws NullPointerException.
        return bluetoothAdapter.getBondedDevices();
    }


    /**
     * 开始发现设备
     */
    public void startDiscovery() {
        if (bluetoothAdapter != null && !bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.startDiscovery();
        }
    }

    /**
     * 取消发现
     */
    public void cancelDiscovery() {
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * 连接设备
     *
     * @param device 蓝牙设备
     * @param secure 未使用
     * @return
     */
    public boolean connect(BluetoothDevice device, boolean secure) {
        // Posted before any work; the rest of connect blocks on the caller's thread in
        // socket.connect() until the link is up or fails.
        handler.sendMessage(handler.obtainMessage(BLUETOOTH_CONNECT_STATE,
                "找到设备，开始连接"));

        try {

            // Both name copies are set before connecting because ParseData picks the type-9 frame
            // length from BluetoothUtils's copy; a null name makes it skip those frames.
            setConnectDeviceName(device.getName());//设置当前连接的蓝牙名字
            BluetoothUtils.setConnectDeviceName(device.getName());
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            connectedDevice = device;
            if (socket != null) {
                // Blocks until the remote device accepts; an IOException here jumps to the catch,
                // which closes everything, posts code 10002 and returns false.
                socket.connect();
                ToastUtils.showShort(context, "连接成功，开始读取数据");
                handler.sendMessage(handler.obtainMessage(
                        BLUETOOTH_CONNECT_STATE_SUCCEE, "连接成功，开始读取数据"));
                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();
                connected = true;
                // Reader thread: it calls pase only once at least 324 bytes are available,
                // otherwise it loops straight back. An IOException, including one raised when stop
                // closes the socket under a blocked read, posts "数据丢失" and ends the loop.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (connected) {
                            try {
                                if (inputStream != null && inputStream.available() < 324) {
                                } else {
                                    parseData.pase(inputStream);
                                }
                            } catch (IOException e) {
                                handler.sendMessage(handler.obtainMessage(BLUETOOTH_CONNECT_STATE, "数据丢失"));
                                connected = false;
                            }
                        }
                    }
                }).start();
            } else {
                stop();
                handler.sendMessage(handler.obtainMessage(
                        BLUETOOTH_CONNECT_FAIL, "连接失败,请检查设备是否开启，且放在较近位置"));
            }
        } catch (IOException e) {
            // stop closes whatever was opened before the failure and clears connected, so a reader
            // thread from an earlier connection also exits.
            stop();
            handler.sendMessage(handler.obtainMessage(BLUETOOTH_CONNECT_FAIL,
                    "连接失败,请检查设备是否开启，且放在较近位置"));
            return false;
        }

        // Reached whenever no IOException escaped, including the null-socket branch above.
        return true;
    }

    /**
     * 发送数据
     *
     * @param data 要发送的字符串
     */
    public void sendData(String data) {
        // Does nothing before a successful connect; the string is encoded with the platform
        // default charset, and a write failure is only logged, so the caller is not told.
        if (outputStream != null) {
            try {
                outputStream.write(data.getBytes());
            } catch (IOException e) {
                Log.e(TAG, "发送数据失败", e);
            }
        }
    }

    public void write(byte[] out) {
        if (outputStream != null) {
            try {
                outputStream.write(out);
            } catch (IOException e) {
                Log.e(TAG, "发送数据失败", e);
            }
        }
    }

    /**
     * 复位
     */
    public void setFuWei(int state) {
        // Sends a fixed 8-byte frame that begins with the same 0x55 0xAA pair ParseData treats as
        // a frame header; only the fifth byte varies, carrying the low 8 bits of state (258 is
        // sent as 2).
        write(new byte[]{0x55, (byte) 0xAA, 0x0A, 0x07, (byte) state, 0x01, 0x07, 0x03});
    }

    /**
     * 开始读取线程
     */
    private void startReadThread() {

        // Same polling loop as the thread started inside connect, reading the current inputStream
        // and stopping when connected is cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (connected) {
                    try {
                        if (inputStream != null && inputStream.available() < 324) {
                        } else {
                            parseData.pase(inputStream);
                        }
                    } catch (IOException e) {
                        handler.sendMessage(handler.obtainMessage(BLUETOOTH_CONNECT_STATE, "数据丢失"));
                        connected = false;
                    }
                }
            }
        }).start();
    }

    /**
     * 断开连接
     */
    public void stop() {
        try {
            // connected is cleared first so the reader loop stops. The fields keep their closed
            // objects, so a later write reaches a closed stream and only logs an error.
            connected = false;
            if (socket != null) {
                socket.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }

            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "断开连接失败", e);
        }
    }

    /**
     * 取消设备搜索
     */
    public void diss() {
        if (bluetoothAdapter != null) { //确保蓝牙适配器存在
            // Cancels without first checking isDiscovering, unlike stopSearch and cancelDiscovery;
            // the end state is the same.
            bluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * 取消配对
     */
    public void unpairDevice() {
        try {
            if (connectedDevice != null) {
                // removeBond is not part of the public BluetoothDevice API, so it is looked up by
                // reflection. Any failure, including a missing method, is swallowed and the bond
                // stays as it was; only the device last passed to connect is affected.
                Method method = connectedDevice.getClass().getMethod("removeBond");
                method.invoke(connectedDevice);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 停止设备搜索
     */
    public void stopSearch() {
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }
}
