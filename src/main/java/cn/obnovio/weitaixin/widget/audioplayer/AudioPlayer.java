/*
 * Wraps a streaming AudioTrack. startPlayer creates the track, play writes PCM chunks and starts
 * playback after the first successful write, and stopPlayer stops and releases the track.
 * playerStarted guards this order: play is refused before startPlayer succeeds or after
 * stopPlayer, and a second startPlayer returns true and keeps the existing track and its settings.
 */
package cn.obnovio.weitaixin.widget.audioplayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Streams raw PCM to an AudioTrack. Defaults match the fetal-heart recordings: 4000 Hz, mono,
 * 8-bit.
 */
public class AudioPlayer {
    private static final int DEFAULT_SAMPLE_RATE = 4000;
    private static final int DEFAULT_CHANNEL = AudioFormat.CHANNEL_OUT_MONO;
    private static final int DEFAULT_FORMAT = AudioFormat.ENCODING_PCM_8BIT;

    private AudioTrack audioTrack;
    private int bufferSize;
    private boolean playerStarted;

    public AudioPlayer() {
    }

    public boolean startPlayer() {
        return startPlayer(AudioManager.STREAM_MUSIC, DEFAULT_SAMPLE_RATE, DEFAULT_CHANNEL, DEFAULT_FORMAT);
    }

    public boolean startPlayer(int streamType, int sampleRate, int channelConfig, int audioFormat) {
        if (playerStarted) {
            // Returns success without applying the new parameters.
            return true;
        }
        // Sizes the buffer to the platform minimum for this format; a non-positive result means
        // the combination is unsupported.
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        if (bufferSize <= 0) {
            bufferSize = 0;
            return false;
        }
        audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat,
                bufferSize, AudioTrack.MODE_STREAM);
        // Construction can succeed yet leave the track unusable, so the track is released to free
        // its native resources.
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            audioTrack.release();
            audioTrack = null;
            return false;
        }
        playerStarted = true;
        return true;
    }

    /** Minimum buffer size in bytes of the started track (0 before start or on failure). */
    public int getBufferSize() {
        // Returns 1024 before a successful start or after a failed one, so a caller can always
        // size a read buffer from this value.
        return bufferSize > 0 ? bufferSize : 1024;
    }

    public boolean play(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        if (!playerStarted || audioTrack == null) {
            return false;
        }
        // A short write counts as failure, and playback is not started in that case.
        if (audioTrack.write(audioData, offsetInBytes, sizeInBytes) != sizeInBytes) {
            return false;
        }
        // play is called only when the track is not already playing, so every chunk can go through
        // this method.
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
        }
        return true;
    }

    public void stopPlayer() {
        if (!playerStarted) {
            return;
        }
        if (audioTrack != null) {
            if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                // stop is called only while the track is playing. release then frees the track
                // either way, and the next startPlayer builds a new one.
                audioTrack.stop();
            }
            audioTrack.release();
            audioTrack = null;
        }
        playerStarted = false;
    }
}
