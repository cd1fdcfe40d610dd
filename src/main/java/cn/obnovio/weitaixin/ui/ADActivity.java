/*
 * Shows a web page in an X5 web view under a title bar with back, share and close controls.
 * onCreate reads the URL, title and share details from the launching intent and finishes at once
 * if no URL was given. Otherwise init loads the page with a JavaScript bridge attached, and an
 * optional ad id sends a count request whose reply reaches the handler. The share button opens a
 * bottom popup whose buttons call share, which builds an Umeng web share; umShareListener
 * re-enables those buttons when sharing ends. Back handling walks the page history first, and
 * is_from_activity_page makes leaving go through intent(MainActivity.class).
 */
package cn.obnovio.weitaixin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WxSdkUtils;
import cn.obnovio.weitaixin.widget.X5WebView;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 广告页面的跳转
 */
public class ADActivity extends BaseActivity {

    private Context mContext;
    /**
     * All of these are filled from intent extras in onCreate. The four share values are read only
     * when web_show_share is true; otherwise they stay null and share falls back to its defaults.
     */
    private String titleName;
    private String webViewUrl;
    private String shareImg;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private boolean showShare;
    /**
     * When true, back and close call intent(MainActivity.class) before finishing instead of only
     * finishing.
     */
    private boolean is_from_activity_page;

    @Bind(R.id.webview)
    X5WebView mX5WebView;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.close)
    RelativeLayout close;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        titleName = intent.getStringExtra("title_name");
        webViewUrl = getIntent().getStringExtra("web_view_url");
        // When the URL contains "xybao" and a user id is stored, the id is appended as an ext
        // parameter; for example "…xybao…?a=1" with id 42 becomes "…xybao…?a=1&ext=42".
        if (!TextUtils.isEmpty(webViewUrl) && webViewUrl.contains("xybao") && !TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
            webViewUrl = webViewUrl + "&ext=" + SPUtil.getUserId(mContext);
        }
        showShare = getIntent().getBooleanExtra("web_show_share", false);
        if (showShare) {
            share.setVisibility(View.VISIBLE);
            shareTitle = getIntent().getStringExtra("shareTitle");
            shareContent = getIntent().getStringExtra("shareContent");
            shareImg = getIntent().getStringExtra("shareImageUrl");
            shareUrl = getIntent().getStringExtra("shareUrl");
            // Applies the same rule as for the page URL, this time to the share link.
            if (!TextUtils.isEmpty(shareUrl) && shareUrl.contains("xybao") && !TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                shareUrl = shareUrl + "&ext=" + SPUtil.getUserId(mContext);
            }

        } else {
            share.setVisibility(View.GONE);
        }
        is_from_activity_page = getIntent().getBooleanExtra("is_from_activity_page", false);
        // This check runs after the share button is set up but before init, so an intent without a
        // URL closes the screen without loading a page or sending the ad count.
        if (TextUtils.isEmpty(webViewUrl)) {
            finish();
            return;
        }
        initHardwareAccelerate();
        init();
        // The count request is sent only when an ad_id extra is present.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ad_id"))) {
            adTongJi(getIntent().getStringExtra("ad_id"));
        }

    }


    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK holds the API level as a string. Any exception from parsing it or
            // setting the flag is swallowed, which leaves the window flags unchanged.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    private void init() {

        // getX5WebViewExtension can return null, and in that case the scrollbars keep their
        // default settings.
        if (mX5WebView.getX5WebViewExtension() != null) {
            mX5WebView.getX5WebViewExtension().setHorizontalScrollBarEnabled(false);
            mX5WebView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }

        // Each title the page reports replaces the text set below, so the intent's title shows
        // only until the page supplies its own. title is null-checked because unbind can clear it
        // before a late callback arrives.
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView arg0, String arg1) {
                super.onReceivedTitle(arg0, arg1);
                if (title != null) {
                    title.setText(arg1);
                }
            }
        });

        // A URL containing "yuesaoActivity" gets a fixed title and ignores title_name.
        if (webViewUrl.contains("yuesaoActivity")) {
            title.setText("月嫂服务");
        } else {
            if (!TextUtils.isEmpty(titleName)) {
                // The length is counted in bytes of the default charset, which is UTF-8 on
                // Android. So 21 Chinese characters (63 bytes) exceed 60 and get 12sp text, while
                // 20 characters (60 bytes) keep 16sp; both cases allow two lines.
                if(titleName.getBytes().length>60){
                    title.setText(titleName);
                    title.setTextSize(12);
                    title.setMaxLines(2);
                }else{
                    title.setText(titleName);
                    title.setTextSize(16);
                    title.setMaxLines(2);
                }
            }
        }
        // Page scripts reach JavaScriptInterface as window.jsObj. The bridge is added before
        // loadUrl so that it already exists when the page's scripts first run.
        mX5WebView.addJavascriptInterface(new JavaScriptInterface(), "jsObj");
        mX5WebView.loadUrl(webViewUrl);
    }

    //按手机自带键，由web页返回应用主页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //1.system back
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mX5WebView != null
                && mX5WebView.canGoBack()) {
            // With history available, a "yuesaoActivity" page closes the screen instead of going
            // back one page.
            if (webViewUrl.contains("yuesaoActivity")) {
                finish();
            } else {
                mX5WebView.goBack();
            }
            return true;
            //2.back view
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && is_from_activity_page) {
            // With no history left, a screen opened from the activity page calls
            // intent(MainActivity.class) before finishing; any other screen simply finishes.
            intent(MainActivity.class);
            finish();
            return true;

            //3.back by finish
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (is_from_activity_page) {
                intent(MainActivity.class);
                finish();
            }
            finish();
            return true;
        }
        if (is_from_activity_page && keyCode == KeyEvent.KEYCODE_BACK) {
            intent(MainActivity.class);
            finish();
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a fresh popup on each call and dims the activity window to half alpha while it is
     * open. Full alpha comes back when the popup is cancelled or dismissed. The three share
     * buttons are stored in fields so umShareListener can re-enable them.
     */
    private void showPopwindow() {
        View v = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popwindowlayout, null);// 加载布局文件
        final PopupWindow popupWindow = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // 0x000000 has zero alpha, so the popup background is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        backgroundAlpha(this, 0.5f);//透明度

        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Shows the popup full width at the bottom of the window that holds the share view.
        popupWindow.showAtLocation((View) this.findViewById(R.id.share), Gravity.BOTTOM, 0, 0);

        //关闭分享窗口
        TextView closeShare = (TextView) v.findViewById(R.id.tv_cancelshare);
        closeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                backgroundAlpha(ADActivity.this, 1f);
            }
        });

        //微信朋友圈
        wchatFriends = (LinearLayout) v.findViewById(R.id.wchatfriends);
        wchatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share button disables itself so repeat taps can't start a second share.
                // umShareListener turns all three back on when the share finishes, fails or is
                // cancelled.
                wchatFriends.setClickable(false);
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        //微信好友
        wchatFriend = (LinearLayout) v.findViewById(R.id.weichatfriend);
        wchatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wchatFriend.setClickable(false);
                share(SHARE_MEDIA.WEIXIN);
            }
        });

        //新浪微博
        sina = (LinearLayout) v.findViewById(R.id.sina);
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sina.setClickable(false);
                share(SHARE_MEDIA.SINA);
            }
        });

        //popWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(ADActivity.this, 1f);
            }
        });
    }


    /**
     * Changes alpha on the given activity's whole window, not on the popup: 0.5 dims it and 1
     * restores it. FLAG_DIM_BEHIND is added on every call and is not cleared here.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    //友盟分享成功与否的监听
    private UMShareListener umShareListener = new UMShareListener() {
        // Each result callback re-enables the three share buttons. This relies on showPopwindow
        // having assigned those fields, which holds because share is only reached from that
        // popup's buttons.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            sina.setClickable(true);
            wchatFriends.setClickable(true);
            wchatFriend.setClickable(true);
            // WEIXIN_FAVORITE gets the saved message, and every other platform gets the shared
            // message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mContext, "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            sina.setClickable(true);
            wchatFriends.setClickable(true);
            wchatFriend.setClickable(true);
            Toast.makeText(mContext, platform + "分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            sina.setClickable(true);
            wchatFriends.setClickable(true);
            wchatFriend.setClickable(true);
            Toast.makeText(mContext, "分享取消了", Toast.LENGTH_SHORT).show();
        }

        // Nothing happens when sharing starts, so the buttons stay disabled until another callback
        // runs.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }


    };
    /**
     * Assigned in showPopwindow; these stay null until the popup is first shown.
     */
    LinearLayout wchatFriends;
    LinearLayout wchatFriend;
    LinearLayout sina;

    private void share(SHARE_MEDIA shareType) {
        // "yuesaoActivity" pages share the page URL itself with a fixed title, fixed text and the
        // bundled thumbnail, ignoring the share extras.
        if (webViewUrl.contains("yuesaoActivity")) {
            UMWeb web = new UMWeb(webViewUrl);
            web.setTitle("科学月嫂");//标题
            web.setDescription("专为月子期宝妈科学定制，非中介百人团队一站式服务");
            web.setThumb(new UMImage(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share)));
            new ShareAction(this).withMedia(web)
                    .setPlatform(shareType)
                    .setCallback(umShareListener)
                    .share();
        } else {
            // Other pages use the share extras. Missing values fall back to the page URL for the
            // link, "微胎心分享" for both title and description, and the bundled image when no
            // thumbnail URL was given.
            UMWeb web = new UMWeb(TextUtils.isEmpty(shareUrl) ? webViewUrl : shareUrl);//url
            web.setTitle(TextUtils.isEmpty(shareTitle) ? "微胎心分享" : shareTitle);//标题
            web.setDescription(TextUtils.isEmpty(shareContent) ? "微胎心分享" : shareContent);//描述
            if (TextUtils.isEmpty(shareImg)) {
                web.setThumb(new UMImage(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share)));
            } else {
                web.setThumb(new UMImage(mContext, shareImg));//缩略图
            }
            new ShareAction(ADActivity.this).withMedia(web)
                    .setPlatform(shareType)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent and emptied before destroy. unbind comes
        // afterwards, so mX5WebView is still set at this point.
        if (mX5WebView != null) {
            ViewGroup parent = (ViewGroup) mX5WebView.getParent();
            if (parent != null) {
                parent.removeView(mX5WebView);
            }
            mX5WebView.removeAllViews();
            mX5WebView.destroy();
        }
        ButterKnife.unbind(this);

        super.onDestroy();
    }

    private void adTongJi(String id) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // For example, id "7" requests URL_TOOLS + "/dialog/countNumDialog/7/1" with no query
            // parameters, and the reply arrives at handler as message 1009. When offline, a toast
            // is shown and no request is made.
            NetsUtils.requestGet(mContext, params,
                    Urls.URL_TOOLS + "/dialog/countNumDialog/" + id + "/1", handler, 1009);
        } else {
            ToastUtil.show(mContext, mContext.getString(R.string.net_excep_txt));
        }
    }

    /**
     * Back follows the same steps as the hardware back key. Close ignores page history and leaves
     * at once, going through intent(MainActivity.class) when is_from_activity_page is set.
     */
    @OnClick({R.id.back, R.id.share, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if ((mX5WebView != null && mX5WebView.canGoBack())) {
                    if (webViewUrl.contains("yuesaoActivity")) {
                        finish();
                    } else {
                        mX5WebView.goBack();
                    }

                } else if (is_from_activity_page) {
                    intent(MainActivity.class);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.share:
                showPopwindow();
                break;
            case R.id.close:
                if (is_from_activity_page) {
                    intent(MainActivity.class);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {
        // handler is inherited from the base class. Message 1009 carries the ad count reply and is
        // only logged, and every message is reported as handled.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1009:
                        Log.e("111", msg.obj + "");
                        break;
                }
                return true;
            }
        });

    }

    @Override
    public void initData() {

    }

    class JavaScriptInterface {
        @JavascriptInterface
        public void wechatService(String objString) {
            // objString must be a JSON object with string fields "url" and "kfid"; for example
            // {"url":"u","kfid":"k"} passes "u" and "k" to WxSdkUtils.wtxcustomer. A missing key
            // gives null and the toString call throws, and a non-string value fails the cast.
            Gson gson = new Gson();
            HashMap<String, Object> objs = gson.fromJson(objString, HashMap.class);
            WxSdkUtils.wtxcustomer(ADActivity.this, ((String) objs.get("url")).toString(), ((String) objs.get("kfid")).toString());
        }
    }
}
