/*
 * Hosts a web page in a WebView and bridges it to native screens. onResume reads the launch
 * intent, sets share and title visibility and loads the page once, while the page callbacks inject
 * the user id and take the title. Script on the page calls the jsObj bridge, which updates the
 * share fields and posts numbered messages to mHandler. The handler then shows or hides the share
 * bar, or opens the login, service detail or hospital list screens. Back walks the web history
 * before closing, and the share popup passes the chosen platform to share(), which builds the link
 * from either fixed text or page-supplied fields.
 */
package cn.obnovio.weitaixin.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.ui.classroom.bean.CommonBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ZsHospitalActivity;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceDeatilActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.webUpload.ReWebViewClient;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TanababaWebViewActivity extends BaseActivity {
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.ll_share_adv)
    LinearLayout llShareAdv;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.activity_eat_webview_details)
    LinearLayout activityEatWebviewDetails;
    @Bind(R.id.iv_quxiao_back)
    ImageView ivQuxiaoBack;
    @Bind(R.id.iv_zsinter_back)
    ImageView ivZsinterBack;
    /**
     * Read from the "activityUrl" extra on each resume; finishActivity, onResume and share test it
     * for "yuesaoActivity" to choose fixed behavior.
     */
    private String webViewUrl;//页面地址
    /**
     * Last result code seen by onActivityResult; onDestroy opens MainActivity when it is 101.
     */
    private int resultCode;
    private boolean is_from_activity_page;//是否从活动列表跳转过来的
    private boolean is_from_parentingactivty_page;//是否从育儿活动列表跳转过来的
    /**
     * Set from the "kt_zsinter" extra; when true, onResume shows the alternate back icon and loads
     * zsanToUrl from SPUtil instead of webViewUrl.
     */
    private boolean kt_zsinter;
    /**
     * Parcelable "DATA" extra; its share model, when present, seeds the share fields and makes the
     * share bar visible.
     */
    private CommonBean data;
    private String shareContent; // 分享内容文字
    private String shareImageUrl; // 你分享图标地址
    private String shareLinkUrl; // 分享连接地址
    private String shareTitle; // 分享标题

    /**
     * Receives work posted by the JavaScript bridge, which runs off the main thread, so view
     * changes and activity starts happen on the thread the handler was created on.
     */
    Handler mHandler;

    /**
     * Set in onPageStarted and read in onPageFinished to log the elapsed milliseconds.
     */
    Date start;//记录加载的开始时间

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Opens login for a result with request code 101 and the "activitycenter"
                    // flag; onActivityResult reloads the page when login returns 101.
                    case 1://用户没有登录,让用户去登录
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("activitycenter", true);
                        startActivityForResult(intent, 101);
                        break;
                    case 120://控制分享图标的显示
                        // obj arrives as a boxed Integer from shareData, so concatenating with an
                        // empty string turns 0 into "0" (show) and 1 into "1" (hide); a null obj
                        // becomes "null" and also hides.
                        String obj = msg.obj + "";
                        if (!TextUtils.isEmpty(obj)) {
                            if (obj.equals("0")) {
                                llShareAdv.setVisibility(View.VISIBLE);
                            } else {
                                llShareAdv.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                    case 180://顾问服务
                        String buyServiceJson = msg.obj + "";
                        // Opens the service detail screen with no extras; this page stays in the
                        // back stack.
                        Intent rentserviceintent = new Intent(TanababaWebViewActivity.this, RentServiceDeatilActivity.class);
                        startActivity(rentserviceintent);
                        break;
                    case 190://跳转到医院列表
                        Intent intent1 = new Intent(TanababaWebViewActivity.this, ZsHospitalActivity.class);
                        startActivity(intent1);
                        // Closes this page after the hospital list opens, so back from the list
                        // does not return here.
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shutaidong_webview_details);
        // Fields must be bound before the settings below read webview.
        ButterKnife.bind(this);
        context = this;

        WebSettings webSettings = webview.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API功能
        webSettings.setJavaScriptEnabled(true);//设置webview支持javascript脚本
        webSettings.setUserAgentString(WeiTaiXinApplication.instance.getUser_agent());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小

        // Exposes the bridge object to page script as window.jsObj; only its @JavascriptInterface
        // methods are callable from JavaScript.
        webview.addJavascriptInterface(new JavascriptInterfaceOfCountFetal(), "jsObj");
        webview.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // On API 16 and above the file-URL access flags are turned off explicitly, since older
        // versions lack these setters.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        webview.setWebViewClient(new ReWebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Marks the load start for the timing in onPageFinished.
                start = new Date(System.currentTimeMillis());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                log("--------SPUtil.getUserId(context)" + SPUtil.getUserId(context));
                // After every load, including ones reached by links or back navigation, calls the
                // page's shareUserId function with the stored id wrapped in single quotes.
                webview.loadUrl("javascript:shareUserId('" + SPUtil.getUserId(context) + "')");
                // The document title becomes the header text and, through shareTitle, the default
                // title for non-yuesao shares until shareData from the page replaces it.
                titleText.setText(webview.getTitle());
                titleText.setTextSize(18);

                Date end = new Date(System.currentTimeMillis());
                // Elapsed load time in milliseconds; for example, a start at 1000 and an end at
                // 1850 logs 850.
                long diff = end.getTime() - start.getTime();
                Log.i("h5加载时间=", diff + "");
                shareTitle = webview.getTitle();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不再继续加载
                handler.cancel();
            }
        });

    }

    @OnClick({R.id.back, R.id.title_text, R.id.share, R.id.ll_share_adv, R.id.webview, R.id.activity_eat_webview_details})
    public void onClick(View view) {
        // Only back and share act; the other bound views share this listener but fall through
        // without effect.
        switch (view.getId()) {
            case R.id.back://返回
                finishActivity();
                break;
            case R.id.share:
                //调用分享
                showPopwindow();
                break;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stores the WebView's history and state in the same bundle; both overloads do this, so
        // either save path keeps it.
        webview.saveState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webview.saveState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Halts network work for a page the user cannot see; onResume does not reload, because the
        // URL is already set.
        webview.stopLoading();
    }

    /**
     * 处理后退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through finishActivity, so the system never finishes
        // the activity directly on that key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * With web history on an ordinary page, back steps one page back. With no history, or on a URL
     * containing "yuesaoActivity", it closes, first opening MainActivity when launched from the
     * activity list. Example: two pages of history on an ordinary URL go back one, while the same
     * on a yuesao URL closes.
     */
    private void finishActivity() {
        if (webview.canGoBack()) {
            if (webViewUrl.contains("yuesaoActivity")) {
                if (is_from_activity_page) {
                    intent(MainActivity.class);
                    finish();
                } else {
                    finish();
                }
            } else {
                webview.goBack();
            }
        } else {
            if (is_from_activity_page) {
                intent(MainActivity.class);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is loaded on the first resume only, so returning keeps the page shown.
        data = getIntent().getParcelableExtra("DATA");
        webViewUrl = getIntent().getStringExtra("activityUrl");
        if (data != null) {
            CommonBean.ShareModelBean shareModel = data.getShareModel();
            if (shareModel != null) {
                shareContent = shareModel.getShareContent();
                shareImageUrl = shareModel.getShareImageUrl();
                shareLinkUrl = shareModel.getShareLinkUrl();
                llShareAdv.setVisibility(View.VISIBLE);
            } else {
                llShareAdv.setVisibility(View.INVISIBLE);
            }
        }

        is_from_activity_page = getIntent().getBooleanExtra("is_from_activity_page", false);
        is_from_parentingactivty_page = getIntent().getBooleanExtra("is_from_parentingactivty_page", false);
        kt_zsinter = getIntent().getBooleanExtra("kt_zsinter", false);
        // Referral path: shows the alternate back icon and loads the URL kept by SPUtil rather
        // than webViewUrl.
        if (kt_zsinter) { //转诊
            ivQuxiaoBack.setVisibility(View.GONE);
            ivZsinterBack.setVisibility(View.VISIBLE);
            if (webview.getUrl() == null) webview.loadUrl(SPUtil.getCurrentZSINTOInfo(context).zsanToUrl);
        } else {
            // Yuesao pages always show the share bar with a fixed header. Other pages hide it only
            // when no share model came in, and otherwise keep the visibility set from data above.
            if (webViewUrl.contains("yuesaoActivity")) {
                llShareAdv.setVisibility(View.VISIBLE);
                titleText.setText("月嫂服务");
            } else if (data == null || data.getShareModel() == null) {
                llShareAdv.setVisibility(View.INVISIBLE);
            }
            if (webview.getUrl() == null) webview.loadUrl(webViewUrl);
        }

        // Resumes the WebView and its JavaScript timers; resumeTimers applies to every WebView in
        // the process, not just this one.
        webview.onResume();
        webview.resumeTimers();
    }

    /**
     * Reports each share outcome with a toast; one instance serves every platform.
     */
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
            // A WeChat favorite is told apart by its enum name and gets the saved message instead
            // of the shared one.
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
            // The message is logged only when a throwable is supplied.
            if (t != null) {
                Log.d("throwable", t.getMessage());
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

    /**
     * Builds a link card for the chosen platform. Yuesao pages share webViewUrl with a fixed title
     * and description; other pages share shareLinkUrl with shareTitle and shareContent. Both use
     * the bundled umeng_share image as thumbnail and send results to umShareListener.
     */
    private void share(SHARE_MEDIA share_media) {
        if (webViewUrl.contains("yuesaoActivity")) {
            UMWeb web = new UMWeb(webViewUrl);
            web.setTitle("科学月嫂");//标题
            web.setDescription("专为月子期宝妈科学定制，非中介百人团队一站式服务");//描述

            UMImage image = new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share));
            //图片本地
            web.setThumb(image);  //缩略图

            new ShareAction(this).withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(umShareListener).share();
        } else {
            UMWeb web = new UMWeb(shareLinkUrl);
            web.setTitle(shareTitle);//标题
            web.setDescription(shareContent);//描述

            UMImage image = new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share));
            //图片本地
            web.setThumb(image);  //缩略图
            new ShareAction(this).withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(umShareListener).share();
        }

    }

    /**
     * Page script calls these methods on the WebView's bridge thread, so each method that changes
     * the screen posts to mHandler instead of touching views.
     */
    class JavascriptInterfaceOfCountFetal {
        @JavascriptInterface
        public void shareData(String title, String content, String imageUrl, String linkUrl) {
            // The title "notShareBySystem" clears the share fields and hides the bar. Otherwise
            // all four values must be non-empty to be kept and show the bar, and any empty one
            // clears them all. Example: ("A", "B", "", "C") clears and hides.
            if (title.equals("notShareBySystem")) {
                shareTitle = "";
                shareContent = "";
                shareImageUrl = "";
                shareLinkUrl = "";
                //不要显示分享的图标
                mHandler.sendMessage(mHandler.obtainMessage(120, 1));
            } else {
                //需要显示分享的图标
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(linkUrl)) {
                    shareTitle = title;
                    shareContent = content;
                    shareImageUrl = imageUrl;
                    shareLinkUrl = linkUrl;
                    // Message 120 with 0 shows the share bar; with 1 it hides it.
                    mHandler.sendMessage(mHandler.obtainMessage(120, 0));
                } else {
                    shareTitle = "";
                    shareContent = "";
                    shareImageUrl = "";
                    shareLinkUrl = "";
                    //不要显示分享的图标
                    mHandler.sendMessage(mHandler.obtainMessage(120, 1));
                }
            }
        }

        @JavascriptInterface
        public void showTitle(String title) {
            // Only logs; the header keeps the text set in onPageFinished.
            Log.e("***", "showTitle:title= " + title);
        }

        @JavascriptInterface
        public void returnUrl(String currentUrl) {
            Log.e("***", "returnUrl:currentUrl= " + currentUrl);
        }

        //购买顾问服务
        @JavascriptInterface
        public void gotoBuyService(String switchPage) {
            // Forwards to message 180, which opens the service detail screen.
            mHandler.sendMessage(mHandler.obtainMessage(180, switchPage));
        }

        /***
         * 转院跳转到医院列表
         */
        @JavascriptInterface
        public void gotoHospitalList() {
            mHandler.sendMessage(mHandler.obtainMessage(190));
            // Besides opening the hospital list and closing this page, posts StatesBean(1) to the
            // default EventBus for any subscriber.
            EventBus.getDefault().post(new StatesBean(1));
        }

        //用户没有登录,让用户去登录
        @JavascriptInterface
        public void needToLogin(String value) {
            // Triggers message 1, which opens login for a result.
            Message message = mHandler.obtainMessage();
            message.what = 1;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public String getUserId() {
            // Returns the stored id to script synchronously, reading through the shared
            // BaseActivity context.
            return SPUtil.getUserId(BaseActivity.context);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and emptied before destroy, so the view tree no
        // longer references it when its resources are released.
        if (webview != null) {
            ViewGroup parent = (ViewGroup) webview.getParent();
            if (parent != null) {
                parent.removeView(webview);
            }
            webview.removeAllViews();
            webview.destroy();
        }
        ButterKnife.unbind(this);
        // A 101 result opens MainActivity as this page closes.
        if (resultCode == 101) {
            startActivity(new Intent(this, MainActivity.class));
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private boolean state;

    // 展示popWindow
    private void showPopwindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the popup's size comes from the PopupWindow constructor:
        // full width and content height.
        View view = inflater.inflate(R.layout.popwindowlayout, null);

        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置popWindow弹出窗体可点击
        window.setFocusable(true);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0000000000);

        // 设置SelectPicPopupWindow弹出窗体的背景
        window.setBackgroundDrawable(dw);
        // Dims the whole activity window to half opacity while the popup shows; the cancel button
        // and the dismiss listener both restore it to 1.
        backgroundAlpha(TanababaWebViewActivity.this, (float) 0.5);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);// 添加动画

        // 在底部显示popWindow
        window.showAtLocation((View) findViewById(R.id.share), Gravity.BOTTOM, 0, 0);
        // Cancel dismisses the popup; the share buttons below start a share without dismissing it.
        TextView textView = (TextView) view.findViewById(R.id.tv_cancelshare);

        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                window.dismiss();
                backgroundAlpha(TanababaWebViewActivity.this, (float) 1);
            }
        });

        // Three targets (WeChat moments, a WeChat chat and Sina Weibo) each pass their SHARE_MEDIA
        // to share().
        LinearLayout wchatfriends = (LinearLayout) view.findViewById(R.id.wchatfriends);
        wchatfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        LinearLayout weichatfriend = (LinearLayout) view.findViewById(R.id.weichatfriend);
        weichatfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        LinearLayout sinaLayout = (LinearLayout) view.findViewById(R.id.sina);
        sinaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.SINA);
            }
        });
        // Restores the opacity when the popup closes by an outside touch or the back key, which
        // bypass the cancel button's restore.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(TanababaWebViewActivity.this, (float) 1);
            }
        });

    }

    //使背景变暗
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Sets the window alpha together with the dim flag; alpha 0.5 makes the activity itself
        // half transparent, and 1 returns it to opaque.
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is stored, not only login results, so onDestroy sees the most recent code.
        this.resultCode = resultCode;
        if (resultCode == 101) {
            state = data.getBooleanExtra("state", false);
            // Logged in from the page: it loads again with the user.
            webview.reload();
        }

    }
}
