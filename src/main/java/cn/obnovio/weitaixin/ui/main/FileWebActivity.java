/*
 * Hosts one WebView page with a title bar and a progress bar. setMyContentView finds the views and
 * configures the WebView, so loadPage can only be used after it has run; initData then sets the
 * header and loads the address from the intent. Subclasses replace initData to build their own
 * address while keeping the same settings, link handling, back navigation and teardown.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Shows a contract or service document whose address ServiceDetailActivity and
 * HDServiceActivity pass in "web_view_url". The plain web screen the other simple pages build on.
 */
public class FileWebActivity extends BaseActivity {

    private WebView webView;
    /**
     * Protected so subclasses can set their own header before the page loads; a header left empty
     * is later filled from the page's own title.
     */
    protected TextView tvTitle;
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
                finish();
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
        // JavaScript and DOM storage are on for script-driven pages, file access is off, and wide
        // viewport with overview mode fits the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // WeChat and Alipay links go to their apps; everything else stays in the page.
                if (url != null && (url.startsWith("weixin://") || url.startsWith("alipay"))) {
                    // Any failure to start an outside app, such as none handling the scheme, is
                    // only logged; true is still returned so the WebView does not try to load the
                    // scheme itself.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // false lets the WebView load the address in place.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar disappears once progress reaches 100 and shows again while a new page
                // loads.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only fills an empty header, so a title set in initData, like the one here, is
                // never replaced by the page's.
                if (TextUtils.isEmpty(tvTitle.getText()) && !TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    protected void loadPage(String url) {
        // An empty or null address shows a toast and loads nothing.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(getApplicationContext(), "页面地址为空");
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void initData() {
        tvTitle.setText("服务协议");
        loadPage(getIntent().getStringExtra("web_view_url"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and only closes the screen when there is
        // nothing to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
