/*
 * Passes WebView chrome events to the OpenFileChooserCallBack given at construction. These events
 * are file-chooser requests, entering and leaving a full-screen custom view, and received page
 * titles. The three openFileChooser overloads all route into the two-argument form, which hands
 * over a single-Uri callback. onShowFileChooser hands over the Uri[] callback instead.
 */
package cn.obnovio.weitaixin.widget.webUpload;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ReWebChomeClient extends WebChromeClient {
    /**
     * Every handler calls this without a null check, so the constructor argument must not be null.
     */
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public ReWebChomeClient(OpenFileChooserCallBack mOpenFileChooserCallBack) {
        this.mOpenFileChooserCallBack = mOpenFileChooserCallBack;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        // With no type given, an empty accept type is passed on.
        openFileChooser(valueCallback, "");
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(valueCallback, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // The capture argument is dropped.
        openFileChooser(valueCallback, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);
        // Returning true tells WebView the app handles the chooser, so the receiver must
        // eventually call filePathCallback.onReceiveValue.
        return true;
    }

    // 全屏显示网页内容(如视频)的回调
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The host is notified before the default handling runs.
        mOpenFileChooserCallBack.fullScreen(view, callback);

        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        mOpenFileChooserCallBack.hideScreen();

        super.onHideCustomView();
    }

    // 获取webView的 title
    @Override
    public void onReceivedTitle(WebView view, String title) {
        mOpenFileChooserCallBack.showTitle(view, title);

        super.onReceivedTitle(view, title);
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);

        void fullScreen(View view, CustomViewCallback callback);

        void hideScreen();

        void showTitle(WebView view, String title);
    }


}
