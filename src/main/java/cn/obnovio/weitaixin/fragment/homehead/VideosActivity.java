/*
 * Shows one video page: it reads the "pic" and "mp4" extras from the launching intent, loads the
 * picture as the player's cropped thumbnail, sets the player up on the mp4 address and starts it
 * right away. The back button only finishes the activity, and onDestroy releases every player so
 * playback ends with the page.
 */
package cn.obnovio.weitaixin.fragment.homehead;

import android.view.View;
import android.widget.ImageView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ijk.MyJzvdStd;
import cn.obnovio.weitaixin.ijk.MyPlayer;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.jzvd.JZVideoPlayer;

/**
 * 视频播放页面
 */
public class VideosActivity extends BaseActivity {
    private MyPlayer videoPlayer;
    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_video);
        // Views are looked up here, after setContentView, because findViewById returns null before
        // the layout is inflated.
        initView();
    }

    private void initView() {
        videoPlayer = (MyPlayer) findViewById(R.id.video_player);
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        WtxImageLoader.getInstance().displayImage(VideosActivity.this, getIntent().getStringExtra("pic"), videoPlayer.thumbImageView);
        // These are static fields, so the values set here stay in force for other players created
        // later.
        MyJzvdStd.FULLSCREEN_ORIENTATION=256;
        MyJzvdStd.NORMAL_ORIENTATION=1;
        videoPlayer.fullscreenButton.setVisibility(View.GONE);
        MyPlayer.setVideoImageDisplayType(0);
        videoPlayer.setUp(getIntent().getStringExtra("mp4"), 2,getIntent().getStringExtra("mp4"));
        videoPlayer.startVideo();
        videoPlayer.titleTextView.setText("视频播放");
        videoPlayer.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
    }
}
