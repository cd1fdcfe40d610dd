/*
 * Video player that plays sound only in fullscreen and restarts its video whenever it finishes.
 * onPrepared sets the volume to full in the fullscreen screen and mutes it in all others.
 * onAutoCompletion lets the base class finish, then starts the same video again.
 */
package cn.obnovio.weitaixin.ijk;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

public class MyPlayer extends JZVideoPlayerStandard {

    private Context context;

    public MyPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public MyPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Checked only once, when the media is prepared, so switching screens later does not
        // change the volume here.
        if (currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
        } else {
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Starting again right after the base completion makes playback loop until something stops
        // the player.
        startVideo();
    }



}
