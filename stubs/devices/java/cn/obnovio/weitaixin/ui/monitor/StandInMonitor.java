// Stand-in for the classic-Bluetooth fetal monitor (a stand-in device of the tests, stubs/devices/java).
package cn.obnovio.weitaixin.ui.monitor;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Stand-in for the classic-Bluetooth fetal monitor: a bonded device named as the user's serial whose RFCOMM socket
 * streams type-3 frames as cn.garrerix.bluetooth.parse.ParseData reads them (0x55 0xAA 0x03, then fhr1, fhr2, toco,
 * afm, state 1 (bits 1-0 signal), state 2 (bits 2-0 battery), one spare byte), ten a second, until the app closes it.
 * Use with @Config(shadows = StandInMonitor.class) and {@link #pair(String)}.
 */
@Implements(BluetoothDevice.class)
public class StandInMonitor extends ShadowBluetoothDevice {
    /** Heart rate the stand-in reports. */
    public static final int FHR = 140;

    /** Bluetooth on, and a bonded classic device named serial. */
    public static BluetoothDevice pair(String serial) {
        return pair(serial, "00:11:22:33:44:55");
    }

    protected static BluetoothDevice pair(String serial, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        ShadowBluetoothDevice d = shadowOf(device);
        d.setName(serial);
        d.setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        d.setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket socket = org.robolectric.shadow.api.Shadow.newInstanceOf(BluetoothSocket.class);
        final OutputStream feed = shadowOf(socket).getInputStreamFeeder();
        Thread t = new Thread(() -> {
            int n = 0;
            try {
                while (true) {
                    feed.write(frame(n));
                    feed.flush();
                    n++;
                    Thread.sleep(periodMillis());
                }
            } catch (IOException | InterruptedException e) {
                // the app closed the link
            }
        }, "stand-in-monitor");
        t.setDaemon(true);
        t.start();
        return socket;
    }

    /** The n-th frame the device sends. */
    protected byte[] frame(int n) {
        return new byte[]{0x55, (byte) 0xAA, 0x03, (byte) (FHR + n % 3), 0, 20, 0, 0x03, 0x05, 0};
    }

    /** The pause between two frames. */
    protected int periodMillis() {
        return 100;
    }
}
