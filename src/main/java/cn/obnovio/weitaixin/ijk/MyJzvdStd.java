/*
 * Video player view for one article's video. It adds collect, share, back and tap-to-pause
 * controls, and reports reads, collects and finished plays to the server. setUp, with an
 * ArticleBean as the first extra object, stores the article in data; startVideo, collecting and
 * sharing all read that field, so setUp must run first. Server replies arrive on the handler built
 * in init, keyed by request code. A collect reply updates the icon and posts a VideoEvent, and the
 * back button posts one too. When a video ends in the normal screen, onAutoCompletion prepares the
 * same source again and reports the play task.
 */
package cn.obnovio.weitaixin.ijk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.VideoEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.bean.CollectBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class MyJzvdStd extends JZVideoPlayerStandard {

    /**
     * Kept separately from getContext() because the dialogs, requests and toasts use it, and share
     * casts it to Activity, so the player must be created with an Activity context.
     */
    private Context context;
    @Bind(R.id.video_share)
    ImageView videoShare;
    @Bind(R.id.video_collect)
    ImageView videoCollect;
    @Bind(R.id.mine_bottom_layout)
    LinearLayout mineBottomLayout;
    @Bind(R.id.mine_back)
    ImageView mineBack;
    @Bind(R.id.pause_button)
    ImageView pauseButton;
    @Bind(R.id.ll_pause)
    RelativeLayout llPause;

    /**
     * Holds only the most recent share popup, which onStatePause dismisses. Earlier popups are no
     * longer referenced here.
     */
    private PopupWindow window;

    private String urlTask = Urls.URL_NEW + "/v2/user/addUserPoints";
    /**
     * Created in init, so any network request made before init has no handler to reply to.
     */
    private Handler handler;
    /**
     * Set only by the data-source setUp, and null until then.
     */
    private ArticleBean data;

    public MyJzvdStd(Context context) {
        super(context);
        this.context = context;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void init(final Context context) {
        // The base init inflates the layout from getLayoutId, so the views exist before
        // ButterKnife binds the fields and the listeners are attached below.
        super.init(context);
        ButterKnife.bind(this);
        this.context = context;

        videoCollect.setOnClickListener(this);
        videoShare.setOnClickListener(this);
        mineBack.setOnClickListener(this);
        llPause.setOnClickListener(this);

        // The handler runs on the thread that calls init, so the icon and toast updates happen on
        // the UI thread when init is called from view construction.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Collect reply: the JSON must pass checkoutData, then parse to a non-empty
                    // payload, then map to a CollectBean with data. If any step fails, nothing
                    // changes and no event is posted.
                    case 1004:
                        try {
                            String json = msg.obj + "";
                            if (ParserNetsData.checkoutData(context, json)) {
                                try {
                                    String parser = ParserNetsData.parser(context, json);
                                    if (!TextUtils.isEmpty(parser)) {
                                        CollectBean collectBean = ParserNetsData.fromJson(parser, CollectBean.class);
                                        if (collectBean != null && collectBean.getData() != null) {
                                            // An is_delete of 1 means the item was removed from
                                            // the collection, so the icon goes back to
                                            // uncollected. Any other value counts as a new
                                            // collect.
                                            if (collectBean.getData().getIs_delete() == 1) {
                                                MobclickAgent.onEvent(context, "ZDK_personage_cancle");
                                                videoCollect.setImageResource(R.mipmap.iv_video_collect);
                                                ToastUtil.show(context, "取消收藏成功");
                                            } else {
                                                MobclickAgent.onEvent(context, "ZDK_personage_success");
                                                videoCollect.setImageResource(R.mipmap.video_collected);
                                                ToastUtil.show(context, "收藏成功");
                                            }
                                            // Posted after either outcome, so listeners learn that
                                            // the collect state changed without being told which
                                            // way.
                                            VideoEvent event = new VideoEvent(112);
                                            EventBus.getDefault().post(event);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //判断是否完成任务
                    case 123: {
                        try {
                            String json = msg.obj + "";
                            ParserNetsData.checkoutData(context, json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own controls first. The branches below only add behaviour on
        // top of it.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.thumb) {
            // When the thumb is tapped after the video has finished, playback restarts from the
            // beginning.
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onEvent(2);
                startVideo();
            }
        } else if (id == R.id.video_collect) {
            // Collecting needs a logged-in user. Otherwise the login screen opens and no request
            // is sent.
            if (SPUtil.isLogin(context)) {
                shouCang();//点击收藏
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        } else if (id == R.id.video_share) {
            showPopwindow();
        } else if (id == R.id.mine_back) {
            Log.e("1111", "1121");
            EventBus.getDefault().post(new VideoEvent(111));
        } else if (id == R.id.ll_pause) {
            // Tap-to-pause works only in the normal screen and only toggles between playing and
            // paused. In every other state the tap is ignored.
            if (currentScreen == SCREEN_WINDOW_NORMAL) {
                if (currentState == CURRENT_STATE_PLAYING) {
                    JZMediaManager.pause();
                    currentState = CURRENT_STATE_PAUSE;
                    pauseButton.setVisibility(View.VISIBLE);
                } else if (currentState == CURRENT_STATE_PAUSE) {
                    JZMediaManager.start();
                    currentState = CURRENT_STATE_PLAYING;
                    pauseButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {

        // Only non-empty http or https addresses are rewritten through the application's proxy.
        // Local paths and empty urls go to the base player unchanged.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            super.setUp(WeiTaiXinApplication.getProxy(context).getProxyUrl(url), screen, objects);
        } else {
            super.setUp(url, screen, objects);
        }
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
        // This is a static flag, so turning off progress saving here affects every player in the
        // process.
        JZVideoPlayerStandard.SAVE_PROGRESS = false;
        // objects[0] must be an ArticleBean; any other type fails the cast.
        data = (ArticleBean) objects[0];
        titleTextView.setText(data.getSubstring());
        if (data.getIsCollect() == 1) {
            videoCollect.setImageResource(R.mipmap.video_collected);
        } else {
            videoCollect.setImageResource(R.mipmap.iv_video_collect);
        }

        // Only the normal screen shows the bottom bar and back button and marks the video as read.
        // A fullscreen copy set up with the same article skips the read report.
        if (currentScreen == SCREEN_WINDOW_NORMAL) {
            mineBottomLayout.setVisibility(View.VISIBLE);
            mineBack.setVisibility(View.VISIBLE);
            changeToReaded(data.getArticleId() + "");
        } else {
            mineBottomLayout.setVisibility(View.INVISIBLE);
            mineBack.setVisibility(View.GONE);
        }

    }

    @Override
    public void showWifiDialog() {
        // Replaces the base mobile-data prompt with a custom dialog that has pause and play
        // buttons.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(context, R.style.Dialog);
        View view = layoutInflater.inflate(R.layout.dialog_wifi_or_4g, null);
        dialog.addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ImageView pause_view = (ImageView) view.findViewById(R.id.video_pause);
        ImageView play_view = (ImageView) view.findViewById(R.id.video_play);

        pause_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing pause closes any floating player and leaves this one unstarted.
                clearFloatScreen();
                dialog.dismiss();
            }
        });

        play_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存4g播放的状态标志
                SPUtils.putBoolean(context, "4g_player", true);
                // Choosing play stores the preference and marks the static tip flag as shown
                // before starting, then fires the player events around startVideo.
                WIFI_TIP_DIALOG_SHOWED = true;
                onEvent(103);
                startVideo();
                onEvent(0);
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false without calling the base method drops the base class's touch handling
        // for the views that use this listener.
        return false;
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();

        Log.i("JiaoZiVideoPlayer", "startWindowFullscreen");
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
    }

    @Override
    public void startVideo() {
        // Playback needs a url on the article. Without one, the player goes to the error state and
        // the share button is hidden.
        if (!TextUtils.isEmpty(data.getUrl())) {
            super.startVideo();
            Log.i("JiaoZiVideoPlayer", "startVideo");
            videoShare.setVisibility(View.VISIBLE);
        } else {
            onStateError();
            videoShare.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i("JiaoZiVideoPlayer", "Seek position ");
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
        Log.i("JiaoZiVideoPlayer", "auto Fullscreen");
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JiaoZiVideoPlayer", "click blank");
    }

    @Override
    public void startWindowTiny() {
    }

    /***
     * 播放完毕添加播放任务
     */
    @Override
    public void onAutoCompletion() {
        // In the normal screen, the finished video is not handed to the base completion. Instead,
        // a fresh texture view is attached, audio focus is taken, the screen is kept on, and the
        // same data source is loaded back into the media manager and prepared, so the video plays
        // again.
        if (currentScreen == SCREEN_WINDOW_NORMAL) {
            initTextureView();

            addTextureView();

            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            JZMediaManager.setDataSource(dataSourceObjects);
            JZMediaManager.setCurrentDataSource(JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex));
            JZMediaManager.instance().positionInList = positionInList;
            onStatePreparing();

            // Every completed play in the normal screen also reports the play task.
            getTaskData();
        } else {
            // Fullscreen and other screens keep the base completion behaviour.
            super.onAutoCompletion();
        }

    }

    /***
     * 播放任务
     */
    private void getTaskData() {
        // Reports the task for the current user with a fixed task id; the reply is handled under
        // code 123. When offline, the user sees a network-error toast and nothing is retried.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("taskId", "12");
            NetsUtils.requestGet(context, params, urlTask, handler, 123);
        } else {
            ToastUtil.show(context, context.getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();

    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();

    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Pausing also closes an open share popup.
        if (window != null) {
            window.dismiss();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();

    }


    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.i("JiaoZiVideoPlayer", "Auto complete");
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Re-applies control visibility for the normal and list screens after the base class sets
        // it. Other screens keep the base layout.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
        // The pause overlay follows the current state, so it reappears when the UI resets while
        // paused.
        if (currentState == CURRENT_STATE_PAUSE) {
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            pauseButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        Log.i("JiaoZiVideoPlayer", "changeUiToPreparing");
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Log.i("JiaoZiVideoPlayer", "changeUiToPlayingShow");

    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        // While playing with the controls hidden, the pause overlay must not stay on screen.
        pauseButton.setVisibility(View.GONE);
        Log.i("JiaoZiVideoPlayer", "changeUiToPlayingClear");
    }

    @Override
    public void changeUiToPauseShow() {
        Log.i("JiaoZiVideoPlayer", "changeUiToPauseShow");
        // The base method is not called, so the base pause controls are not shown here. Only the
        // pause overlay is toggled, by state.
        if (currentState == CURRENT_STATE_PAUSE) {
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            pauseButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        Log.i("JiaoZiVideoPlayer", "changeUiToPauseClear");
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        Log.i("JiaoZiVideoPlayer", "changeUiToComplete");
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        Log.i("JiaoZiVideoPlayer", "changeUiToError");
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        Log.i("JiaoZiVideoPlayer", "onInfo");
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        Log.i("JiaoZiVideoPlayer", "onError");
    }

    private String urlReaded = Urls.URL_CMS + "/cms/mamibb/modify/video/read";
    //将当前已读过的视频进行标识
    private void changeToReaded(String videoId) {
        // Marks the video as read through an encrypted GET. When offline, it does nothing and
        // gives no toast.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("videoId", videoId);
            NetsUtils.requestGetAES(context, params, urlReaded, handler, 11111);
        }
    }

    /***
     * 收藏
     */
    private void shouCang() {
        // Sends the article id with type 6 as a POST; the reply is handled under code 1004. When
        // offline, it does nothing and gives no toast.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("articleId", data.getArticleId() + "");
            params.put("type", "6");
            NetsUtils.requestPost(context, params, Urls.WEB_PRE_ARTICLE, handler, 1004);
        }
    }


    /**
     * 点击分享，弹出分享层
     */
    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.popwindowlayout, null);
        // A new popup is built on each tap and stored in window, replacing the previous reference.
        window = new PopupWindow(content, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);

        // A fully transparent background, set together with setFocusable, lets the popup be
        // dismissed by outside touches and the back key.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The back button view is only an anchor for the window; the popup sits at the bottom of
        // the screen.
        window.showAtLocation((View) findViewById(R.id.mine_back), Gravity.BOTTOM, 0, 0);

        TextView quxiao = (TextView) content.findViewById(R.id.tv_cancelshare);
        quxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        //分享到朋友圈
        LinearLayout weichatfriend = (LinearLayout) content.findViewById(R.id.wchatfriends);
        weichatfriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share option shares the same page to a different platform and logs its own
                // analytics event.
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                MobclickAgent.onEvent(context, "ZDK_share_wxcircle");
            }
        });

        LinearLayout weichat = (LinearLayout) content.findViewById(R.id.weichatfriend);
        weichat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
                MobclickAgent.onEvent(context, "ZDK_share_wx_fri");
            }
        });

        LinearLayout sina = (LinearLayout) content.findViewById(R.id.sina);
        sina.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.SINA);
                MobclickAgent.onEvent(context, "ZDK_share_xin_l");
            }
        });

    }

    private void share(SHARE_MEDIA media) {
        // The shared page url is built from the article id.
        String url = Urls.URL_WEB_SHARE + "recordShare/videoShare.html?id=" + data.getArticleId();
        UMWeb web = new UMWeb(url);
        web.setTitle("微胎心逗趣小视频");//标题
        web.setDescription(data.getSubstring());//描述
        // Uses the article's cover url as the thumbnail when there is one, and a bundled image
        // otherwise.
        if (!TextUtils.isEmpty(data.getCover())) {
            UMImage image = new UMImage(context, data.getCover());//网络图片
            web.setThumb(image);  //缩略图
        } else {
            UMImage image = new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share));
            web.setThumb(image);  //缩略图
        }
        // The cast requires the player's context to be an Activity.
        new ShareAction((Activity) context).withMedia(web)
                .setPlatform(media)
                .setCallback(umShareListener).share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The favorite target reports success with its own toast; every other platform shows
            // the generic share-success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(context, "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + "分享失败啦", Toast.LENGTH_SHORT).show();
            // The error toast always shows; the throwable is logged only when present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

}
