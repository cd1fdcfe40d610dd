// Stand-in for the SPP (LMTP) fetal monitor (a stand-in device of the tests, stubs/devices/java).
package cn.obnovio.weitaixin.newmonitor;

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
 * Stand-in for the newer SPP (LMTP) fetal monitor: a bonded device named as the serial whose RFCOMM socket streams
 * LMTP data frames as the decoder reads them (0x55 0xAA 0x01 fhr1 fhr2 toco afm flags status checksum, checksum the
 * low byte of the sum from the type byte on), four a second, until the app closes the link.
 */
@Implements(BluetoothDevice.class)
public class StandInSppMonitor extends ShadowBluetoothDevice {
    public static final int FHR = 136;

    public static BluetoothDevice pair(String serial) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        ShadowBluetoothDevice d = shadowOf(device);
        d.setName(serial);
        d.setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        d.setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    static byte[] frame(int fhr1, int toco) {
        byte[] f = {0x55, (byte) 0xAA, 0x01, (byte) fhr1, 0, (byte) toco, 0, 0x05, 0x53, 0};
        int sum = 0;
        for (int i = 2; i < f.length - 1; i++) {
            sum += f[i] & 0xff;
        }
        f[f.length - 1] = (byte) sum;
        return f;
    }

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket socket = createRfcommSocketToServiceRecord(uuid);
        final OutputStream feed = shadowOf(socket).getInputStreamFeeder();
        Thread t = new Thread(() -> {
            int n = 0;
            try {
                while (true) {
                    feed.write(frame(FHR + n % 3, 15));
                    feed.flush();
                    n++;
                    Thread.sleep(250);
                }
            } catch (IOException | InterruptedException e) {
                // the app closed the link
            }
        }, "stand-in-spp-monitor");
        t.setDaemon(true);
        t.start();
        return socket;
    }
}
