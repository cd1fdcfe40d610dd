/*
 * Parses a little-endian RIFF/WAVE header from a file stream and then serves the PCM bytes of the
 * data chunk. openFile reads the header up to the first sample, leaving the stream positioned
 * there. readData and seek both consume from that position and count down dataLeft, so reading
 * stops at the end of the data chunk even when other chunks follow it. Call openFile first, then
 * any mix of seek and readData, and finally closeFile.
 */
package cn.obnovio.weitaixin.widget.audioplayer;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a WAV file: openFile parses the header, then readData returns PCM bytes from the data
 * chunk; seek skips forward within the data.
 */
public class WavFileReader {
    private DataInputStream dataInputStream;
    private WavFileHeader wavFileHeader;
    /**
     * Bytes of the data chunk not yet read or skipped.
     */
    private long dataLeft;

    public WavFileReader() {
    }

    public boolean openFile(String filepath) throws IOException {
        // Reopening closes the previous stream first.
        if (dataInputStream != null) {
            closeFile();
        }
        dataInputStream = new DataInputStream(new FileInputStream(filepath));
        // Returns false when the header is truncated; the stream stays open, so closeFile is still
        // needed.
        return readHeader();
    }

    public void closeFile() throws IOException {
        if (dataInputStream != null) {
            dataInputStream.close();
            dataInputStream = null;
        }
    }

    public WavFileHeader getmWavFileHeader() {
        return wavFileHeader;
    }

    /** Bytes read, or -1 at the end of the data or on error. */
    public int readData(byte[] buffer, int offset, int count) {
        // Nothing can be read before a header has been parsed.
        if (dataInputStream == null || wavFileHeader == null) {
            return -1;
        }
        if (dataLeft <= 0) {
            return -1;
        }
        try {
            // The count is capped at dataLeft so that a chunk after the data is never returned as
            // audio; a read can still return fewer bytes than asked for.
            int nbytes = dataInputStream.read(buffer, offset, (int) Math.min(count, dataLeft));
            if (nbytes > 0) {
                dataLeft -= nbytes;
            }
            // A read of 0 bytes is mapped to -1 together with end of stream, so callers can loop
            // until they get -1.
            return nbytes <= 0 ? -1 : nbytes;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Skips pos bytes of PCM data from the current position (the start of data after open). */
    public void seek(int pos) {
        if (dataInputStream == null || pos <= 0) {
            return;
        }
        try {
            // The skip is capped at the remaining data. skip can move less than asked, so the loop
            // repeats and stops when the stream makes no progress.
            long left = Math.min(pos, dataLeft);
            while (left > 0) {
                long skipped = dataInputStream.skip(left);
                if (skipped <= 0) {
                    break;
                }
                left -= skipped;
                dataLeft -= skipped;
            }
        } catch (IOException ignored) {
            // stays where it is
        }
    }

    private boolean readHeader() {
        if (dataInputStream == null) {
            return false;
        }
        // The header is built in a local and stored only after every field parses, so a failed
        // parse leaves the previous header in place.
        WavFileHeader header = new WavFileHeader();
        byte[] intValue = new byte[4];
        byte[] shortValue = new byte[2];
        try {
            header.mChunkID = readId();
            dataInputStream.readFully(intValue);
            header.mChunkSize = toInt(intValue);
            header.mFormat = readId();
            header.mSubChunk1ID = readId();
            dataInputStream.readFully(intValue);
            header.mSubChunk1Size = toInt(intValue);
            dataInputStream.readFully(shortValue);
            header.mAudioFormat = toShort(shortValue);
            dataInputStream.readFully(shortValue);
            header.mNumChannel = toShort(shortValue);
            dataInputStream.readFully(intValue);
            header.mSampleRate = toInt(intValue);
            dataInputStream.readFully(intValue);
            header.mByteRate = toInt(intValue);
            dataInputStream.readFully(shortValue);
            header.mBlockAlign = toShort(shortValue);
            dataInputStream.readFully(shortValue);
            header.mBitsPerSample = toShort(shortValue);
            // A fmt chunk larger than 16 bytes, such as 18 with an extension size field, carries
            // extra bytes that must be skipped to reach the next chunk id.
            if (header.mSubChunk1Size > 16) {
                seekRaw(header.mSubChunk1Size - 16);
            }
            // skip chunks (e.g. LIST) until the data chunk
            header.mSubChunk2ID = readId();
            dataInputStream.readFully(intValue);
            header.mSubChunk2Size = toInt(intValue);
            // Any chunk before data is skipped by its declared size: a LIST chunk of size 26 skips
            // 26 bytes, and then the next id is read.
            while (!"data".equals(header.mSubChunk2ID)) {
                seekRaw(header.mSubChunk2Size);
                header.mSubChunk2ID = readId();
                dataInputStream.readFully(intValue);
                header.mSubChunk2Size = toInt(intValue);
            }
        } catch (IOException e) {
            return false;
        }
        wavFileHeader = header;
        // Masked to unsigned so that a size with the top bit set is not read as negative.
        dataLeft = header.mSubChunk2Size & 0xffffffffL;
        return true;
    }

    private void seekRaw(int bytes) throws IOException {
        long left = bytes;
        while (left > 0) {
            long skipped = dataInputStream.skip(left);
            if (skipped <= 0) {
                // Unlike seek, running out of file inside the header is an error, which readHeader
                // turns into false.
                throw new IOException("unexpected end of file");
            }
            left -= skipped;
        }
    }

    private String readId() throws IOException {
        byte[] id = new byte[4];
        dataInputStream.readFully(id);
        // Chunk ids are four ASCII characters, such as "RIFF" or "fmt ".
        return new String(id, "US-ASCII");
    }

    private static int toInt(byte[] b) {
        // Little-endian order: the bytes 0x44 0xAC 0x00 0x00 give 0xAC44, which is 44100.
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    private static short toShort(byte[] b) {
        // Little-endian 16-bit: the bytes 0x10 0x00 give 16.
        return (short) ((b[0] & 0xff) | (b[1] & 0xff) << 8);
    }
}
