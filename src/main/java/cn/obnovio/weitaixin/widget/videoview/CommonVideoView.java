/*
 * Builds a black FrameLayout in code that stacks a MyVideoView filling it, a centred ProgressBar
 * and a back label at the top left. start shows the spinner and begins playing the parsed URI. The
 * spinner is hidden when the player reports it is prepared or reports an error. The back label
 * forwards taps to the BackClickListener, and pause and stopPlayback go straight to the video
 * view.
 */
package cn.obnovio.weitaixin.widget.videoview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Full-screen video player: a VideoView with media controls, a loading spinner and a back
 * button whose tap goes to the {@link BackClickListener}.
 */
public class CommonVideoView extends FrameLayout {
    private final MyVideoView videoView;
    private final ProgressBar loading;
    private final TextView back;
    private BackClickListener backClickListener;

    public interface BackClickListener {
        void onImagBack(View view);
    }

    public CommonVideoView(Context context) {
        this(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        videoView = new MyVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        back = new TextView(context);
        back.setText("〈");
        back.setTextColor(Color.WHITE);
        // Plain setTextSize uses sp units, so this is 24sp.
        back.setTextSize(24);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        back.setPadding(pad, pad, pad, pad);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onImagBack(v);
                }
            }
        });
        MediaController controller = new MediaController(context);
        // The controller is anchored to this whole view, so its control bar lays out over the
        // player.
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                loading.setVisibility(GONE);
            }
        });
        videoView.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                loading.setVisibility(GONE);
                // Returning false leaves the error to the video view's own default handling.
                return false;
            }
        });
    }

    /**
     * This overload takes a BackClickListener and only affects the back label, not clicks on this
     * view itself.
     */
    public void setOnClickListener(BackClickListener listener) {
        this.backClickListener = listener;
    }

    /** Plays the video at url (http(s) or a local path). */
    public void start(String url) {
        // A null url is ignored. Otherwise the spinner is shown before playback and stays until
        // the prepared or error callback.
        if (url == null) {
            return;
        }
        loading.setVisibility(VISIBLE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
    }
}
