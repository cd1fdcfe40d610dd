// Stand-in for the SPP (LMTP) fetal monitor (a stand-in device of the tests, stubs/devices/java).
package cn.obnovio.weitaixin.newmonitor;

import android.bluetooth.BluetoothDevice;

import org.robolectric.annotation.Implements;

import cn.obnovio.weitaixin.ui.monitor.StandInMonitor;

/**
 * Stand-in for the newer SPP (LMTP) fetal monitor: a bonded device named as the serial whose RFCOMM socket streams
 * LMTP data frames as the decoder reads them (0x55 0xAA 0x01 fhr1 fhr2 toco afm flags status checksum, checksum the
 * low byte of the sum from the type byte on), four a second, until the app closes the link. It connects as the
 * classic stand-in monitor does (a fresh socket for each connection) and sends other frames.
 */
@Implements(BluetoothDevice.class)
public class StandInSppMonitor extends StandInMonitor {
    public static final int FHR = 136;

    public static BluetoothDevice pair(String serial) {
        return pair(serial, "00:11:22:33:44:66");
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

    @Override
    protected byte[] frame(int n) {
        return frame(FHR + n % 3, 15);
    }

    @Override
    protected int periodMillis() {
        return 250;
    }
}
