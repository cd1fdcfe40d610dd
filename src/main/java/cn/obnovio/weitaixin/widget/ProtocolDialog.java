/*
 * A dialog that shows the user agreement page in a WebView, with a clickable image and a confirm
 * text whose listeners the caller supplies. setOnclick must run before the dialog is first
 * created, because onCreate hands the stored listeners to the views only once. While a page loads,
 * a CustomProgress indicator is shown, and it is dismissed when loading finishes.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

/**
 * 用户协议
 */

public class ProtocolDialog extends Dialog {
    @Bind(R.id.img_agree)
    ImageView imgAgree;
    @Bind(R.id.tv_agress)
    TextView tvAgress;
    @Bind(R.id.tv_agress_protocol)
    TextView tvAgressProtocol;
    @Bind(R.id.tv_tongyi)
    TextView tvTongyi;
    Context mContext;
    @Bind(R.id.webview)
    WebView webview;
    /**
     * Both stay null until setOnclick is called, and passing null to setOnClickListener leaves the
     * view without a listener.
     */
    private onClickImagAgree onClickImag;
    private onClickTvAgree onClickTvTongyi;

    /**
     * Every constructor sets mContext, and MyWebViewClient passes it to CustomProgress.
     */
    public ProtocolDialog(Context context) {
        super(context);
        mContext = context;
    }

    protected ProtocolDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public ProtocolDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Marker interfaces that add nothing to OnClickListener, so the two arguments of setOnclick
     * cannot be swapped by type.
     */
    public interface onClickImagAgree extends View.OnClickListener {
    }

    public interface onClickTvAgree extends View.OnClickListener {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocol_dialog_layout);
        // Binding must follow setContentView; before that the fields are null and the calls below
        // would fail.
        ButterKnife.bind(this);
        imgAgree.setOnClickListener(onClickImag);
        tvTongyi.setOnClickListener(onClickTvTongyi);

        WebSettings webSettings = webview.getSettings();
        webview.setWebViewClient(new MyWebViewClient());

        // These setters exist from API 16, the first level above ICE_CREAM_SANDWICH_MR1 (15).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }

        webview.loadUrl("https://app.example/upload/protocol.html");
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // This runs for each page start, including redirects, and each start is paired with
            // the dismiss in onPageFinished.
            CustomProgress.show(mContext, "加载中...", false, null);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            CustomProgress.dismissDia();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error, so the page is not shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public void setOnclick(onClickImagAgree onClickImagAgree, onClickTvAgree onClickTvAgree) {
        onClickImag = onClickImagAgree;
        onClickTvTongyi = onClickTvAgree;
    }
}
