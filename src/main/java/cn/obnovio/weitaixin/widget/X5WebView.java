/*
 * Sets up a Tencent X5 WebView from every constructor through init, which installs a WebViewClient
 * and adjusts the WebSettings. http and https links open inside this view, and any other scheme is
 * left to the engine. Pages get JavaScript, DOM storage, database storage, file access and a
 * wide-viewport layout fitted to the screen.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Tencent X5 WebView with the settings the app's web pages need (JavaScript, DOM storage, zoom
 * to fit) and links kept inside the view.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl tells the engine this navigation is handled here.
                // Returning false for null or for other schemes lets the engine handle it in its
                // usual way.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Together with setLoadWithOverviewMode, this lays pages out at their viewport width and
        // zooms out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
