/*
 * Plays one video full screen. onCreate hides the title, sets the fullscreen and keep-screen-on
 * flags, then starts the CommonVideoView with the "currentUrl" extra and finishes when its back
 * control is tapped. onResume and onPause report the page to Umeng analytics.
 */
package cn.obnovio.weitaixin.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.videoview.CommonVideoView;

import com.umeng.analytics.MobclickAgent;

/**
 * 播放视频
 */
public class VideoViewActivity extends Activity{

    private CommonVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, so it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        String currentUrl = getIntent().getStringExtra("currentUrl");
        videoView = (CommonVideoView)findViewById(R.id.common_videoView);
        videoView.start(currentUrl);
        videoView.setOnClickListener(new CommonVideoView.BackClickListener() {
            @Override
            public void onImagBack(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
            MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
            MobclickAgent.onPause(this);

    }
}
