/*
 * Once a page finishes loading and a user is logged in, it hands that user's details to the page's
 * JavaScript. It also cancels any load that hits an SSL error.
 */
package cn.obnovio.weitaixin.widget.webUpload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.utils.AESUtils;
import cn.obnovio.weitaixin.utils.SPUtil;

public class ReWebViewClient extends WebViewClient {
    private Context context;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // There is no constructor, so the context is taken from the WebView on each page finish.
        context = view.getContext();
        super.onPageFinished(view, url);
        //登录后把加密的用户信息传给页面的js
        if(SPUtil.isLogin(context)){
        // This calls the page function userInfo with three single-quoted arguments: the
        // AES-encrypted id, the AES-encrypted username, and the avatar URL built as Urls.USER_PIC
        // + id + "/" + headpic.
        view.loadUrl("javascript:userInfo('" + AESUtils.encrypt(SPUtil.getCurrentUserInfo(context).id + "", "AES_KEY_16_BYTES", "1234567812345678") + "','" + AESUtils.encrypt(SPUtil.getCurrentUserInfo(context).username, "AES_KEY_16_BYTES", "1234567812345678") + "','" + Urls.USER_PIC + SPUtil.getCurrentUserInfo(context).id + "/" + SPUtil.getCurrentUserInfo(context).headpic + "')");

        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling makes WebView abort the load on any certificate error.
        sslErrorHandler.cancel();
    }
}
