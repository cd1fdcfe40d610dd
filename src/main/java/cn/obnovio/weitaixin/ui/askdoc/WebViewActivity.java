/*
 * initData builds the whole screen: it sets the title, turns on JavaScript and DOM storage with
 * wide-viewport and overview scaling, wires the progress bar and link handling, and loads the
 * address only if it is non-empty. webView is kept as a field because onKeyDown needs it for
 * history and onDestroy releases it.
 */
package cn.obnovio.weitaixin.ui.askdoc;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;

/**
 * Plain in-app browser for help pages, agreements and tutorials. Starters pass the page title
 * under "title_name" and the address under "web_view_url". Links open inside the same view; the
 * back key walks the page history before closing the screen.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Assigned only in initData, so onKeyDown and onDestroy check it for null before use.
     */
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_askdoc_web_view);
    }

    @Override
    public void initHandler() {
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title_name");
        String url = getIntent().getStringExtra("web_view_url");
        TextView titleText = (TextView) findViewById(R.id.title_text);
        // A missing "title_name" extra shows as empty text.
        titleText.setText(title == null ? "" : title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that this method handled the link, and loadUrl
                // opens it in the same view.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // For example, progress 40 keeps the bar visible and 100 hides it. A later load
                // shows the bar again while progress is below 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // With no "web_view_url" extra, or an empty one, nothing is loaded and the view stays
        // blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while the page has history; otherwise it goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Released before the superclass teardown. The null check covers an activity destroyed
            // before initData assigned the view.
            webView.destroy();
        }
        super.onDestroy();
    }
}
