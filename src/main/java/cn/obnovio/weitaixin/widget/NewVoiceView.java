/*
 * Shows a voice clip's status text and remaining seconds, counting down while an externally
 * supplied MediaPlayer plays. setTime stores the clip length, setMediaPlayer hands over the
 * player, and startPlay runs a one-second CountDownTimer that reads the player's position on each
 * tick. When the countdown runs out, a finished VoiceBean is posted on EventBus with code 1012 and
 * the view resets through init. init, noPay, onPause and finishing all cancel the timer and drop
 * the player reference.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.model.VoiceBean;

import org.greenrobot.eventbus.EventBus;

public class NewVoiceView extends LinearLayout {
    TextView tvStatus, tvTime;
    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Clip length in seconds as given to setTime; it stays -1 until then, and both the timer
     * length and the reset label use it.
     */
    private int playTime = -1;
    private CountDownTimer countDownTimer;

    public NewVoiceView(Context context) {
        super(context);

    }

    public NewVoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_voice_new, this);//加载布局
        tvStatus = findViewById(R.id.tv_status);
        tvTime = findViewById(R.id.tv_time);
    }

    public NewVoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The view only reads position and duration from this player and never starts it. Every reset
     * drops the reference, so the player must be set again before each startPlay.
     */
    public void setMediaPlayer(MediaPlayer mp) {
        this.mediaPlayer = mp;
    }

    public void init() {
        tvStatus.setText("点击播放");
        setCurrentTime(playTime);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mediaPlayer = null;
    }

    //未支付时显示围观价格
    public void noPay(final double price) {
        tvStatus.setText(price + "元围观");
        setCurrentTime(playTime);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mediaPlayer = null;
    }

    //开始播放
    public void startPlay() {
        // Runs for playTime plus 5 seconds, so the tick checks below normally end playback before
        // the timer does. For example, playTime 30 gives a 35000 ms timer.
        countDownTimer = new CountDownTimer((playTime + 5) * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    if (mediaPlayer == null) {
                        Log.e("TAG", "onTick: ");
                        return;
                    }

                    // Remaining seconds: with playTime 30 and position 12400 ms, 12.4 rounds to
                    // 12, so the label shows 18s.
                    setCurrentTime(playTime - Math.round((float) mediaPlayer.getCurrentPosition() / 1000));

                    // Ends early when the countdown reaches zero or, once the player reports a
                    // duration, when less than half a second of audio is left.
                    if (playTime - Math.round((float) mediaPlayer.getCurrentPosition() / 1000) <= 0 ||
                            ((mediaPlayer.getDuration() > 0) && (Math.round((float) (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 1000) <= 0))) {
                        onFinish();
                        Log.e("TAG", "onTick: finsh");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

                //播放完毕事件
                if (mediaPlayer != null) {
                    VoiceBean voiceBean = new VoiceBean();
                    voiceBean.setFinished(true);
                    EventBus.getDefault().post(new EventCenter(1012, voiceBean));
                }

                // init cancels this timer, so a finish triggered from onTick does not fire a
                // second time.
                init();
            }
        }.start();
        tvStatus.setText("正在播放");
    }

    //暂停
    public void onPause() {
        tvStatus.setText("暂停");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer = null;
        }
    }


    public void setCurrentTime(int mTime) {
        Log.e("TAG", "setCurrentTime: " + mTime);
        tvTime.setText(mTime + "s");
    }

    public void setTime(int mTime) {
        playTime = mTime;

        Log.e("TAG", "setTime: " + playTime);
        tvTime.setText(mTime + "s");
    }
}
