/*
 * Hosts a full-screen X5 web view that loads a URL taken from the launching intent. It also
 * exposes a "jsObj" bridge through which page script can close the activity, start a WeChat
 * payment, share via Umeng, open native screens and read stored user values. Payment results
 * arrive later over EventBus and are pushed back to the page as javascript:success(...) calls, so
 * the registration in onCreate must stay paired with the unregistration in onDestroy. Every close
 * goes through toFinish, whose flag decides whether a result code and the page-supplied data
 * string reach the caller. The web view is resumed, paused and destroyed along with the activity.
 */
package cn.obnovio.weitaixin.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.bean.ShareAblumBean;
import cn.obnovio.weitaixin.ui.mine.activity.HelpFedbkActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WxSdkUtils;
import cn.obnovio.weitaixin.widget.X5WebView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 无标题的web页面，采用X5WewbView加载h5
 */

public class NoTitleWebActivity extends BaseActivity {
    /**
     * Filled by the generated ViewBinder during ButterKnife.bind and nulled by ButterKnife.unbind,
     * so it is only usable between onCreate and the end of onDestroy.
     */
    @Bind(R.id.webview)
    X5WebView mX5WebView;

    private Context mContext;

    private String webViewUrl;
    private int totalNum;
    /**
     * Launch mode from the "where_from" extra, default 0; 100 adds query parameters in init, while
     * 105 and 106 change what the back key does in onKeyDown.
     */
    private int whereFrom;

    /**
     * Last string the page passed to the bridge's setResult; toFinish(103) hands it back as the
     * "data" extra only when it is non-empty.
     */
    private String data;

    /**
     * Endpoint hit by getTaskData after each share attempt, with taskId 18.
     */
    private String urlTask = Urls.URL_NEW + "/v2/user/addUserPoints";

    /**
     * Reports the share outcome by toast; onResult singles out only the WEIXIN_FAVORITE platform,
     * and every other platform gets the plain success text.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.show(NoTitleWebActivity.this, "收藏成功啦");
            } else {
                ToastUtil.show(NoTitleWebActivity.this, "分享成功啦");
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(NoTitleWebActivity.this, "分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(NoTitleWebActivity.this, "分享取消了");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Passed to NetsUtils.requestGet as the reply target; the callback handles nothing and returns
     * false, so replies to the task request are not acted on here.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_web);
        mContext = this;
        ButterKnife.bind(this);
        // Lets onEventMainThread receive WebPayStatus events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        webViewUrl = getIntent().getStringExtra("web_view_url");
        totalNum = getIntent().getIntExtra("total_Num", 0);
        whereFrom = getIntent().getIntExtra("where_from", 0);

        // The hardware-acceleration window flag is set before init starts loading the page.
        initHardwareAccelerate();
        init();
    }

    private void init() {
        // The extension is null-checked; when it is absent the scroll-bar settings are skipped and
        // the page still loads.
        if (mX5WebView.getX5WebViewExtension() != null) {
            mX5WebView.getX5WebViewExtension().setHorizontalScrollBarEnabled(false); //水平不显示小方块
            mX5WebView.getX5WebViewExtension().setVerticalScrollBarEnabled(false); //垂直不显示小方块
        }

        // Page script reaches the JavaScriptInterface methods as jsObj.name(...); adding it before
        // loadUrl makes it available to the first page.
        mX5WebView.addJavascriptInterface(new JavaScriptInterface(), "jsObj");
        if (100 == whereFrom) {
            // For example, a URL U with user id 42 and totalNum 5 becomes U?userId=42&totalNum=5;
            // "?" is appended as is, so U is expected to carry no query string.
            mX5WebView.loadUrl(webViewUrl + "?userId=" + SPUtil.getUserId(mContext)
                    + "&totalNum=" + totalNum);
        } else if (101 == whereFrom) {
            mX5WebView.loadUrl(webViewUrl);
        } else {
            mX5WebView.loadUrl(webViewUrl);
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * 启用硬件加速
     */
    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK holds the API level as a string; a parse failure is swallowed by
            // the catch and acceleration is left unset.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setMyContentView() {

    }


    class JavaScriptInterface {

        /**
         * 关闭当前webview页面
         */
        @JavascriptInterface
        public void isFinish() {
            Log.e("TAG", "isFinish: ");
            // Flag 103 returns the stored data string, if any, to the caller before finishing.
            toFinish(103);
        }

        @JavascriptInterface
        public void goBack() {
            // Called on the bridge's thread; the web view is used on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Steps back in web history first; only when there is none does the page's
                    // back request close the activity.
                    if (mX5WebView != null && mX5WebView.canGoBack()) {
                        mX5WebView.goBack();
                        return;
                    }

                    toFinish(103);
                }
            });
        }

        @JavascriptInterface
        public void coupleBack() {
            Intent intent = new Intent(mContext, HelpFedbkActivity.class);
            startActivity(intent);
        }


        @JavascriptInterface
        public void pay(String value) {
            // The JSON value supplies the payment fields that wxPaySDK copies into a PayReq.
            WeichatPayInfoBean.DataBean mWeichatPayInfoBean =
                    ParserNetsData.fromJson(value, WeichatPayInfoBean.DataBean.class);

            wxPaySDK(mWeichatPayInfoBean);
        }

        @JavascriptInterface
        public String getUserId() {
            return SPUtil.getUserId(mContext);
        }

        @JavascriptInterface
        public void wechatService(String jsonStr) {
            Gson gson = new Gson();
            // Expects a JSON object with "url" and "kfid" fields, which are passed unchanged to
            // WxSdkUtils.wtxcustomer.
            HashMap<String, String> hashMap = gson.fromJson(jsonStr, HashMap.class);

            String url = hashMap.get("url").toString();
            String kfid = hashMap.get("kfid").toString();
            WxSdkUtils.wtxcustomer(mContext, url, kfid);
        }

        @JavascriptInterface
        public void isDone() {
            // Flag 104 sets result code 104 with no intent, so any stored data string is not
            // returned.
            toFinish(104);
        }

        @JavascriptInterface
        public void setResult(String data) {
            // Only stored here; it reaches the caller when the activity closes through
            // toFinish(103).
            NoTitleWebActivity.this.data = data;
        }

        @JavascriptInterface
        public void needToLogin(String needToLogin) {
            // The argument is unused; request code 111 makes onActivityResult reload the page once
            // the login screen returns with an intent.
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("action", true);
            startActivityForResult(intent, 111);
        }

        @JavascriptInterface
        public String getYmeLogin() {
            // Returns an empty string when nothing is stored, so the page sees "" rather than
            // null.
            return SPUtils.getString(mContext, "yme__user_login", "");
        }

        @JavascriptInterface
        public String getYmeSession() {
            return SPUtils.getString(mContext, "yme__Session", "");
        }


        @JavascriptInterface
        public void shareAlbum(String shareAblum) {
            ShareAblumBean mShareAblumBean =
                    ParserNetsData.fromJson(shareAblum, ShareAblumBean.class);


            // Type 1 shares to WEIXIN_CIRCLE, 2 to WEIXIN, and any other value to SINA.
            if (1 == mShareAblumBean.getType()) {
                h5Share(SHARE_MEDIA.WEIXIN_CIRCLE, mShareAblumBean.getTitle(), mShareAblumBean.getDescribe(),
                        mShareAblumBean.getUrl(), mShareAblumBean.getPictureUrl());
            } else if (2 == mShareAblumBean.getType()) {
                h5Share(SHARE_MEDIA.WEIXIN, mShareAblumBean.getTitle(), mShareAblumBean.getDescribe(),
                        mShareAblumBean.getUrl(), mShareAblumBean.getPictureUrl());
            } else {
                h5Share(SHARE_MEDIA.SINA, mShareAblumBean.getTitle(), mShareAblumBean.getDescribe(),
                        mShareAblumBean.getUrl(), mShareAblumBean.getPictureUrl());
            }
        }


        /**
         * 跳转个人主页
         */
        @JavascriptInterface
        public void goHomePage(String shareAblum) {
            // The argument is the target user id; when it equals the current user's own id,
            // nothing happens and no event is logged.
            if (shareAblum.equals(SPUtil.getUserId(mContext))) {
                return;
            }
            MobclickAgent.onEvent(mContext, "cwkj_yhapp_00055");
            Intent intent = new Intent(mContext, PersonActivity.class);
            intent.putExtra("user_id", shareAblum);
            startActivity(intent);
        }

        @JavascriptInterface
        public void pkShare(String shareUrl) {
            // Passing "1" as the picture URL makes h5Share use the bundled share_pk image instead
            // of a remote thumbnail.
            h5Share(SHARE_MEDIA.WEIXIN, "宝妈PK", "答题对战就差你了，快来和好友比拼吧。", shareUrl, "1");
        }

        @JavascriptInterface
        public String getUserInfo() {
            // Returns the stored current-user object rendered by toString2.
            return SPUtil.getCurrentUserInfo(mContext).toString2();
        }

        /* 摇一摇功能
         * */

        @JavascriptInterface
        public void isShake() {
            Vibrator vibrator = (Vibrator) NoTitleWebActivity.this.getSystemService(Context.VIBRATOR_SERVICE);//获得系统震动服务

            // Vibrates for 300 ms.
            vibrator.vibrate(300);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order matters: web history is tried first; mode 105 then hands the key to the page and
        // keeps the activity open; otherwise the activity closes with flag 106 or 103.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键 时的操作
            if (mX5WebView != null && mX5WebView.canGoBack()) {
                mX5WebView.goBack();
                return true;
            }

            if (whereFrom == 105) {
                // The activity does not finish here and stays open until the page closes it
                // through the bridge; the page must define onClickLeft.
                mX5WebView.loadUrl("javascript:onClickLeft()");
                return true;
            }

            if (whereFrom == 106) {
                // Flag 106 matches neither branch in toFinish, so no result is set and the caller
                // gets whatever result was set earlier.
                toFinish(106);
            } else {
                toFinish(103);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (null != mX5WebView) {
            // The web view is detached from its parent and emptied before destroy, so it has left
            // the view tree when its resources are released.
            ViewGroup parent = (ViewGroup) mX5WebView.getParent();
            if (parent != null) {
                parent.removeView(mX5WebView);
            }

            mX5WebView.removeAllViews();
            mX5WebView.destroy();
        }
        // Unbinding comes last because the null checks above rely on mX5WebView still being set.
        ButterKnife.unbind(this);
    }


    /**
     * Builds a web-link share. An empty picture URL uses the umeng_share image, "1" uses share_pk,
     * and any other value is loaded as a remote thumbnail.
     */
    private void h5Share(SHARE_MEDIA platform, String title, String descriopt, String webUrl, String pictureUrl) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(descriopt);
        if (TextUtils.isEmpty(pictureUrl)) {
            web.setThumb(new UMImage(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share)));
        } else if ("1".equals(pictureUrl)) {
            web.setThumb(new UMImage(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.share_pk)));
        } else {
            web.setThumb(new UMImage(NoTitleWebActivity.this, pictureUrl));
        }

        new ShareAction(NoTitleWebActivity.this).withMedia(web).setPlatform(platform).setCallback(umShareListener).share();

        // Runs right after share() is issued rather than from the listener, so the points request
        // goes out even if the share later fails or is cancelled.
        getTaskData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an intent is ignored, so request 111 reloads the page only when the
        // login screen returned one.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 111: //重新加载
                if (null != mX5WebView) {
                    mX5WebView.reload();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mX5WebView != null) {
            mX5WebView.onResume();
        }
    }

    /**
     * 切到后台时暂停webview
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mX5WebView != null) {
            mX5WebView.onPause();
        }
    }


    /**
     * 根据标记来决定关闭当前页面时需不需要刷新数据
     *
     * @param flag 标记
     */
    private void toFinish(int flag) {
        // Only 104 and 103 set a result; any other flag, such as 106, finishes with whatever
        // result was set before.
        if (104 == flag) {
            setResult(flag);
        } else if (103 == flag) {
            // When data is empty or null, flag 103 sets no result either, and the caller sees the
            // default result.
            if (!TextUtils.isEmpty(data)) {
                Intent intent = new Intent();
                intent.putExtra("data", data);
                setResult(flag, intent);
            }
        }
        finish();
    }

    private void getTaskData() {
        // When offline, the user gets a toast and no request is sent; when online, the reply goes
        // to mHandler with what code 1.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("taskId", "18");
            NetsUtils.requestGet(mContext, params, urlTask, mHandler, 1);
        } else {
            ToastUtil.show(mContext, this.getString(R.string.net_excep_txt));
        }
    }


//---------------------------------------微信支付开始--------------------------------------

    //调起微信支付
    private void wxPaySDK(WeichatPayInfoBean.DataBean mWeichatPayInfoBean) {
        try {
            String appId = mWeichatPayInfoBean.getAppId();
            // The app is registered with the page-supplied appId before any request is sent; a
            // missing WeChat app or one below PAY_SUPPORTED_SDK_INT stops with a toast.
            IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);
            api.registerApp(appId);
            if (!api.isWXAppInstalled()) {
                ToastUtil.show(this, "请安装微信应用");
                return;
            }

            if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                ToastUtil.show(this, "当前版本不支持支付功能!");
                return;
            }

            PayReq request = new PayReq();
            request.appId = mWeichatPayInfoBean.getAppId();
            request.partnerId = mWeichatPayInfoBean.getPartnerId();
            request.prepayId = mWeichatPayInfoBean.getPrePayId();
            request.nonceStr = mWeichatPayInfoBean.getNoncestr();
            request.timeStamp = mWeichatPayInfoBean.getTimestamp();
            request.packageValue = mWeichatPayInfoBean.getPackageField();
            request.sign = mWeichatPayInfoBean.getSign();

            // The appId is also saved under the "appid" key before the request is sent.
            SPUtils.putString(this, "appid", mWeichatPayInfoBean.getAppId());

            // The outcome is not returned here; it arrives later as a WebPayStatus event handled
            // by onEventMainThread.
            api.sendReq(request);
        } catch (Exception e) {
            // Any exception here is only printed, and the page then receives no success callback.
            e.printStackTrace();
        }
    }


    @Subscribe
    public void onEventMainThread(WebPayStatus payStatus) {
        // Maps the SDK code to the page's success(): failure -1 becomes -1, success 0 becomes 1,
        // and cancel -2 becomes 0; any other code sends nothing.
        if (payStatus.getCode() == -1) { //微信支付失败
            mX5WebView.loadUrl("javascript:success(-1)");
        } else if (payStatus.getCode() == 0) { //微信支付成功
            mX5WebView.loadUrl("javascript:success(1)");
        } else if (payStatus.getCode() == -2) { //微信支付取消
            mX5WebView.loadUrl("javascript:success(0)");
        }

    }

//---------------------------------------微信支付结束--------------------------------------


}
