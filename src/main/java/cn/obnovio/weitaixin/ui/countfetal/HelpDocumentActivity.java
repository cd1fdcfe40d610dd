/*
 * Shows a help page from the app's assets in a WebView and, once the page has loaded, passes an
 * image address into it through a JavaScript call. onCreate binds the views, configures the
 * WebView, starts loading the asset page and installs a client whose onPageFinished triggers
 * invokeJs. The back button finishes the activity.
 */
package cn.obnovio.weitaixin.ui.countfetal;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;

public class HelpDocumentActivity extends BaseActivity {
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.webview)
    WebView webView;
    private WebSettings webSettings;
    private String imagUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_document);
        ButterKnife.bind(this);



        // Address handed to the page by invokeJs; it is set here and not changed anywhere else in
        // this class.
        imagUrl = "https://cdn.example/upload/shutaidong.jpg";


        // JavaScript must be enabled for the javascript: URL in invokeJs to run.
        webSettings = webView.getSettings();
        // 是否支持JS
        webSettings.setJavaScriptEnabled(true);

        //是否出现缩放条
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSavePassword(false);
        //是否支持缩放
        webSettings.setSupportZoom(false);
        // A cached copy is used whenever one exists, even if stale, and the network is used only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Both calls exist only from API 16, hence the version check. They let scripts in the
        // file-loaded page reach other file: URLs and content from any origin.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        // Loading is asynchronous, so the client installed just after is already in place when the
        // page finishes.
        webView.loadUrl("file:///android_asset/img.html");

        webView.setWebViewClient(new WebViewClient() {
            // This and the other overrides except onPageFinished only defer to the default
            // WebViewClient behaviour.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished load, so the image address is passed only once the
                // page's script exists.
                invokeJs();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
    }


    /**
     * imagUrl is placed unescaped inside a single-quoted JS string, so it must contain no single
     * quote. The null check covers calls after onDestroy has unbound webView.
     */
    public void invokeJs() {
        if (null != webView) {
            webView.loadUrl("javascript:showJsToast('" + imagUrl + "')");
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets titleText and webView to null, which is what the null check in invokeJs
        // relies on.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Left empty, like the two hooks below; layout and setup happen directly in onCreate.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }
}
