package cn.obnovio.weitaixin.widget.audioplayer;

/**
 * Fields of a canonical 44-byte WAV (RIFF/PCM) header.
 */
public class WavFileHeader {
    public String mChunkID = "RIFF";
    public int mChunkSize;
    public String mFormat = "WAVE";
    public String mSubChunk1ID = "fmt ";
    public int mSubChunk1Size = 16;
    public short mAudioFormat = 1;
    public short mNumChannel = 1;
    public int mSampleRate;
    public int mByteRate;
    public short mBlockAlign;
    public short mBitsPerSample;
    public String mSubChunk2ID = "data";
    /** Size of the PCM data in bytes. */
    public int mSubChunk2Size;
}
