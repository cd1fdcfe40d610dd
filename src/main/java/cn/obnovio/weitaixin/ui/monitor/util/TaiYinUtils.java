/*
 * Records and plays the audio chunks that ParseData hands to its listener. start opens an append
 * stream to luJing plus the name plus ".wav", reserves 44 bytes, and registers a listener that
 * sends each chunk to setVoice. setVoice passes the chunk to the outside listener, to the
 * AudioTrack while playVoice's flag is set, and to the file. save then closes the file, releases
 * the track and fills the reserved bytes with a 4000 Hz, 8-bit WAV header. All state is static, so
 * every instance and static call shares one stream, one track and one recording name.
 */
package cn.obnovio.weitaixin.ui.monitor.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import cn.garrerix.bluetooth.parse.ParseData;
import cn.garrerix.bluetooth.parse.TaiyinDataListener;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TaiYinUtils {


    /**
     * Outside listener that setVoice hands each chunk to; it is set through setTaiYinDataListener.
     */
    private static TaiYinDataListener taiYinDataListener;

    public static String fileVoiceName;//录音文件名
    public static FileOutputStream fileOutputStream;


    /**
     * Read by setVoice: while true, chunks also go to audioTrack, which initAudioTrack (through
     * playVoiceInit) has to have built first.
     */
    private static boolean startPlayVoice = false;
    private static TaiYinUtils taiYinUtils;
    /**
     * Static, so each constructor call replaces it; addVoiceHeadByFilePath uses it to save the
     * file path.
     */
    private static Context context;
    private static ParseData parseData;
    private static AudioTrack audioTrack;
    private static final String TAG = "TaiYinUtils";


    /**
     * Creates the shared instance on the first call only; later calls ignore their context
     * argument.
     */
    public static TaiYinUtils getInstance(Context context) {
        if (null == taiYinUtils) {
            taiYinUtils = new TaiYinUtils(context);
        }
        return taiYinUtils;
    }


    public TaiYinUtils(Context context) {
        this.context = context;
    }

    //后台录音
    public static void start(Context context, String name) {
        fileVoiceName = name;
        File file = new File(SDUtil.luJing + fileVoiceName + ".wav");
        // The folder is made at app start only when the card was ready then.
        file.getParentFile().mkdirs();
        try {
            // Append mode, so a name that is used again keeps its earlier audio, and the 44
            // reserved bytes are not added a second time.
            fileOutputStream = new FileOutputStream(file, true);//创建对象
            if (file.length() == 0) {
                // Room for the 44-byte header written by save.
                fileOutputStream.write(new byte[44]);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        parseData = ParseData.getInstance(context);
        // From here on, every chunk the parser delivers goes through setVoice.
        parseData.setListener(new TaiyinDataListener() {
            private FileDescriptor fd;

            @Override
            public void getTaiyinData(byte[] data) {
                setVoice(fd, data);
            }
        });
    }

    /**
     * Sends one chunk to the outside listener, even when the chunk is null, and then, for non-null
     * data, to the speaker and the file.
     */
    public static void setVoice(FileDescriptor fd, byte[] data) {
        if (taiYinDataListener != null) {
            taiYinDataListener.getTaiYinData(data);   //将扬声器数据传送给监听者
        }
        if (data != null) {
            try {
                if (startPlayVoice) {
                    audioTrack.write(data, 0, data.length);
                }
                // A closed stream's descriptor is no longer valid, so once the catch below has
                // closed it this check stops further file writes.
                if (fileOutputStream != null && fileOutputStream.getFD().valid()) {
                    fileOutputStream.write(data);
                }
            } catch (Exception e) {
                // Any failure, from the track or the file, closes the recording stream; later
                // chunks still reach the listener and the track but no longer the file.
                e.printStackTrace();
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public interface TaiYinDataListener {
        void getTaiYinData(byte[] data);
    }


    /**
     * Writes the 44-byte header at offset 0, over the first 44 bytes of the file. totalAudioLen is
     * the file length at that moment minus those 44 bytes.
     */
    public static boolean addVoiceHeadByFilePath() {
        // Returns false without touching any file when start has never set a name.
        if (null != fileVoiceName) {
            boolean isoff = false;
            File file = new File(SDUtil.luJing + fileVoiceName + ".wav");
            // The full path is saved under "soundpath" before the header is written.
            SPUtils.putString(context, "soundpath", SDUtil.luJing + fileVoiceName + ".wav");
            int[] wavhead = null;
            try {
                LogUtils.e("##############file.length=" + file.length() + "************************");
                LogUtils.e("********************filename=" + file.getAbsolutePath() + "*******************");
                // Example: a 1,044-byte file holds 1,000 audio bytes, so the header records 1,000
                // as the data size and 1,036 as the RIFF size.
                wavhead = WriteWaveFileHeader(file.length() - 44, 4000, 1, 8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // skipByte overwrites bytes 0 to 43 in place and leaves the audio after them as it is.
            isoff = skipByte(0, intForByte(wavhead), file);
            return isoff;
        }
        return false;
    }


    /**
     * @param totalAudioLen  : 需要写入pcm文件的长度
     * @param samplerate     :采样的频率
     * @param channels       :通道数
     * @param byteperSamlple :一个采样点占的字节
     * @throws IOException
     * @description:写wav文件头 (采样率、字节率、块对齐和位深固定为 4000Hz / 8bit)
     * @return: int[]
     */
    public static int[] WriteWaveFileHeader(long totalAudioLen, long samplerate,
                                            int channels, long byteperSamlple) throws IOException {

        // Each int holds one header byte; multi-byte fields are little-endian, low byte first.
        int[] header = new int[44];
        // Example: 1,000 audio bytes give 1,036, stored at 4 to 7 as 12, 4, 0, 0.
        long totalDataLen = totalAudioLen + 36;   // 不包含前8个字节的WAV文件总长度
        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';

        header[4] = (byte) (totalDataLen & 0xff);  //数据大小
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);

        header[8] = 'W'; // WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // FMT Chunk
        header[12] = 'f'; // 'fmt '
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' '; // 过渡字节
        header[16] = 16; // 4 bytes: size of 'fmt ' chunk
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1; // format = 1，表示由线性的脉冲码表示内容的值
        header[21] = 0;
        header[22] = (byte) channels; // 通道数
        header[23] = 0;

        // Little-endian 160 + 15 × 256 = 4000; the byte rate below is the same because each sample
        // is one byte on one channel.
        header[24] = 160;  //每秒采样 4000hz
        header[25] = 15;
        header[26] = 0;
        header[27] = 0;

        header[28] = 160;  // 每秒字节数 4000
        header[29] = 15;
        header[30] = 0;
        header[31] = 0;
        // One byte per sample frame: one 8-bit channel.
        header[32] = 1; // 块对齐
        header[33] = 0;
        header[34] = 8; // 8bits per sample
        header[35] = 0;
        // Data Chunk
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // Same little-endian split as the RIFF size, giving the size of the data chunk.
        header[40] = (int) (totalAudioLen & 0xff); //采样数据的量
        header[41] = (int) ((totalAudioLen >> 8) & 0xff);
        header[42] = (int) ((totalAudioLen >> 16) & 0xff);
        header[43] = (int) ((totalAudioLen >> 24) & 0xff);
        return header;
    }

    /**
     * @param beginPos :需要开始写的起始偏移量
     * @param data     ：需要写入的数据包
     * @param fileName :文件路径
     * @return :true 成功， false:失败
     * @description:写入byte[]数据到文件
     */
    private static boolean skipByte(long beginPos, byte[] data, File fileName) {
        boolean isok = false;
        try {
            // Read-write mode lets seek and write replace existing bytes instead of appending; any
            // exception makes the result false.
            RandomAccessFile raf = new RandomAccessFile(fileName, "rw");
            long length = raf.length();
            // With beginPos 0, as addVoiceHeadByFilePath passes it, this holds for any file, so a
            // false result there comes only from an exception.
            isok = beginPos >= 0 && beginPos <= length;
            raf.seek(beginPos);
            raf.write(data);
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
            isok = false;
        }
        return isok;

    }

    /**
     * @description:将头文件的int型转换成byte型，eg:00001001转化成byte型便是9
     * @return: byte[]
     */
    private static byte[] intForByte(int[] data) {
        byte[] buf = new byte[data.length];
        for (int k = 0; k < buf.length; k++) {
            // Keeps the low 8 bits of each value: 160 becomes the byte -96, whose bit pattern 0xA0
            // is what the file receives.
            buf[k] = (byte) data[k];
        }
        return buf;
    }


    //后台录音播放声音
    private static AudioTrack initAudioTrack() {  //音频
        Log.d(TAG, "initAudioTrack: --------initaudiotrack");
        // Built only once; closeVoiceAndReleaseVoice nulls the field, so the next call builds a
        // new track.
        if (audioTrack == null) {
            // sampleRate must equal the sample rate of the WAVE file
            int sampleRate = 4000;  //采样频率
            // Mono 8-bit PCM at 4000 Hz matches the header that WriteWaveFileHeader writes; the
            // track gets twice the minimum buffer.
            int bufSize = AudioTrack.getMinBufferSize(sampleRate,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_8BIT);
            audioTrack =
                    new AudioTrack(AudioManager.STREAM_MUSIC,
                            sampleRate,
                            AudioFormat.CHANNEL_CONFIGURATION_MONO,
                            AudioFormat.ENCODING_PCM_8BIT,
                            2 * bufSize,
                            AudioTrack.MODE_STREAM);   //流动模式
        }
        return audioTrack;
    }

    /**
     * 设置扬声器数据传输接口
     *
     * @param taiYinDataListener
     */
    public void setTaiYinDataListener(TaiYinDataListener taiYinDataListener) {
        TaiYinUtils.taiYinDataListener = taiYinDataListener;
    }

    /**
     * 监听扬声器播放(播放界面)
     */
    public void playVoiceInit(final Context context) {
        initAudioTrack();
        parseData = ParseData.getInstance(context);
        // Unlike the listener set in start, this one only plays: chunks are neither written to the
        // file nor passed to the outside listener.
        parseData.setListener(new TaiyinDataListener() {
            @Override
            public void getTaiyinData(byte[] data) {
                try {
                    // The first chunk after a stop starts the track, and while it plays chunks are
                    // queued. When paused, or once the track is released and nulled, chunks are
                    // dropped; exceptions are ignored.
                    if (audioTrack != null && data.length > 0 && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) {   //播放状态为停止时，开始播放
                        if (audioTrack != null) {
                            audioTrack.play();
                            audioTrack.write(data, 0, data.length);
                        }
                    } else if (audioTrack != null && data.length > 0 && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {  //播放状态为播放时，写入数据
                        audioTrack.write(data, 0, data.length);  //声音输出
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * 播放扬声器声音
     */
    public void playVoice() {
        // Only setVoice reads this flag; playVoiceInit's listener plays whatever its value.
        startPlayVoice = true;
    }

    public void stopVoice() {
        startPlayVoice = false;
    }

    /**
     * 保存扬声器声音
     */
    public void save() {
        // save acts only while a recording stream is set. It closes the stream and writes the
        // header whatever the playback flag is.
        if (fileOutputStream == null) return;
        // Cleared first so setVoice stops writing to the track, which is released and nulled next.
        startPlayVoice = false;
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Nulling the field stops setVoice's file writes and makes a second save return at once.
        fileOutputStream = null;
        closeVoiceAndReleaseVoice();  //声音释放
        // Runs after close, so the file.length() used for the header counts every chunk that was
        // written.
        addVoiceHeadByFilePath();//添加头文件
    }

    /**
     * 删除扬声器声音
     */
    public void delete() {
        startPlayVoice = false;
        closeVoiceAndReleaseVoice();
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The file is found by the fileVoiceName from the last start and removed only if it is a
        // regular file.
        try {
            File file = new File(SDUtil.luJing + fileVoiceName + ".wav");
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("删除胎音");
    }


    public void closeVoiceAndReleaseVoice() {
        try {
            if (audioTrack != null) {
                audioTrack.flush();
                audioTrack.stop();
                audioTrack.release();
                // A released track cannot be used again, so the field is nulled for initAudioTrack
                // to rebuild it.
                audioTrack = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
