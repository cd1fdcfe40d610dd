/*
 * Shows a forum post in a WebView with its own back button, title bar and progress bar.
 * setMyContentView() binds the views and configures the WebView. initData() uses those views, so
 * it has to run afterwards. It reads the "url" extra, picks the header title, writes any forum
 * session cookies for that url and then loads it. Back steps through the WebView history before
 * leaving the screen, and the WebView is destroyed together with the activity.
 */
package cn.obnovio.weitaixin;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.utils.ToastUtil;

/**
 * Circle (forum) post page in a WebView. Extras: "url" (the post page, a forum address or the
 * bundled file:///android_asset/quanzi/html page), and optionally the forum session cookies
 * "yme__user_login" / "yme__Session" and "is_from_article" (opened from an article's comments).
 */
public class QuanZiDetailsWebViewActivity extends BaseActivity {

    /**
     * Bound in setMyContentView() and null until then, which is why onBackPressed() and
     * onDestroy() check it.
     */
    private WebView webView;
    private TextView tvTitle;
    private ProgressBar progressBar;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_simple_web);
        webView = (WebView) findViewById(R.id.wv_simple_web);
        tvTitle = (TextView) findViewById(R.id.tv_simple_web_title);
        progressBar = (ProgressBar) findViewById(R.id.pb_simple_web);
        findViewById(R.id.iv_simple_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button goes through onBackPressed(), so it too steps back through the
                // page history first.
                onBackPressed();
            }
        });
        initWebView();
    }

    @Override
    public void initHandler() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are turned on for every page loaded here.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The bundled forum pages under file:///android_asset are loaded from here.
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // With a wide viewport and overview mode, the page is laid out at its declared viewport
        // width and zoomed out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself. Navigation stays inside
                // this screen and builds the history that back walks through.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once progress reaches 100 and shown again while a later page
                // is below 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles and titles that start with file:, such as a local asset address,
                // are skipped, so the header keeps the text set in initData().
                if (!TextUtils.isEmpty(title) && !title.startsWith("file:")) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // With no url nothing is loaded. A toast is shown and the page stays blank.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(this, "页面地址为空");
            return;
        }
        // This title stays until the loaded page reports a usable title of its own.
        tvTitle.setText(getIntent().getBooleanExtra("is_from_article", false) ? "跟帖" : "帖子详情");
        // The cookies are written before loadUrl so that the first request already carries them.
        setForumCookies(url);
        webView.loadUrl(url);
    }

    /** Hands the forum session (from the forum login) to the page. */
    private void setForumCookies(String url) {
        String login = getIntent().getStringExtra("yme__user_login");
        String session = getIntent().getStringExtra("yme__Session");
        // Nothing is written when both values are absent. Either one on its own is still set.
        if (TextUtils.isEmpty(login) && TextUtils.isEmpty(session)) {
            return;
        }
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (!TextUtils.isEmpty(login)) {
                // Each setCookie call stores one name=value pair for the url. With no expiry
                // attribute, each is a session cookie.
                cookieManager.setCookie(url, "yme__user_login=" + login);
            }
            if (!TextUtils.isEmpty(session)) {
                cookieManager.setCookie(url, "yme__Session=" + session);
            }
            // flush() exists only from API 21 on and writes the cookies to storage at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            }
        } catch (Exception e) {
            // If anything fails, it is logged and the page loads without the cookies.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes one page back in the WebView history first and closes the screen only when
        // there is no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroying the WebView before super.onDestroy() releases the page and its resources
            // together with the activity.
            webView.destroy();
        }
        super.onDestroy();
    }
}
