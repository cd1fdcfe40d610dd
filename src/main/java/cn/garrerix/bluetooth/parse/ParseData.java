/*
 * Decodes the monitor's byte stream one frame per call. Each frame starts with 0x55 0xAA, followed
 * by a type byte that decides how many bytes follow and how they are decoded. Reading frames
 * replace the static currentRate with a new ByteEntity. Audio frames are read whole, decoded by
 * VoiceCodeUtils and passed to the listener as bytes, so the listener must be set before the first
 * audio frame arrives. NewBluetoothUtils's reader thread drives pase, and the length of a type-9
 * frame depends on the device name stored in BluetoothUtils.
 */
package cn.garrerix.bluetooth.parse;

import android.content.Context;

import cn.garrerix.bluetooth.connect.BluetoothUtils;
import cn.garrerix.bluetooth.data.ByteEntity;
import cn.garrerix.bluetooth.utils.VoiceCodeUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * 设备返回数据的解析类
 */
public class ParseData {

    /**
     * Replaced each time and never modified, so a reader holding an old reference keeps a
     * consistent snapshot.
     */
    public static ByteEntity currentRate = new ByteEntity();
    private static ParseData instance;
    private final static int SYNC_HEAD = 0x55;
    private final static int SYNC_SECOND = 0xaa;
    private final static int TYPE_V2 = 1;
    private final static int TYPE_AUDIO = 8;
    private final static int TYPE_LONG = 9;
    private final static int TYPE_SHORT = 3;
    private static final int BYTE_MASK = 255;
    private TaiyinDataListener listener;

    private Context context;

    /**
     * Not synchronized; the context from the first call is kept and later contexts are ignored.
     */
    public static ParseData getInstance(Context context) {
        if (instance == null) {
            instance = new ParseData(context);
        }
        return instance;
    }

    public void setListener(TaiyinDataListener listener) {
        this.listener = listener;
    }


    public ParseData(Context context) {
        this.context = context;

    }

    /**
     * 开始解析
     *
     * @param inputStream
     */
    public void pase(InputStream inputStream) throws IOException {
        // && short-circuits: if the first byte is not 0x55, only that byte is consumed, so the
        // next call resynchronises one byte later. An unknown type byte drops the header and the
        // type byte.
        if (inputStream.read() == SYNC_HEAD && inputStream.read() == SYNC_SECOND) {
            int type = inputStream.read();
            if (type == TYPE_LONG) {
                parseAudio(inputStream, 3);
            } else if (type == TYPE_SHORT) {
                // Old-format reading: 7 bytes follow the type, and paseData uses the first six.
                byte[] bytes = new byte[7];
                inputStream.read(bytes);
                paseData(bytes);
            } else if (type == TYPE_AUDIO) {
                parseAudio(inputStream, 2);
            } else if (type == TYPE_V2) {
                byte[] bytes = new byte[4];
                inputStream.read(bytes);
                paseDataV2(bytes);
            }
        }
    }


    /**
     * 解析 s数据(新版数据的解析)
     */
    public void paseDataV2(byte[] bytes) {
        int fhr1 = bytes[0] & 0xff;
        ByteEntity entity = new ByteEntity();
        entity.setStartTime(System.currentTimeMillis());
        entity.setFhr1(fhr1);
        entity.setAfm(bytes[1] & 0xff);
        // Only the low two bits are kept: a byte of 0xC7 gives 3.
        entity.setSignalStrength(bytes[2] & 0x03);
        currentRate = entity;
    }

    /**
     * 解析数据(旧版)
     *
     * @param bytes
     */
    public void paseData(byte[] bytes) {
        int fhr1 = bytes[0] & 0xff;
        int fhr2 = bytes[1] & 0xff;
        int toco = bytes[2] & 0xff;
        int afm = bytes[3] & 0xff;
        String sate1 = byte2bits(bytes[4]);
        String sate2 = byte2bits(bytes[5]);
        ByteEntity entity = new ByteEntity();
        entity.setStartTime(System.currentTimeMillis());
        entity.setFhr1(fhr1);
        entity.setFhr2(fhr2);
        entity.setToco(toco);
        entity.setAfm(afm);

        // byte2bits gives bits most significant first, so substring(6,8) is the two lowest bits
        // and substring(5,6) is bit 2. bytes[4]=0x06 gives "00000110", so signal 2 and auto 1.
        // bytes[5]=0x05 gives "101" as the low three bits, so electric 5.
        entity.setSignalStrength(Integer.valueOf(sate1.substring(6, 8), 2));
        entity.setTaidong_auto(Integer.valueOf(sate1.substring(5, 6)));

        entity.setElectric(Integer.valueOf(sate2.substring(5, 8), 2));
        currentRate = entity;
    }

    /**
     * 解析胎音数据
     *
     * @param bytes
     */
    public void paseTaiYin(byte[] bytes, int type) {

        // Copies with sign extension, so 0xFF becomes -1, whereas parseAudio stores values from 0
        // to 255.
        int[] b = new int[bytes.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = bytes[i];
        }
        if (type == 2) {
            int[] data = VoiceCodeUtils.analysePackage(b);
            byte[] bytes1 = toByteArray(data);
            listener.getTaiyinData(bytes1);
        } else if (type == 3) {
            int[] data = VoiceCodeUtils.anylyseData(b, 1);
            byte[] bytes1 = toByteArray(data);
            listener.getTaiyinData(bytes1);
        }

    }

    /**
     * Reads a fixed-length body byte by byte. End of stream (-1) or an IOException abandons the
     * frame without calling the listener, and the bytes already read are lost.
     */
    private void parseAudio(InputStream inputStream, int type) {
        if (type == 2) {
            //胎音
            int[] bytes = new int[80 * 4];
            for (int i = 0; i < bytes.length; i++) {
                try {
                    bytes[i] = inputStream.read();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                if (bytes[i] < 0) return;
            }
            int[] data = VoiceCodeUtils.analysePackage(bytes);
            byte[] bytes1 = toByteArray(data);
            listener.getTaiyinData(bytes1);
        } else if (type == 3) {
            // With no device name the type-9 body is left unread, so later pase calls scan it for
            // a header. Names with the prefix checked here take a 100-byte body decoded by
            // anylyseData; other names take 104 bytes decoded by anylyseData3.
            if (BluetoothUtils.getConnectDeviceName() == null) return;
            if (BluetoothUtils.getConnectDeviceName().startsWith("IHB2")) {
                int[] bytes = new int[100];
                for (int i = 0; i < bytes.length; i++) {
                    try {
                        bytes[i] = inputStream.read();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (bytes[i] < 0) return;
                }
                int[] data = VoiceCodeUtils.anylyseData(bytes, 1);
                byte[] bytes1 = toByteArray(data);
                listener.getTaiyinData(bytes1);
            } else {
                int[] bytes = new int[104];
                for (int i = 0; i < bytes.length; i++) {
                    try {
                        bytes[i] = inputStream.read();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (bytes[i] < 0) return;
                }
                int[] data = VoiceCodeUtils.anylyseData3(bytes, 1);
                byte[] bytes1 = toByteArray(data);
                listener.getTaiyinData(bytes1);
            }
        }

    }

    public String byteToBinary(byte b) {
        // Pads with leading zeros to eight characters: 5 gives "101", which becomes "00000" +
        // "101".
        String binary = "00000000";
        try {
            int i = b & 0xFF;
            String str = Integer.toBinaryString(i);
            if (str.length() < 8) {
                str = binary.substring(str.length()) + str;
            }
            binary = str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binary;
    }

    private static byte[] toByteArray(int[] array) {
        byte[] buffer = new byte[array.length];
        // Each int keeps only its low 8 bits: 300 becomes 44 and 255 becomes -1.
        for (int k = 0; k < buffer.length; k++)
            buffer[k] = (byte) array[k];
        return buffer;
    }

    public static String byte2bits(byte b) {
        int z = b;
        // A negative byte sign-extends, which sets the high bits. For a non-negative byte, OR with
        // 256 adds a ninth bit, so the string always has at least 9 characters and the last 8 are
        // taken. For example, 5 gives "100000101" and then "00000101", and -1 gives "11111111".
        z |= 256;
        String str = Integer.toBinaryString(z);
        int len = str.length();
        return str.substring(len - 8, len);
    }

    public static byte bit2byte(String data) {
        byte sum = 0;
        int power = 0;
        // Walks from the rightmost character, adding digit × 2^position: "101" gives 5, and
        // "10000000" gives 128, which the byte cast turns into -128. A character that is not a
        // digit makes parseByte throw NumberFormatException.
        for (int i = data.length() - 1; i >= 0; i--) {
            byte s = Byte.parseByte(data.charAt(i) + "");
            sum = (byte) (int) (sum + s * Math.pow(2, power));
            power++;
        }
        return sum;
    }
}
