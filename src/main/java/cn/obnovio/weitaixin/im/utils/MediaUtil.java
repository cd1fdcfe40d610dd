/*
 * Plays voice clips through one reused MediaPlayer owned by a lazily created singleton, and
 * measures clip lengths with a separate throwaway player. The single registered listener gets
 * onStop before each new clip starts, when a clip finishes and on every stop() call, even when
 * nothing was playing.
 */
package cn.obnovio.weitaixin.im.utils;

import android.media.MediaPlayer;

import java.io.FileInputStream;

/**
 * One shared MediaPlayer for voice messages. play() stops what is playing (its listener gets
 * onStop) and starts the new clip; when a clip ends the listener gets onStop.
 */
public class MediaUtil {

    public interface EventListener {
        void onStop();

        void onPause(int pauseTime);
    }

    private static MediaUtil instance;
    private MediaPlayer player;
    private EventListener eventListener;

    private MediaUtil() {
        player = new MediaPlayer();
    }

    public static synchronized MediaUtil getInstance() {
        if (instance == null) {
            instance = new MediaUtil();
        }
        return instance;
    }

    /**
     * Only one listener is kept; setting another replaces the previous one, which then gets no
     * further callbacks.
     */
    public void setEventListener(final EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void play(FileInputStream inputStream) {
        try {
            if (eventListener != null) {
                eventListener.onStop();
            }
            // reset() puts the reused player back into its idle state, which setDataSource
            // requires after a previous clip.
            player.reset();
            player.setDataSource(inputStream.getFD());
            player.prepare();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (eventListener != null) {
                        eventListener.onStop();
                    }
                }
            });
            player.start();
        } catch (Exception e) {
            // Any failure, from reading the descriptor to preparing the clip, reaches the caller
            // as this one unchecked exception.
            throw new IllegalStateException("cannot play voice", e);
        }
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        if (eventListener != null) {
            eventListener.onStop();
        }
    }

    /**
     * Uses its own temporary player so the shared one keeps playing. Returns the length in
     * milliseconds, or 0 when the file cannot be opened or prepared. The temporary player is
     * released in every case.
     */
    public long getDuration(String path) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
            return mp.getDuration();
        } catch (Exception e) {
            return 0;
        } finally {
            mp.release();
        }
    }
}
