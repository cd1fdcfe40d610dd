/*
 * Shows a shop page in a WebView. On creation it configures the WebView, then posts the user id to
 * the Jd_shop URL. When the reply arrives on mHandler, it loads the login URL from that reply and
 * keeps its businessId and kfLink for the customer-service button. Links starting with weixin or
 * alipay are handed to other apps through ACTION_VIEW intents instead of being loaded in the page,
 * and Back walks the WebView history before closing the screen.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Control;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.JdShopBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.ProtocolActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WxSdkUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.LinkedHashMap;

public class JdShopActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Both stay null until a reply with status 1 has been parsed; before that, the tv_custom click
     * passes nulls to WxSdkUtils.wtxcustomer.
     */
    private String businessId, kfLink;
    private WebView webview;
    private TextView tvCustom, tvRe;

    /**
     * Order matters: the layout must be set before initView looks up views, and initView must set
     * up webview before getUrl's reply can call loadUrl on it.
     */
    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_jd);
        initView();
        getUrl();
    }


    @Override
    public void initData() {

    }


    @Override
    public void initHandler() {
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCustom = (TextView) findViewById(R.id.tv_custom);
        tvRe = (TextView) findViewById(R.id.tv_re);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        webview = (WebView) findViewById(R.id.webview);

        ivBack.setOnClickListener(this);
        tvCustom.setOnClickListener(this);
        tvRe.setOnClickListener(this);


        // Remote debugging of WebView contents is switched off only when Control.isTrue is false;
        // otherwise the setting is left as it is. The call exists from Lollipop, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!Control.isTrue) {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebSettings webSettings = webview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(WeiTaiXinApplication.instance.getUser_agent());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources rather than
            // blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webview.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);

        // These setters exist from Jelly Bean, the first level above ICE_CREAM_SANDWICH_MR1. The
        // block repeats the file-URL restriction and also blocks universal access from file URLs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Hand WeChat and Alipay links over to the external apps
        webview.setWebViewClient(new WebViewClient() {
            // Called on API 24 and later with a request object. Returning true stops the WebView
            // from loading the URL itself, and false lets it load normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl() == null) {
                    return false;
                }
                String url = request.getUrl().toString();
                if (url.toLowerCase().startsWith("weixin://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("alipay")) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return false;
                }
            }

            // Older WebView versions call this overload instead. It diverts only weixin links, so
            // alipay links are loaded by the WebView on those versions.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                // The whole URL is lowercased before it is parsed, so here the intent carries the
                // lowercased form.
                url = url.toLowerCase();
                if (url.startsWith("weixin://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    return false;
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_custom:
                WxSdkUtils.wtxcustomer(context, kfLink, businessId);
                break;

            // Opens ProtocolActivity, passing the string "444" as the Protocol_type extra.
            case R.id.tv_re:
                Intent intentAgree = new Intent(context, ProtocolActivity.class);
                intentAgree.putExtra("Protocol_type", "444");
                startActivity(intentAgree);
                break;
        }
    }

    /**
     * Receives getUrl's POST reply under what 1001. The no-argument Handler constructor ties it to
     * the looper of the thread that creates the activity, so webview is touched on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 1001: {
                    // Concatenating with "" turns a null obj into the text "null" rather than
                    // throwing.
                    String data = msg.obj + "";
                    if (ParserNetsData.checkoutData(context, data)) {
                        try {
                            String toJson = ParserNetsData.parser(context, data);
                            if (!TextUtils.isEmpty(toJson)) {
                                JdShopBean bean = ParserNetsData.fromJson(toJson, JdShopBean.class);
                                // Only status 1 loads the page and stores the ids; any other
                                // status loads nothing and shows no message. A parse failure or a
                                // missing data object throws into the catch, which shows the
                                // network error toast.
                                if (bean.getStatus() == 1) {
                                    webview.loadUrl(bean.getData().getLoginUrl());
                                    businessId = bean.getData().getBusinessId();
                                    kfLink = bean.getData().getKfLink();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(context, getString(R.string.net_excep_txt));
                        }
                        // The progress dialog shown by getUrl is dismissed here, after parsing
                        // whether or not it threw, inside the checkoutData branch.
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                    }
                }
                break;
            }
        }
    };

    /**
     * Back first steps through pages visited inside the WebView and closes the activity only once
     * that history is empty.
     */
    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Without a connection it shows the network toast and sends nothing, so the WebView stays
     * empty. With a connection it shows the progress dialog that the 1001 case later dismisses,
     * then posts userId from SPUtil.
     */
    private void getUrl() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(JdShopActivity.this, "", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(JdShopActivity.this));
            NetsUtils.requestPost(context, params, Urls.Jd_shop, mHandler, 1001);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

}
