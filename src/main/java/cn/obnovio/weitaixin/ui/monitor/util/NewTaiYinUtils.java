/*
 * Records fetal-sound chunks from a ParseData listener into a WAV file, and can also play them
 * through an AudioTrack. start opens the file for appending and reserves a 44-byte header slot
 * when the file is empty. It then installs a listener that sends each chunk through setVoice,
 * which passes it to an optional callback, to the AudioTrack when playback is on, and to the file.
 * save closes the stream, releases the player and writes the header over the reserved bytes;
 * delete removes the file instead. All state is static, so every instance shares one recording,
 * one player and one callback.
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

/**
 * 胎音工具类
 **/
public class NewTaiYinUtils {

    private static final String TAG = "NewTaiYinUtils";
    /**
     * Base name of the current recording. start sets it from testId, and addVoiceHeadByFilePath
     * and delete rebuild the path from it.
     */
    public static String fileVoiceName;
    private static NewTaiYinUtils taiYinUtils;
    private static Context context;
    private static ParseData parseData;
    private static boolean startPlayVoice;
    private static AudioTrack audioTrack;
    private static TaiYinDataListener taiYinDataListener;

    /**
     * Append stream of the current recording; save and delete close it and set it to null.
     */
    public static FileOutputStream fileOutputStream;

    public NewTaiYinUtils(Context context) {
        // Sets the static context that addVoiceHeadByFilePath passes to SPUtils. getInstance
        // builds only one instance, so contexts passed to it on later calls are not stored.
        this.context = context;
    }

    public static NewTaiYinUtils getInstance(Context context) {
        if (taiYinUtils == null) {
            taiYinUtils = new NewTaiYinUtils(context);
        }
        return taiYinUtils;
    }
    /**
     * Calling start again with the same testId appends to the existing file without a second
     * header gap, because the gap is written only when the file length is 0. Any earlier stream is
     * closed first.
     */
    public static void start(Context context, String testId) {
        fileVoiceName = testId;

        File file = new File(SDUtil.luJing + fileVoiceName + ".wav");

        try {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            fileOutputStream = new FileOutputStream(file, true);
            if (file.length() == 0) {
                // Reserve space for the 44-byte WAV header written on save.
                fileOutputStream.write(new byte[44]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The listener is set even if opening the file failed above.
        parseData = ParseData.getInstance(context);
        parseData.setListener(new TaiyinDataListener() {

            private FileDescriptor fd;

            @Override
            public void getTaiyinData(byte[] b) {
                setVoice(fd, b);
            }
        });
    }

    public static void setVoice(FileDescriptor fd, byte[] voice) {

        // The callback receives every chunk, including null, before the null check below.
        if (taiYinDataListener != null) {
            taiYinDataListener.getTaiYinData(voice);
        }

        if (voice != null) {
            try {
                if (startPlayVoice) {
                    audioTrack.write(voice, 0, voice.length);
                }

                // The valid() check skips writing once the stream's descriptor is no longer valid.
                if (fileOutputStream != null && fileOutputStream.getFD().valid()) {
                    fileOutputStream.write(voice);
                }
            } catch (Exception e) {

                e.printStackTrace();

                try {
                    // A failed play or write closes the recording stream but leaves the field
                    // pointing at it.
                    if (fileOutputStream != null)
                        fileOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据指定文件路径在.wav头部添加头信息，内部执行的操作是根据音频采样量给指定数量为的设置头部信息和
     * @return 是否操作成功 主要是头信息加入后，再加上可能会出现的偏移量，超过了总文件大小就会移动操作失败
     */
    public static boolean addVoiceHeadByFilePath() {

        // The header is written in place at offset 0 over the 44 bytes that start() reserved, so
        // the file length does not change.
        boolean isSuccess = false;
        // Without a started recording, nothing is written and false is returned.
        if (fileVoiceName != null) {
            File file = new File(SDUtil.luJing + fileVoiceName + ".wav");
            // Stores the full path under the soundpath preference key before the header is
            // written.
            SPUtils.putString(context,"soundpath",SDUtil.luJing + fileVoiceName + ".wav");
            int[] head = null;
            try {
                LogUtils.e("##############file.length="+file.length() + "************************");
                LogUtils.e("********************filename="+file.getAbsolutePath()+"*******************");
                // Example: an 80,044-byte file gives ChunkSize 80,036 and a data size of 80,000.
                head = WriteWaveFileHeader(file.length() - 44,4000,1,8L);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // intForByte keeps the low 8 bits of each int, so entries such as 160 and −92 both
            // come out as the intended unsigned byte patterns.
            byte[] data = intForByte(head);
            // Offset 0 places the header over the slot that start reserved.
            isSuccess = skipByte(0,data,file);
        }
        return isSuccess;
    }

    /**
     * Builds the 44 header values as ints, one per byte, with multi-byte fields little-endian as
     * RIFF requires; addVoiceHeadByFilePath turns them into bytes with intForByte. The
     * sample-rate, byte-rate, block-align and bit-depth entries are constants that match the 4000
     * Hz mono 8-bit format that initAudioTrack uses.
     */
    public static int[] WriteWaveFileHeader(
            long totalAudioLen,//pcm文件的总长度
            long longSampleRate,//采样率
            int channels,//声道数
            long totalDataLen //输出pcm的总长度
    ) throws IOException {

        //1.参数个数，2参数类型,3根据参数计算wave文件头部信息

        //文件头的长度是44
        int[] header = new int[44];

        //ChunkID == RIFF 来自字符串的ASCll码 Riff文件头
        header[ 0] = 'R';
        header[ 1] = 'I';
        header[ 2] = 'F';
        header[ 3] = 'F';
        //ChunkSize = 源数据的长度 + 36
        long chunkSize = 36 + totalAudioLen;
        // The least significant byte comes first. A ChunkSize of 80,036 (0x138A4) gives 0xA4,
        // 0x38, 0x01, 0x00. The (byte) cast stores 0xA4 as −92, which intForByte turns back into
        // the same byte.
        header[ 4] = (byte) (chunkSize  & 0xff);
        header[ 5] = (byte) ((chunkSize >> 8) & 0xff);
        header[ 6] = (byte) ((chunkSize >> 16) & 0xff);
        header[ 7] = (byte) ((chunkSize >> 24) & 0xff);

        //Format 来自文件类型ASCLL码
        header[ 8] = 'W';
        header[ 9] = 'A';
        header[ 10] = 'V';
        header[ 11] = 'E';

        //Subchunk1ID 来自fmt ASCll码
        header[ 12] = 'f';
        header[ 13] = 'm';
        header[ 14] = 't';
        header[ 15] = ' ';

        //Subchunk1Size 16
        header[ 16] = 16;
        header[ 17] = 0;
        header[ 18] = 0;
        header[ 19] = 0;

        //AudioFormat 长度为2 PCM
        header[ 20] = 1;
        header[ 21] = 0;

        //NumChannels 长度为2
        header[ 22] = (byte) channels;
        header[ 23] = 0;

        //SampleRate 固定为4000

        header[ 24] = 160;
        header[ 25] = 15;
        header[ 26] = 0;
        header[ 27] = 0;

        //ByteRate 采样率 * 声道数 * 位数 / 8 长度为4，固定为4000

        header[ 28] = 160;
        header[ 29] = 15;
        header[ 30] = 0;
        header[ 31] = 0;
        //BlockAlign 长度为2
        header[ 32] = (byte) (1);
        header[ 33] = 0;
        header[ 34] = 8;//8bit
        header[ 35] = 0;
        //SubChunk2Id 来自字符串data的ASCLL码
        header[ 36] = 'd';
        header[ 37] = 'a';
        header[ 38] = 't';
        header[ 39] = 'a';

        //SubChunkDataSize 源数据大小totalAudioLen 长度为4

        header[ 40] = (int) (totalAudioLen & 0xff);
        header[ 41] = (int) ((totalAudioLen >> 8) & 0xff);
        header[ 42] = (int) ((totalAudioLen >> 16) & 0xff);
        header[ 43] = (int) ((totalAudioLen >> 24) & 0xff);

        return header;
    }

    /**
     * 在源文件的skip处写入头部信息
     * skip: 写入位置的偏移量
     *
     * @return 偏移量是否在文件范围内并写入成功
     */
    private static boolean skipByte(long skip, byte[] head, File file) {
        boolean isSuccess;
        try {
            //内部操作是，以读写属性打开文件
            RandomAccessFile ram = new RandomAccessFile(file, "rw");
            isSuccess = skip >= 0 && skip <= ram.length();
            //指针到达skip处，并且写入head
            ram.seek(skip);
            ram.write(head);
            ram.close();//记得关闭文件流
        } catch (Exception e) { //内部操作出错就返回false
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    //将int整形数组转换成字节类型的数组
    private static byte[] intForByte(int[] head) {
        byte[] result = new byte[head.length];
        for (int i = 0;i < result.length;i++){
            result[i] = (byte) head[i];
        }
        return result;
    }

    /**
     * Creates the player once, for 4000 Hz mono 8-bit PCM in streaming mode with a buffer twice
     * the platform minimum. An existing track is returned unchanged, and after
     * closeVoiceAndReleaseVoice sets it to null, the next call builds a new one.
     */
    private static AudioTrack initAudioTrack() {

        Log.d(TAG, "initAudioTrack: --------initaudiotrack");
        int streamType = AudioManager.STREAM_MUSIC;
        int sampleRateInHZ = 4000;
        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_8BIT;
        int mode = AudioTrack.MODE_STREAM;
        if (audioTrack == null) {
            audioTrack = new AudioTrack(streamType, sampleRateInHZ, channelConfig, audioFormat, AudioTrack.getMinBufferSize(sampleRateInHZ, channelConfig, audioFormat) * 2, mode);
        }
        return audioTrack;
    }

    public void setTaiYinDataListener(TaiYinDataListener taiYinDataListener1){
        // The value goes into the static field, so the latest callback set through any instance
        // receives every chunk in setVoice.
        this.taiYinDataListener = taiYinDataListener1;
    }

    public interface TaiYinDataListener{
         void getTaiYinData(byte[] voice);
    }

    /**
     * Creates the player and sets a ParseData listener that only plays. A stopped track starts on
     * the first non-empty chunk, a playing track keeps receiving writes, and a track in any other
     * state drops chunks. This listener neither writes to the file nor checks startPlayVoice, and
     * it discards its exceptions.
     */
    public void playVoiceInit(Context context) {
        //初始化播放器
        initAudioTrack();
        parseData = ParseData.getInstance(context);
        parseData.setListener(new TaiyinDataListener() {
            @Override
            public void getTaiyinData(byte[] voice) {
                try {
                    if(audioTrack != null && voice.length > 0 && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED){
                        if(audioTrack != null) {
                            audioTrack.play();
                            audioTrack.write(voice, 0, voice.length);
                        }
                    }else if(audioTrack != null && voice.length > 0 && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING){
                        audioTrack.write(voice, 0, voice.length);
                    }
                }catch (Exception e){

                }
            }
        });
    }


    /**
     * 外部接口开启播放声音
     */
    public void playVoice() {
        // This only controls playback inside setVoice; recording continues either way. setVoice
        // writes straight to audioTrack, so the track must already exist, for example from
        // playVoiceInit.
        startPlayVoice = true;
    }

    /**
     * 外部接口暂停音频播放
     */
    public void stopVoice() {
        startPlayVoice = false;
    }

    /**
     * 关闭文件流，释放播放器，并给录制的文件添加wav头
     */
    public void save() {

        // Once per recording, whether or not playback is on: playback is turned off, then the
        // stream is closed and the header is written. After save or delete nothing happens.
        if (fileOutputStream == null)
            return;
        startPlayVoice = false;

        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        fileOutputStream = null;
        // The header is computed from file.length() after the stream is closed, so its sizes cover
        // every chunk appended before save.
        closeVoiceAndReleaseVoice();
        addVoiceHeadByFilePath();
    }

    /**
     * 删除文件操作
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
            fileOutputStream = null;
        }

        try {
            // Uses the name from the last start. Before any start, the name is null and string
            // concatenation makes the path end in null.wav.
            File file = new File(SDUtil.luJing + fileVoiceName + ".wav");
            if(file.isFile() && file.exists()){
                file.delete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        LogUtils.e("删除胎音");
    }

    /**
     * 关闭胎音播放设备
     */
    public void closeVoiceAndReleaseVoice(){
        // flush discards audio that has not yet played, and stop and release then free the track.
        // If an IllegalStateException is thrown, it is printed and audioTrack stays set.
        try {
            if(audioTrack != null){
                audioTrack.flush();
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

}
