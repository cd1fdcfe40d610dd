/*
 * Shows an article page in a WebView, with collect, share and comment controls around it. onCreate
 * reads an ArticleBean from the "DATA" extra and an int from "Type", configures the WebView, loads
 * the article URL and starts requests for the comment count, the read mark and the article
 * details. Every network reply comes back through mHandler, keyed by the message code given with
 * the request. The page's JavaScript calls the jsObj bridge, which posts to the same handler so
 * that screens open on the main thread. The type value chooses request parameters, which buttons
 * show and where back navigation leads.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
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
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.QuanZiDetailsWebViewActivity;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Control;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.fragment.AirtleFragment;
import cn.obnovio.weitaixin.fragment.PopFragment;
import cn.obnovio.weitaixin.fragment.bean.ZdkSearchBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.classroom.bean.ArtPLOneBean;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.countfetal.CountFetalActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ArticleMamiMoreActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ZsHospitalActivity;
import cn.obnovio.weitaixin.ui.mine.bean.QuanziPinLunBean;
import cn.obnovio.weitaixin.utils.AESUtils;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.utils.WxSdkUtils;
import cn.obnovio.weitaixin.widget.webUpload.ReWebChomeClient;
import cn.obnovio.weitaixin.widget.webUpload.ReWebViewClient;

import com.google.gson.Gson;
import com.jimmy.common.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements the chooser callback so ReWebChomeClient can report page titles and fullscreen video
 * here, and listens to layout changes of rlParent to tell when the soft keyboard opens or closes.
 */
public class CommonWebActivity extends BaseActivity implements
        ReWebChomeClient.OpenFileChooserCallBack,View.OnLayoutChangeListener{

    /**
     * The what codes that route the cancel-collect and collect replies to their cases in mHandler.
     */
    private static final int GET_CLASSROOM_BROWSELOG_QX = 5;
    private static final int GET_CLASSROOM_BROWSELOG_SC = 3;
    private static final String TAG = "ADMobGen_Log";

    @Bind(R.id.webview)
    WebView mWebView;

    /**
     * Left empty because onCreate sets the layout itself.
     */
    @Override
    public void setMyContentView() {
    }

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.re_back)
    ImageView reBack;

    @Bind(R.id.close)
    RelativeLayout close;

    @Bind(R.id.collect)
    ImageView collect;

    @Bind(R.id.share)
    ImageView share;

    @Bind(R.id.frameLayout)
    FrameLayout layoutComment;

    @Bind(R.id.tv_close_fragment)
    TextView tvCloseFragment;

    @Bind(R.id.tv_send)
    TextView tvSend;
    
    @Bind(R.id.input_layout)
    RelativeLayout rlInputLayout;

    @Bind(R.id.exception_net_layout)
    RelativeLayout exception_net_layout;

    @Bind(R.id.btn_todo)
    Button btnTodo;

    @Bind(R.id.reply_content)
    EditText reply_content;

    @Bind(R.id.news_num)
    TextView newsNum;

    @Bind(R.id.rl_msg)
    RelativeLayout rlMsg;

    @Bind(R.id.rl_see_more)
    RelativeLayout rlSeeMore;
    
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;

    @Bind(R.id.web_load_progressbar)
    ProgressBar mProgressBar;


    @Bind(R.id.videoLayout)
    FrameLayout videoLayout;

    @Bind(R.id.ll_title)
    LinearLayout ll_Title;

    /**
     * Set only while the page shows a fullscreen custom view; hideScreen must call it once to let
     * the WebView take the video back.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Non-null exactly while a fullscreen view sits in videoLayout; fullScreen uses it to refuse a
     * second one.
     */
    private View mCustomView;



    private Context mContext;


    /**
     * Comes from the "Type" extra, -1 when absent, and picks the comment type, the collect type,
     * the share URL form, which controls show and the back behaviour.
     */
    private int type;

    /**
     * 0 means unchanged, 1 means collected on this screen, 2 means collection cancelled on this
     * screen; types 3 and 4 pass it back to the caller as "isCollect".
     */
    private int collectOrNot = 0;

    private String urlTask = Urls.URL_NEW + "/v2/user/addUserPoints";

    /**
     * May be null when no extra was passed; the details reply (1002) replaces it with fresh data
     * from the server.
     */
    private ArticleBean data;

    /**
     * Set by the retry button; after that, each finished page load hides the error layout and
     * shows the WebView again.
     */
    private boolean isRelaod = false;

    /**
     * Written on the bridge thread by gotoWecenterDetail and read by case 191 of mHandler, since
     * that message carries no object.
     */
    private String threadId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initWebview, which uses the bound fields, and data
        // must be read first because initWebview loads data.getUrl().
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        
        // Registration is undone in onDestroy; without it onEventMainThread never receives comment
        // refresh events.
        EventBus.getDefault().register(this);

        data = this.getIntent().getParcelableExtra("DATA");
        Log.e(TAG, "onCreate: "+data );
        type = getIntent().getIntExtra("Type", -1);

        initWebview();
        // getOneAllComment dereferences data without a check, so it is called only when the extra
        // was present.
        if (data != null) {
            getOneAllComment(1);
        }

        if (data != null) {
            changeToReaded(data.getArticleId());
            // Type 8 skips the details request, so its collect icon depends on the isCollect value
            // carried in the extra alone.
            if (type != 8) {
                getData("" + data.getArticleId());
            }

        }

        initShow();
    }

    private void initWebview() {
        // Remote debugging of web contents is switched off on Lollipop and above unless
        // Control.isTrue is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !Control.isTrue) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // The user agent string comes from the application object so the server sees the same
        // value as elsewhere in the app.
        settings.setUserAgentString(WeiTaiXinApplication.instance.getUser_agent());
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        // ReWebChomeClient receives this activity as its callback, which is how showTitle,
        // fullScreen and hideScreen get called.
        mWebView.setWebChromeClient(new ReWebChomeClient(this));
        mWebView.setWebViewClient(new MyWebViewClient());
        // Pages reach JavaScriptInterface under the global name jsObj.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "jsObj");  //设置js回调接口

        // On API 16 and above these calls replace the earlier true value for file URL access, so
        // only the last setting applies.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            settings.setAllowFileAccessFromFileURLs(false); // 禁止不同源间访问数据
            settings.setAllowUniversalAccessFromFileURLs(false); // 禁止不同源间访问数据
        }

        // Without data nothing is loaded and the WebView stays blank.
        if (data != null) {
            mWebView.loadUrl(data.getUrl());
        }
    }

    private void initShow() {
        // Types 2 and 11 never show the collect button; otherwise its icon follows data's
        // isCollect, 1 meaning collected.
        if ((2 == type) || (11 == type)) {
            collect.setVisibility(View.GONE);
        } else {
            if (data != null) {
                if (1 == data.getIsCollect()) {
                    collect.setImageResource(R.mipmap.iv_shoucang_pre2ed);
                } else {
                    collect.setImageResource(R.mipmap.iv_shoucang_pre2);
                }
            }
            collect.setVisibility(View.VISIBLE);
        }
        share.setVisibility(View.VISIBLE);
        
        // The title text is shown only for types 7 and 8; INVISIBLE rather than GONE keeps its
        // space in the title bar.
        if (data != null && (7 == type || 8 == type)) {
            tvTitle.setText(data.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
        }

        // A quarter of the screen height is the threshold onLayoutChange uses to decide the
        // keyboard moved; on a 1920-pixel-high screen it is 480.
        keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 4;
        rlParent.addOnLayoutChangeListener(this);
        
        // The reply box grows from one to four lines as text is typed.
        reply_content.setMinLines(1);
        reply_content.setMaxLines(4);

        // The starting state: the send button is hidden and the see-more button shown; opening the
        // keyboard swaps them.
        tvSend.setVisibility(View.GONE);
        rlSeeMore.setVisibility(View.VISIBLE);
    }
    /**
     * 用于判断软键盘是否弹出
     */
    private int keyHeight;
    private PopFragment popFragment;

    /**
     * Receives network replies and bridge calls on the main thread, one case per what code. Codes
     * sent here with no case, such as 123 from getTaskData and 11111 from changeToReaded, are
     * dropped. msg.obj + "" turns a null object into the text "null".
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CLASSROOM_BROWSELOG_SC:
                    try {
                        String datas = msg.obj + "";
                        // The reply text goes through ParserNetsData.parser, and an empty result
                        // leaves the screen as it was.
                        String data = ParserNetsData.parser(mContext, datas);

                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.getInt("status") == 1) {
                                // The outer field is named explicitly because the local data
                                // string hides it.
                                if (CommonWebActivity.this.data != null) {
                                    CommonWebActivity.this.data.setIsCollect(1);
                                }
                                // Result code 1480 tells the calling screen that the collect state
                                // changed.
                                setResult(1480);
                                collectOrNot = 1;
                                collect.setImageResource(R.mipmap.iv_shoucang_pre2ed);
                                ToastUtil.show(mContext, "收藏成功");
                            } else {
                                // On a failed collect the icon returns to the not-collected image.
                                collect.setImageResource(R.mipmap.iv_shoucang_pre2);
                                ToastUtil.show(mContext, "收藏失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The cancel reply mirrors the collect case: on status 1 the icon, data and
                // collectOrNot move to the not-collected state, otherwise the collected icon
                // stays.
                case GET_CLASSROOM_BROWSELOG_QX:
                    try {
                        String datas = msg.obj + "";
                        String data = ParserNetsData.parser(mContext, datas);
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.getInt("status") == 1) {
                                setResult(1480);
                                collect.setImageResource(R.mipmap.iv_shoucang_pre2);
                                if (CommonWebActivity.this.data != null) {
                                    CommonWebActivity.this.data.setIsCollect(0);
                                }
                                collectOrNot = 2;
                                ToastUtil.show(mContext, "取消收藏");
                            } else {
                                collect.setImageResource(R.mipmap.iv_shoucang_pre2ed);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Plays the URL sent by showVideo in a separate player screen.
                case 150://显示videoview
                    String currentUrl = msg.obj + "";
                    Intent intent2Player = new Intent(CommonWebActivity.this.mContext, VideoViewActivity.class);
                    intent2Player.putExtra("currentUrl", currentUrl);
                    startActivity(intent2Player);
                    break;
                // Opens the profile data screen with the text sent by gotoCTD and finishes this
                // one, so back does not return to the article.
                case 112://显示补充资料页
                    String openstd = msg.obj + "";
                    Intent intent = new Intent(CommonWebActivity.this.mContext, CountFetalActivity.class);
                    intent.putExtra("openstd", openstd);
                    startActivity(intent);
                    finish();
                    break;
                // After a comment is posted, success clears and resets the input, closes the
                // keyboard and requests page 1 again to refresh the count; otherwise the server's
                // message is shown.
                case 986://发表评论
                    try {
                        String datas = msg.obj + "";
                        String data = ParserNetsData.parser(mContext, datas);
                        if (!TextUtils.isEmpty(data)) {
                            QuanziPinLunBean quanziPinLunBean = ParserNetsData.fromJson(data, QuanziPinLunBean.class);
                            if (quanziPinLunBean.getRsm().getStatus() == 1) {
                                if (reply_content != null) {
                                    reply_content.setText("");
                                    reply_content.setHint("我来说几句...");
                                    CommonUtil.closeKeybord(reply_content, mContext);
                                }
                                getOneAllComment(1);
                            } else {
                                ToastUtil.show(mContext, quanziPinLunBean.getRsm().getMsg());
                            }
                        } else {
                            ToastUtil.show(mContext, "评论失败，请重试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Sets the comment count badge: 42 shows as "42", 150 shows as "99+", and 0 hides
                // the badge.
                case 985:
                    //获取最新评论
                    try {
                        String datas = msg.obj + "";
                        String data = ParserNetsData.parser(mContext, datas);
                        if (!TextUtils.isEmpty(data)) {
                            resultBean = ParserNetsData.fromJson(data, ArtPLOneBean.class);

                            if (resultBean != null && resultBean.getRsm() != null && 1 == resultBean.getRsm().getStatus()) {
                                if (resultBean.getRsm().getComment_count() > 0) {
                                    if (resultBean.getRsm().getComment_count() < 100) {
                                        newsNum.setText("" + resultBean.getRsm().getComment_count());
                                    } else {
                                        newsNum.setText("99+");
                                    }
                                    rlMsg.setVisibility(View.VISIBLE);
                                } else {
                                    rlMsg.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtil.show(mContext, resultBean.getRsm().getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The article details reply replaces data and redraws the collect icon from its
                // isCollect; checkoutData has to accept the reply first.
                case 1002:
                    try {
                        String response = msg.obj + "";
                        if (ParserNetsData.checkoutData(mContext, response)) {
                            try {
                                String data = ParserNetsData.parser(mContext, response);
                                if (!TextUtils.isEmpty(data)) {
                                    ZdkSearchBean zdkSearch = ParserNetsData.fromJson(data, ZdkSearchBean.class);
                                    if (zdkSearch != null) {
                                        if (1 == zdkSearch.getStatus()) {
                                            if (zdkSearch.getData() != null) {
                                                CommonWebActivity.this.data = zdkSearch.getData();
                                                if (1 == zdkSearch.getData().getIsCollect()) {
                                                    collect.setImageResource(R.mipmap.iv_shoucang_pre2ed);
                                                } else {
                                                    collect.setImageResource(R.mipmap.iv_shoucang_pre2);
                                                }
                                            }
                                        }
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
                case 121:
                    try {
                        String url = msg.obj + "";
                        TextUtils.isEmpty(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Opens the thread page from the app's assets with the threadId stored by the
                // bridge and the two saved login values.
                case 191://内容页查看跟帖
                    Intent intent2Quanzi = new Intent(CommonWebActivity.this.mContext, QuanZiDetailsWebViewActivity.class);
                    intent2Quanzi.putExtra("url", "file:///android_asset/quanzi/html/wodetiezi.html?threadid=" + threadId);
                    intent2Quanzi.putExtra("yme__user_login", SPUtils.getString(mContext, "yme__user_login", ""));
                    intent2Quanzi.putExtra("yme__Session", SPUtils.getString(mContext, "yme__Session", ""));
                    intent2Quanzi.putExtra("is_from_article", true);
                    startActivity(intent2Quanzi);
                    break;

                // Opens the hospital list screen asked for by gotoHospitalList.
                case 190://显示医院列表
                    Intent intent3 = new Intent(CommonWebActivity.this.mContext, ZsHospitalActivity.class);
                    startActivity(intent3);
                    break;
            }

        }

    };
    /**
     * Latest video positions reported by the page; onPause sends them back to the page's videoTime
     * function.
     */
    private String currTime1;
    private String totalTime1;

    /**
     * WebView calls these methods on its own background thread rather than the main thread, so
     * each one that changes the UI only posts a message to mHandler.
     */
    class JavaScriptInterface {
        /**
         * 分享页面
         */
        @JavascriptInterface
        public void shareData(String title, String description, String img, String shareURL) {
        }

        /**
         * 显示医院列表
         */
        @JavascriptInterface
        public void gotoHospitalList() {
            mHandler.sendMessage(mHandler.obtainMessage(190));
        }

        /**
         * 内容页查看跟帖
         */
        @JavascriptInterface
        public void gotoWecenterDetail(final String threadId) {
            // An empty thread id is ignored and no screen opens.
            if (TextUtils.isEmpty(threadId)) return;
            CommonWebActivity.this.threadId = threadId;
            mHandler.sendMessage(mHandler.obtainMessage(191));
        }

        /**
         * 显示视频播放页面
         */
        @JavascriptInterface
        public void showVideo(String video_urL) {
            mHandler.sendMessage(mHandler.obtainMessage(150, video_urL));
        }

        /**
         * 显示补充资料页
         */
        @JavascriptInterface
        public void gotoCTD(String problem_detail) {
            mHandler.sendMessage(mHandler.obtainMessage(112, problem_detail));
        }

        /**
         * 调起微信客服
         *
         * @param url 含 url 与 kfid 的 JSON
         */
        @JavascriptInterface
        public void wechatService(String url) {
            // The argument must be JSON with string keys "url" and "kfid"; a missing key makes the
            // cast chain throw on the bridge thread, and nothing here catches it.
            HashMap<String, Object> weixin = new Gson().fromJson(url, HashMap.class);
            String url2 = ((String) weixin.get("url")).toString(); //这是客服网址
            String kfid2 = ((String) weixin.get("kfid")).toString();
            WxSdkUtils.wtxcustomer(CommonWebActivity.this, url2, kfid2);
        }

        @JavascriptInterface
        public void videoTime(String totalTime, String currTime) {
            Log.e("1111", "videoTime: " + totalTime + currTime);

            // Both values are kept only when both are non-empty, in preferences and in the fields
            // used by onPause.
            if (!TextUtils.isEmpty(totalTime) && !TextUtils.isEmpty(currTime)) {
                SPUtils.putString(mContext, "total_Time2", totalTime);
                SPUtils.putString(mContext, "curr_Times2", currTime);
                totalTime1 = totalTime;
                currTime1 = currTime;
            }
        }
    }

    /**
     * Records loaded URLs, keeps all navigation inside this WebView, and passes the user's id and
     * profile to each finished page.
     */
    private class MyWebViewClient extends ReWebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Every finished URL is appended; goBackAndFinish uses this list instead of the
            // WebView's own history.
            loadHistoryUrls.add(url);

            if (isRelaod) {
                if (exception_net_layout != null) {
                    exception_net_layout.setVisibility(View.GONE);
                }
                if (mWebView != null) {
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

            // These script calls run only after the page has finished loading, so the functions
            // shareUserId and userInfo must already exist in the page by then.
            view.loadUrl("javascript:shareUserId('" + SPUtil.getUserId(mContext) + "')");
            synCookies(mContext, url);



            // For a logged-in user the id and username are encrypted with AESUtils before being
            // passed to the page, and the avatar URL is built from Urls.USER_PIC, the user id and
            // headpic.
            if (SPUtil.isLogin(mContext)){
                //登录成功
                view.loadUrl("javascript:userInfo('" + AESUtils.encrypt(SPUtil.getCurrentUserInfo(mContext).id + "",
                        "AES_KEY_16_CHARS","AES_IV_16_CHARS_") + "','" +
                        AESUtils.encrypt(SPUtil.getCurrentUserInfo(mContext).username,"AES_KEY_16_CHARS","AES_IV_16_CHARS_")
                        + "','" + Urls.USER_PIC
                        + SPUtil.getCurrentUserInfo(mContext).id + "/" + SPUtil.getCurrentUserInfo(mContext).headpic + "')");
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so such a page fails instead of showing.
            handler.cancel();
        }

        /**
         * Each link is loaded in this same WebView and true stops the system from handling it, so
         * every page passes through onPageFinished and is recorded.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mWebView.loadUrl(url);
            return true;
        }

        /**
         * A load error hides the video and web views and shows the error layout. Its retry button
         * is given a new listener on each error; once connected it sets isRelaod and reloads the
         * article URL, not failingUrl.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            videoLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            exception_net_layout.setVisibility(View.VISIBLE);

            exception_net_layout.findViewById(R.id.btn_todo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!NetsUtils.isNetWorkConnected(mContext)) {
                        ToastUtils.showShortToast(mContext, getString(R.string.net_excep_txt));
                        return;
                    }
                    isRelaod = true;
                    if (data != null) {
                        synCookies(mContext, data.getUrl());
                        mWebView.loadUrl(data.getUrl());
                    }
                }
            });
        }
    }


    /**
     * One handler for all clickable ids, wired by the ViewBinder; each case is picked by the
     * clicked view's id.
     */
    @OnClick({R.id.close, R.id.re_back, R.id.collect, R.id.share,
            R.id.reply_content,
            R.id.rl_see_more,
            R.id.tv_close_fragment,
            R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.finish();
                break;
            case R.id.re_back:
                goBackAndFinish();

                break;
            // Toggles the collect state from data's isCollect, which the reply cases in mHandler
            // update on success, so the next tap sends the opposite request.
            case R.id.collect:
                if (SPUtil.isLogin(mContext)) {
                    if (data != null) {
                        int i = data.getIsCollect();
                        if (i == 1) {
                            cancleShouCang(data.getArticleId() + "");
                        } else {
                            shouCang(data.getArticleId() + "");
                        }
                    }
                } else {
                    unloginRemide();
                }

                break;
            case R.id.share:
                showPopwindow();
                break;
            // Removes any earlier PopFragment before adding a new one for this article and type
            // into the frameLayout container with tag "f2", then shows that container and its
            // close text.
            case R.id.rl_see_more:
                if (popFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(popFragment).commit();
                }
                if (data != null) {
                    popFragment = PopFragment.newInstance(data.getArticleId() + "", type + "");
                    getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, popFragment, "f2").commit();
                }
                tvCloseFragment.setVisibility(View.VISIBLE);
                layoutComment.setVisibility(View.VISIBLE);

                break;

            // For a logged-in user, switches the bar to send mode, focuses the reply box and opens
            // the keyboard.
            case R.id.reply_content:
                if (SPUtil.isLogin(mContext)) {
                    rlSeeMore.setVisibility(View.GONE);
                    tvSend.setVisibility(View.VISIBLE);
                    reply_content.setHint("我来说几句...");
                    reply_content.setFocusable(true);
                    reply_content.setFocusableInTouchMode(true);
                    reply_content.requestFocus();
                    reply_content.performClick();
                    CommonUtil.openKeybord(reply_content, mContext);
                    reply_content.requestLayout();
                } else {
                    unloginRemide();
                }
                break;

            // Undoes see-more and reply mode: removes the fragment, hides its container, shows
            // see-more instead of send, clears the input and closes the keyboard.
            case R.id.tv_close_fragment:
                if (popFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(popFragment).commit();
                    popFragment = null;
                }

                tvCloseFragment.setVisibility(View.GONE);
                layoutComment.setVisibility(View.GONE);
                rlSeeMore.setVisibility(View.VISIBLE);
                tvSend.setVisibility(View.GONE);
                reply_content.setText("");
                reply_content.setHint("我来说几句...");
                CommonUtil.closeKeybord(reply_content, mContext);

                break;

            // WTXUtils.isDoubleClick guards against posting the same comment twice from repeated
            // taps.
            case R.id.tv_send://发送评论
                if (SPUtil.isLogin(mContext)) {
                    //登录成功
                    if (!WTXUtils.isDoubleClick()) {
                        getOneComment();
                    }

                } else {
                    //未登录
                    unloginRemide();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AnQuanYongYao"); //统计页面
        MobclickAgent.onResume(this); //统计时长
        // pauseTimers in onPause stops JavaScript timers for all WebViews in the process, so they
        // must be resumed here.
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AnQuanYongYao"); //统计页面
        MobclickAgent.onPause(this); //统计时长

        // Sends the saved video times to the page before pausing it; before the page has reported
        // any, both arrive as the text "null".
        mWebView.loadUrl("javascript:videoTime('" + totalTime1 + "','" + currTime1 + "')");
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen video; only outside fullscreen does it go back in the page
        // or leave the screen. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                hideScreen();
            } else {
                goBackAndFinish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
    
   
    @Subscribe
    public void onEventMainThread(MessageEvent event) {

        // Only id 111 with message "pinlun_refresh" matters: a new comment was posted elsewhere,
        // so the count is fetched again.
        switch (event.getId()) {
            case 111:
                if ("pinlun_refresh".equals(event.getMessage())) {
                    //评论列表返回有新的评论
                    getOneAllComment(1);
                }
                break;
            default:
                break;
        }

    }
    
   
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The WebView is detached from its parent before destroy(), then the views are unbound.
        if (mWebView != null) {
            //先从父布局移除WebView，再调用destroy()
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            videoLayout.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        ButterKnife.unbind(this);
        collectOrNot = 0;
        // Resets the saved "Article_role" value to 0 each time this screen is destroyed.
        SPUtils.putInt(mContext, "Article_role", 0);
        super.onDestroy();
    }

    /**
     * Page titles overwrite tvTitle's text, but its visibility is set only in initShow, so they
     * appear only for types 7 and 8.
     */
    @Override
    public void showTitle(WebView view, String title) {

        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {

    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {

    }

    /**
     * A second fullscreen request while one is showing is refused through its callback. Otherwise
     * the view moves into videoLayout, the page and bars are hidden and landscape is forced;
     * isFullScreen is set by onConfigurationChanged, not here.
     */
    @Override
    public void fullScreen(View view, WebChromeClient.CustomViewCallback callback) {
        if (mCustomView != null) {
            callback.onCustomViewHidden();
        } else {
            mCustomView = view;
            videoLayout.addView(mCustomView);
            mCustomViewCallback = callback;
            mWebView.setVisibility(View.GONE);
            ll_Title.setVisibility(View.GONE);
            rlInputLayout.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void hideScreen() {
        // The page and title bar come back even when no custom view is showing; on Huawei devices
        // the input bar is not restored.
        mWebView.setVisibility(View.VISIBLE);
        ll_Title.setVisibility(View.VISIBLE);
        if (!WTXUtils.isHuaWei()){
            rlInputLayout.setVisibility(View.VISIBLE);
        }
        
        if (mCustomView == null) {
            return;
        }

        mCustomView.setVisibility(View.GONE);

        videoLayout.removeView(mCustomView);

        // The callback is called before mCustomView is cleared, so fullScreen will accept a new
        // view afterwards.
        mCustomViewCallback.onCustomViewHidden();

        mCustomView = null;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * Clears session cookies, then sets a userId cookie for url holding the saved user id, or an
     * empty value when there is none; an empty url sets no cookie. The final sync writes the
     * cookies out.
     */
    private void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除  
        if (!TextUtils.isEmpty(SPUtil.getUserId(context))) {
            if (!TextUtils.isEmpty(url)) {
                cookieManager.setCookie(url, "userId=" + SPUtil.getUserId(context));
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                cookieManager.setCookie(url, "userId=");
            }
        }


        CookieSyncManager.getInstance().sync();
    }

    /**
     * Kept in step with the screen orientation by onConfigurationChanged and read by the back key
     * and keyboard handling.
     */
    private boolean isFullScreen = false;
    private List<String> loadHistoryUrls = new ArrayList<>();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the bars and makes the window fullscreen; portrait reverses this, except
        // that the input bar stays hidden on Huawei devices.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                isFullScreen = true;
                ll_Title.setVisibility(View.GONE);
                rlInputLayout.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                isFullScreen = false;
                ll_Title.setVisibility(View.VISIBLE);
                if (!WTXUtils.isHuaWei()){
                    rlInputLayout.setVisibility(View.VISIBLE);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom on either side is ignored, as on the first layout. With keyHeight 480, a
        // bottom moving from 1800 to 1000 shrinks by 800 and counts as the keyboard opening;
        // growing back by more than 480 counts as it closing. In fullscreen neither changes
        // anything.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            //软键盘弹起
            if (!isFullScreen) {
                if (!WTXUtils.isHuaWei()){
                    rlInputLayout.setVisibility(View.VISIBLE);
                }
                tvSend.setVisibility(View.VISIBLE);
                rlSeeMore.setVisibility(View.GONE);
            }


        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //软键盘收起
            if (!isFullScreen) {
                if (!WTXUtils.isHuaWei()){
                    rlInputLayout.setVisibility(View.VISIBLE);
                }
                tvSend.setVisibility(View.GONE);
                rlSeeMore.setVisibility(View.VISIBLE);
            }
        }
    }
  

    /**
     * Last comment count reply, kept by case 985.
     */
    private ArtPLOneBean resultBean;
    private int fsType;


    /**
     * Shows a toast for each share outcome; a WEIXIN_FAVORITE result is reported as a collect
     * rather than a share.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.show(mContext, "收藏成功啦");
            } else {
                ToastUtil.show(mContext, "分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(mContext, "分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(mContext, "分享取消了");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Shows the share panel at the bottom and dims the window to half alpha. Cancel and dismiss
     * restore full alpha. The platform buttons share but leave the panel open. The transparent
     * background drawable together with setFocusable lets a tap outside the panel dismiss it.
     */
    private void showPopwindow() {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindowlayout, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        //透明背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        backgroundAlpha(0.5f);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation((View) findViewById(R.id.share), Gravity.BOTTOM, 0, 0);

        TextView cancleshare = (TextView) view.findViewById(R.id.tv_cancelshare);
        cancleshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "Share_Cancle"); //取消分享
                window.dismiss();
                backgroundAlpha(1f);
            }
        });

        LinearLayout firend = (LinearLayout) view.findViewById(R.id.wchatfriends);
        firend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "Share_Friend_Circle"); //分享朋友圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        LinearLayout wechatfrend = (LinearLayout) view.findViewById(R.id.weichatfriend);
        wechatfrend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "Share_WeiXin_Friend"); //分享给微信朋友
                share(SHARE_MEDIA.WEIXIN);
            }
        });

        LinearLayout sina = (LinearLayout) view.findViewById(R.id.sina);
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "Share_XinLang"); //分享到新浪微博
                share(SHARE_MEDIA.SINA);
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, from 0.5 while the share panel is open
        // to 1 when it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void share(SHARE_MEDIA share_media) {
        if (data != null) {
            String url;
            // Types 1 and 2 share the article URL with "?userId=" and the current user id
            // appended; the others share it as is.
            if ((type != 1) && (type != 2)) {
                url = data.getUrl();
            } else {
                url = data.getUrl() + "?userId=" + SPUtil.getUserId(mContext);
            }
        
            UMWeb web = new UMWeb(url);
            web.setTitle(data.getTitle());//标题
            web.setDescription(data.getSubstring());//描述


            // The article cover is used as the thumbnail, or the bundled share image when there is
            // no cover.
            if(!TextUtils.isEmpty(data.getCover())) {
                web.setThumb(new UMImage(mContext, data.getCover()));
            } else {
                web.setThumb(new UMImage(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share)));
            }
            
            new ShareAction(this)
                    .withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .share();
        }

        // The points task request is sent for every share tap, even when data is null and nothing
        // was shared.
        getTaskData();
    }

    /**
     * Only opens the login screen; the pending action is not repeated after logging in.
     */
    private void unloginRemide() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    private void shouCang(String sid) {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(this));
            params.put("articleId", sid);
            // The collect type sent is "8" or "7" for those types and "0" for all others.
            if (8 == type) {
                params.put("type", "8");
            } else if (7 == type) {
                params.put("type", "7");
            } else {
                params.put("type", "0");
            }
            NetsUtils.requestPost(this, params, Urls.WEB_PRE_ARTICLE, mHandler, GET_CLASSROOM_BROWSELOG_SC);
        } else {
            // Without a network the page is swapped for the error layout, the same as a load
            // error.
            videoLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            exception_net_layout.setVisibility(View.VISIBLE);
        }
    }

    private void cancleShouCang(String articleID) {

        if (NetsUtils.isNetWorkConnected(CommonWebActivity.this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(this));
            params.put("articleId", articleID);
            // Cancelling sends only user and article ids, with no type, and its reply goes to case
            // 5 of mHandler.
            NetsUtils.requestGetAES(this, params, Urls.WEB_CACLE_ARTICLE, mHandler, GET_CLASSROOM_BROWSELOG_QX);
        } else {
            videoLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            exception_net_layout.setVisibility(View.VISIBLE);
        }
    }


    private void getTaskData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            // Task id "8" is sent with code 123, which mHandler has no case for, so the reply is
            // ignored.
            params.put("taskId", "8");
            NetsUtils.requestGet(mContext, params, urlTask, mHandler, 123);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private void changeToReaded(int articleId) {
        if (NetsUtils.isNetWorkConnected(CommonWebActivity.this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(CommonWebActivity.this));
            // The article id is sent only for a logged-in user; the user id is always sent, and
            // the 11111 reply is ignored.
            if (SPUtil.isLogin(mContext)) {
                params.put("articleId", articleId + "");
            }
            NetsUtils.requestGetAES(CommonWebActivity.this, params, Urls.URL_CMS + "/cms/mamibb/modify/article/read", mHandler, 11111);
        }
    }

    /**
     * data must be non-null here. comment_type is "1" for type 7, "2" for type 8 and "0"
     * otherwise, and the user id is added only when logged in; the reply goes to case 985.
     */
    private void getOneAllComment(int page) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("article_id", data.getArticleId() + "");
            if (7 == type) {
                params.put("comment_type", "1");
            } else if (8 == type) {
                params.put("comment_type", "2");
            } else {
                params.put("comment_type", "0");
            }
            if (SPUtil.isLogin(mContext)) {
                params.put("user_id", SPUtil.getUserId(mContext));
            }
            params.put("page", page + "");
            NetsUtils.requestPost(mContext, params, Urls.ARTICLE_PINLUN + "/get_comment_one", mHandler, 985);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    //请求网络发送评论
    private void getOneComment() {

        // Text is trimmed first, so only spaces count as empty and "  good " is rejected as 4
        // characters, below the 5 needed.
        if (TextUtils.isEmpty(reply_content.getText().toString().trim())) {
            ToastUtil.showShortToast(mContext, "请输入评论内容");
            return;
        }

        if (reply_content.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(mContext, "评论内容不能少于5个字");
            return;
        }
        Log.e(TAG, "getOneComment: " + data.toString());
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // Uses the same comment_type mapping as getOneAllComment; the reply goes to case 986.
            params.put("article_id", data.getArticleId() + "");

            if (7 == type) {
                params.put("comment_type", "1");
            } else if (8 == type) {
                params.put("comment_type", "2");
            } else {
                params.put("comment_type", "0");
            }
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("content", reply_content.getText().toString().trim());
            NetsUtils.requestPost(mContext, params, Urls.ARTICLE_PINLUN + "/comment_one_add", mHandler, 986);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private void goBackAndFinish() {
        if (reply_content != null) {
            CommonUtil.closeKeybord(reply_content, mContext);
        }
        // With history [A, B, C], B is taken, C and B are removed leaving [A], and loading B
        // appends it again to give [A, B]. With one entry or fewer the screen simply finishes.
        if (mWebView.canGoBack()) {
            if (loadHistoryUrls.size() > 1) {
                String url = loadHistoryUrls.get(loadHistoryUrls.size() - 2);
                loadHistoryUrls.remove(loadHistoryUrls.size() - 1);
                if (loadHistoryUrls.size() > 0) {
                    loadHistoryUrls.remove(loadHistoryUrls.size() - 1);
                }
                mWebView.loadUrl(url);
            } else {
                finish();
            }
        } else {
            // When the page cannot go back, type 0 opens the main screen on tab 2 and type 2
            // returns to an existing main screen through FLAG_ACTIVITY_CLEAR_TOP.
            if (0 == type) {
                WeiTaiXinApplication.getInstance().setShow_zixun_tab(2);
                Intent intent = new Intent(CommonWebActivity.this, MainActivity.class);
                CommonWebActivity.this.startActivity(intent);
                finish();
            } else if (1 == type) {
                finish();
            } else if (2 == type) {
                Intent searchIntent = new Intent(mContext, MainActivity.class);
                searchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(searchIntent);
                finish();
            } else if (3 == type) {
                Intent intent = new Intent(mContext, AirtleFragment.class);
                intent.putExtra("articalID", data.getArticleId());
                intent.putExtra("isCollect", collectOrNot);
                if (!TextUtils.isEmpty(data.getBrowseNum())) {
                    if (!data.getBrowseNum().contains("万")) {
                        intent.putExtra("browserNum", Integer.valueOf(data.getBrowseNum()));
                    }
                } else {
                    intent.putExtra("browserNum", 0);
                }


                setResult(112, intent);
            } else if (4 == type) {
                Intent intent = new Intent(mContext, ArticleMamiMoreActivity.class);
                intent.putExtra("articalID", data.getArticleId());
                intent.putExtra("isCollect", collectOrNot);
                if (!TextUtils.isEmpty(data.getBrowseNum())) {
                    if (!data.getBrowseNum().contains("万")) {
                        intent.putExtra("browserNum", Integer.valueOf(data.getBrowseNum()));
                    }
                } else {
                    intent.putExtra("browserNum", 0);
                }

                setResult(113, intent);
            } else if (5 == type) {
                setResult(112);
            } else if (6 == type) {
                setResult(112);
            } else if (9 == type) {
                setResult(112);
            }
            // Every type leaves the screen here except 0 and 2, which have already finished.
            finish();
        }
    }

    /**
     * Requests the full article by id; the reply goes to case 1002, which replaces data and the
     * collect icon.
     */
    private void getData(String articleId) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("id", articleId);
            params.put("userId", SPUtil.getUserId(mContext));
            String url = Urls.URL_CMS + "/cms/mamibb/v2_2_8/getArticleById";
            NetsUtils.requestGetAES(mContext, params, url, mHandler, 1002);
        }
    }

}
