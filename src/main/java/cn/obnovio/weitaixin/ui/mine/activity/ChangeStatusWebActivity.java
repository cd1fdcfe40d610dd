/*
 * Sets up the WebView in setMyContentView and loads the page in initData, so the settings are in
 * place before any URL is requested. The back key walks the page history first, and onDestroy
 * releases the WebView.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;

/**
 * Web page explaining the stage switch (CurrentStatusActivity "切换说明"): extras "title_name"
 * (the title) and "web_view_url" (the page).
 */
public class ChangeStatusWebActivity extends BaseActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_change_status_web);
        findViewById(R.id.change_status_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.change_status_webview);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on so that scripted pages and their local storage work.
        // File URLs are barred from reading other files or other origins.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // A plain WebViewClient makes link taps load inside this WebView instead of handing them
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initHandler() {
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title_name");
        ((TextView) findViewById(R.id.change_status_title)).setText(title == null ? "" : title);
        String url = getIntent().getStringExtra("web_view_url");
        // A missing or empty URL leaves the page blank instead of calling loadUrl with null.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page's history; only when there is none does the default
        // back handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Frees the WebView's resources; the null check covers a destroy that happens before
            // setMyContentView assigned it.
            webView.destroy();
        }
        super.onDestroy();
    }
}
