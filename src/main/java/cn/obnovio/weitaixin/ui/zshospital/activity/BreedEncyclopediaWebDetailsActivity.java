/*
 * Shows one encyclopedia article in a WebView and records the visit with the server. initData
 * reads the extras, sets up the WebView, loads the page and then posts the browse log through
 * NetsUtils. That request uses the handler field, which initHandler fills. After each finished
 * page load the user id is pushed into the page by calling its shareUserId script function.
 * Hardware back walks the WebView history first, and onDestroy tears the WebView down.
 */
package cn.obnovio.weitaixin.ui.zshospital.activity;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.LinkedHashMap;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.utils.SPUtil;

/**
 * Breed encyclopedia article page (H5). Extras: "psUrl" (page), "titleName" (title bar) and
 * "articleid". Opening the article records a browse log (ZSHOSPITAL_SAVE_BROWSELOG, type 1 =
 * article) so it shows in the hospital collection list.
 */
public class BreedEncyclopediaWebDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * "what" code sent with the browse-log request; the plain Handler built in initHandler has no
     * handleMessage, so the reply tagged with it is dropped.
     */
    private static final int SAVE_BROWSELOG = 1;

    private WebView webview;
    private ProgressBar pbWeb;
    private TextView titleText;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_zs_web_details);
        // Set here because initData later passes context to SPUtil and NetsUtils and to the
        // page-finish callback.
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text);
        pbWeb = (ProgressBar) findViewById(R.id.pb_web);
        webview = (WebView) findViewById(R.id.webview);
    }

    @Override
    public void initHandler() {
        // The browse-log reply carries nothing the page shows.
        handler = new Handler();
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("psUrl");
        String title = getIntent().getStringExtra("titleName");
        String articleId = getIntent().getStringExtra("articleid");
        // A missing or empty extra falls back to the built-in default title.
        titleText.setText(TextUtils.isEmpty(title) ? "种草百科" : title);

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // The app-wide user agent replaces the WebView default for every request this page makes.
        settings.setUserAgentString(WeiTaiXinApplication.instance.getUser_agent());
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // The two file-URL setters exist only from API 16, hence the guard; with both false,
        // scripts on file: pages cannot read other file: or cross-origin content.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, including links followed inside the WebView, so
                // each page gets the id; the id sits between single quotes in the javascript: URL.
                view.loadUrl("javascript:shareUserId('" + SPUtil.getUserId(context) + "')");
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pbWeb.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports lower progress.
                pbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // With no url the WebView stays blank, but the browse log below is still sent when there
        // is an article id.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }

        // Logged only when there is an article id and a connection at open time; an offline open
        // is never logged later. The LinkedHashMap keeps userId, articleId, type in insertion
        // order.
        if (!TextUtils.isEmpty(articleId) && NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            map.put("articleId", articleId);
            map.put("type", "1");
            NetsUtils.requestPostAES(context, map, Urls.ZSHOSPITAL_SAVE_BROWSELOG, handler, SAVE_BROWSELOG);
        }
    }

    @Override
    public void onClick(View v) {
        // The title-bar back closes the page at once, skipping any web history, unlike the
        // hardware back key.
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back first steps back one page in the WebView; only with no history left does
        // the default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Loading about:blank stops the current page before destroy, and nulling the field
            // makes onKeyDown skip the WebView; super.onDestroy runs last.
            webview.loadUrl("about:blank");
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }
}
