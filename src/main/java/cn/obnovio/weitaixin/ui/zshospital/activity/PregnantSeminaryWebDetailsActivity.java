/*
 * Plays a hospital school video page in a WebView and hands the page's watch progress to other
 * screens through SharedPreferences. initData first clears the stored times, then picks the url
 * from either the banner or the normal extras, sets up the WebView, exposes JavaScriptInterface as
 * jsObj and loads the page. The page calls videoTime while playing, and each call overwrites the
 * stored pair. The activity sends no network request itself. Lifecycle methods pause, resume and
 * destroy the WebView along with the activity.
 */
package cn.obnovio.weitaixin.ui.zshospital.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

/**
 * Hospital school video page (H5). Opened with "psUrl" and "titleName", or from a header banner
 * with "ivheadergo" (the url) and "ivheadergoto" true. The page reports the watch progress through
 * jsObj.videoTime(totalTime, currTime); both values are stored in SharedPreferences under
 * "totalTime" and "currTime", which the lists read on resume to send ZSHOSPITAL_SAVE_BROWSELOG.
 */
public class PregnantSeminaryWebDetailsActivity extends BaseActivity implements View.OnClickListener {

    private WebView webview;
    private ProgressBar pbWeb;
    private TextView titleText;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_zs_web_details);
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text);
        pbWeb = (ProgressBar) findViewById(R.id.pb_web);
        webview = (WebView) findViewById(R.id.webview);
    }

    /**
     * Left empty because this page posts no request and so needs no reply handler.
     */
    @Override
    public void initHandler() {
    }

    @Override
    public void initData() {
        // Times of an earlier video must not be reported for this one.
        SPUtils.remove(context, "totalTime");
        SPUtils.remove(context, "currTime");

        String url;
        // A banner launch takes "ivheadergo" and ignores "psUrl", even when both are present.
        if (getIntent().getBooleanExtra("ivheadergoto", false)) {
            url = getIntent().getStringExtra("ivheadergo");
        } else {
            url = getIntent().getStringExtra("psUrl");
        }
        String title = getIntent().getStringExtra("titleName");
        // The title still comes from "titleName", so a banner launch without it shows the default
        // title.
        titleText.setText(TextUtils.isEmpty(title) ? "孕产学堂" : title);

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(WeiTaiXinApplication.instance.getUser_agent());
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Lets the page start its video without a tap from the user.
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Must be added before loadUrl so the page's scripts find window.jsObj from the start.
        webview.addJavascriptInterface(new JavaScriptInterface(), "jsObj");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, so pages reached by links inside the WebView
                // also receive the user id.
                view.loadUrl("javascript:shareUserId('" + SPUtil.getUserId(context) + "')");
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pbWeb.setProgress(newProgress);
                // The bar hides at 100 and reappears when a new load reports lower progress.
                pbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // With no url the WebView stays blank and no times are ever stored.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    class JavaScriptInterface {
        /**
         * Watch progress of the video in seconds, e.g. ("125.6", "60.2").
         */
        @JavascriptInterface
        public void videoTime(String totalTime, String currTime) {
            // Both values must be non-empty or neither is stored, so "totalTime" and "currTime"
            // always come from the same call; they are saved as the page sent them, without
            // parsing.
            if (!TextUtils.isEmpty(totalTime) && !TextUtils.isEmpty(currTime)) {
                SPUtils.putString(context, "totalTime", totalTime);
                SPUtils.putString(context, "currTime", currTime);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null) {
            // Pausing the WebView with the activity stops its media and page processing while the
            // page is in the background; onResume below restarts it.
            webview.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // about:blank stops playback before destroy, and nulling the field makes onKeyDown,
            // onPause and onResume skip the WebView; super.onDestroy runs last.
            webview.loadUrl("about:blank");
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }
}
