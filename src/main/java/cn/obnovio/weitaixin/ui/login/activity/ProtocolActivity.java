/*
 * Shows a web page chosen by the "Protocol_type" intent extra. onCreate inflates
 * activity_protocol, binds the views through ButterKnife and sets the title from the type.
 * initView then configures the WebView and loads that type's page. Both steps sit in try blocks
 * with empty catches, so a failure leaves the screen partly set up instead of crashing. onResume
 * resumes the WebView, and onDestroy detaches and destroys it.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.widget.CustomDialog;

public class ProtocolActivity extends BaseActivity {
    /**
     * ProtocolActivity$$ViewBinder fills these during ButterKnife.bind; they stay null until
     * onCreate binds them.
     */
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.webview)
    WebView webview;


    private CustomDialog customDialog;

    private Handler mHandler = new Handler();
    /**
     * Read once in onCreate; initView compares it against six codes.
     */
    private String protocol_type;

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);

        try {
            // If the extra is missing this is null, so the equals call below throws and the catch
            // skips both the title and initView.
            protocol_type = getIntent().getStringExtra("Protocol_type");

            // Only "444" and "666" get their own title; every other code shows the generic title,
            // including the ones initView still loads.
            if (protocol_type.equals("444"))
                title_text.setText("权益说明");
            else if (protocol_type.equals("666"))
                title_text.setText("返现规则");
            else title_text.setText("协议");


            initView();
        } catch (Exception e) {
        }


    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }

    private void initView() {
        try {
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUserAgentString(WeiTaiXinApplication.instance.getUser_agent());
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setUseWideViewPort(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            // LOAD_NO_CACHE makes each load ignore the cache and fetch from the network.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            // With a plain WebViewClient, link navigation stays inside this WebView instead of
            // going to another app.
            webview.setWebViewClient(new WebViewClient());
            webview.setWebChromeClient(new WebChromeClient());
            // setMixedContentMode exists only from LOLLIPOP. MIXED_CONTENT_ALWAYS_ALLOW lets https
            // pages load http resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // An unrecognised code matches no branch, so the WebView stays blank under the generic
            // title.
            if ("111".equals(protocol_type)) {
                webview.loadUrl("https://ios.vendor.example/BabyheartServer/pages/page/about/agreement.html");
            } else if ("222".equals(protocol_type)) {
                webview.loadUrl("https://weblink.vendor.example/privacyPolicy.html");
            } else if ("333".equals(protocol_type)) {
                webview.loadUrl("https://weblink.vendor.example/closePolicy.html");
            } else if ("444".equals(protocol_type)) {
                webview.loadUrl("https://weblink.vendor.example/documents/JD/rightsExplanation.html");
            } else if ("555".equals(protocol_type)) {
                webview.loadUrl("https://weblink.vendor.example/documents/JD/agreement.html");
            } else if ("666".equals(protocol_type)) {
                webview.loadUrl("https://weblink.vendor.example/documents/JD/rebateRules.html");
            }

        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers acts on every WebView in the process; onResume resumes only this view.
        webview.resumeTimers();
        webview.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            // The WebView is removed from its parent before destroy, so no view group keeps a
            // destroyed view. Nulling the field makes the guard skip a second teardown.
            ViewParent parent = webview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
    }

}
