// Stand-in for the Luckcome LMTP decoder SDK (not on Maven Central): the calls the app makes, over a simple frame format defined here.
package com.luckcome.lmtpdecorder;

import com.luckcome.lmtpdecorder.data.FhrData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Decodes the byte stream read from the monitor's serial link.
 *
 * Frame format (all frames start with 0x55 0xAA, then a type byte; the last byte is the
 * checksum: the low 8 bits of the sum of every byte after the header and before the checksum):
 * <ul>
 * <li>0x01 data, 10 bytes: 55 AA 01 fhr1 fhr2 toco afm flags status sum.
 *     flags bit0..3 = has fhr1 / fhr2 / toco / afm, bit4 = fmFlag, bit5 = tocoFlag,
 *     bit6 = afmFlag; status low nibble = fhrSignal, high nibble = devicePower.</li>
 * <li>0x02 sound: 55 AA 02 n, then n unsigned 8-bit mono 4000 Hz samples, then sum.</li>
 * </ul>
 * Commands sent back (via the listener's sendCommand) are 55 AA type value sum, with type 0x10
 * contraction reset, 0x11 fetal movement mark, 0x12 heart-sound volume.
 *
 * Decoding happens between startWork() and stopWork(); while recording, sound samples go to a
 * WAV file (dir/name + ".mp3", the name the app saves as the sound path).
 */
public class LMTPDecoder {

    public static final int ERROR_CHECKSUM = 1;
    public static final int ERROR_FRAME = 2;

    private static final int TYPE_DATA = 0x01;
    private static final int TYPE_SOUND = 0x02;
    private static final int SAMPLE_RATE = 4000;

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private LMTPDecoderListener listener;
    private boolean prepared;
    private boolean working;
    private RandomAccessFile wave;
    private long waveDataLength;

    public LMTPDecoder() {
    }

    public void setLMTPDecoderListener(LMTPDecoderListener listener) {
        this.listener = listener;
    }

    public synchronized boolean prepare() {
        pending.reset();
        prepared = true;
        return true;
    }

    public synchronized void startWork() {
        if (!prepared) {
            prepare();
        }
        working = true;
    }

    public synchronized void stopWork() {
        working = false;
        pending.reset();
    }

    public synchronized void release() {
        working = false;
        prepared = false;
        pending.reset();
        finishRecordWave();
    }

    /** Feeds bytes read from the device; complete frames are decoded at once. */
    public synchronized void putData(byte[] data, int off, int len) {
        if (!working || data == null || len <= 0 || off < 0 || off + len > data.length) {
            return;
        }
        pending.write(data, off, len);
        byte[] buf = pending.toByteArray();
        int pos = 0;
        while (true) {
            // Skip to the next header.
            while (pos + 1 < buf.length && !((buf[pos] & 0xff) == 0x55 && (buf[pos + 1] & 0xff) == 0xAA)) {
                pos++;
            }
            if (pos + 3 > buf.length) {
                break;
            }
            int type = buf[pos + 2] & 0xff;
            int frameLen;
            if (type == TYPE_DATA) {
                frameLen = 10;
            } else if (type == TYPE_SOUND) {
                if (pos + 4 > buf.length) {
                    break;
                }
                frameLen = 5 + (buf[pos + 3] & 0xff);
            } else {
                if (listener != null) {
                    listener.fhrDataError(ERROR_FRAME);
                }
                pos += 2;
                continue;
            }
            if (pos + frameLen > buf.length) {
                break;
            }
            int sum = 0;
            for (int i = pos + 2; i < pos + frameLen - 1; i++) {
                sum += buf[i] & 0xff;
            }
            if ((sum & 0xff) != (buf[pos + frameLen - 1] & 0xff)) {
                if (listener != null) {
                    listener.fhrDataError(ERROR_CHECKSUM);
                }
                pos += 2;
                continue;
            }
            if (type == TYPE_DATA) {
                decodeData(buf, pos);
            } else {
                writeSound(buf, pos + 4, frameLen - 5);
            }
            pos += frameLen;
        }
        pending.reset();
        if (pos < buf.length) {
            pending.write(buf, pos, buf.length - pos);
        }
    }

    private void decodeData(byte[] b, int p) {
        FhrData d = new FhrData();
        d.fhr1 = b[p + 3] & 0xff;
        d.fhr2 = b[p + 4] & 0xff;
        d.toco = b[p + 5];
        d.afm = b[p + 6];
        int flags = b[p + 7] & 0xff;
        d.isHaveFhr1 = (byte) (flags & 1);
        d.isHaveFhr2 = (byte) ((flags >> 1) & 1);
        d.isHaveToco = (byte) ((flags >> 2) & 1);
        d.isHaveAfm = (byte) ((flags >> 3) & 1);
        d.fmFlag = (byte) ((flags >> 4) & 1);
        d.tocoFlag = (byte) ((flags >> 5) & 1);
        d.afmFlag = (byte) ((flags >> 6) & 1);
        int status = b[p + 8] & 0xff;
        d.fhrSignal = (byte) (status & 0x0f);
        d.devicePower = (byte) (status >> 4);
        if (listener != null) {
            listener.fhrDataChanged(d);
        }
    }

    private void writeSound(byte[] b, int off, int len) {
        if (wave == null || len <= 0) {
            return;
        }
        try {
            wave.write(b, off, len);
            waveDataLength += len;
        } catch (IOException e) {
            closeWave();
        }
    }

    /** Starts writing heart sound to dir/name + ".mp3" (WAV content). */
    public synchronized void beginRecordWave(File dir, String name) {
        finishRecordWave();
        try {
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, name + ".mp3");
            wave = new RandomAccessFile(file, "rw");
            wave.setLength(0);
            wave.write(new byte[44]);
            waveDataLength = 0;
        } catch (IOException e) {
            closeWave();
        }
    }

    /** Writes the WAV header and closes the recording. */
    public synchronized void finishRecordWave() {
        if (wave == null) {
            return;
        }
        try {
            wave.seek(0);
            wave.write(waveHeader(waveDataLength));
        } catch (IOException ignored) {
            // The samples stay; only the header is missing.
        }
        closeWave();
    }

    private void closeWave() {
        if (wave != null) {
            try {
                wave.close();
            } catch (IOException ignored) {
                // Nothing more to do.
            }
            wave = null;
        }
    }

    private static byte[] waveHeader(long dataLen) {
        long riffLen = dataLen + 36;
        int channels = 1;
        int bits = 8;
        long byteRate = (long) SAMPLE_RATE * channels * bits / 8;
        return new byte[]{
                'R', 'I', 'F', 'F',
                (byte) riffLen, (byte) (riffLen >> 8), (byte) (riffLen >> 16), (byte) (riffLen >> 24),
                'W', 'A', 'V', 'E', 'f', 'm', 't', ' ',
                16, 0, 0, 0, 1, 0, (byte) channels, 0,
                (byte) SAMPLE_RATE, (byte) (SAMPLE_RATE >> 8), 0, 0,
                (byte) byteRate, (byte) (byteRate >> 8), (byte) (byteRate >> 16), (byte) (byteRate >> 24),
                (byte) (channels * bits / 8), 0, (byte) bits, 0,
                'd', 'a', 't', 'a',
                (byte) dataLen, (byte) (dataLen >> 8), (byte) (dataLen >> 16), (byte) (dataLen >> 24)
        };
    }

    public void sendTocoReset(int value) {
        send(0x10, value);
    }

    public void setFM() {
        send(0x11, 1);
    }

    public void sendFhrVolue(int volume) {
        send(0x12, volume);
    }

    private void send(int type, int value) {
        byte v = (byte) value;
        byte[] frame = {0x55, (byte) 0xAA, (byte) type, v, (byte) ((type + (v & 0xff)) & 0xff)};
        if (listener != null) {
            listener.sendCommand(frame);
        }
    }
}
