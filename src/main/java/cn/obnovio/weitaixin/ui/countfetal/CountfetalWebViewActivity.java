/*
 * Shows a campaign page in a WebView, with its title taken from the page. setMyContentView builds
 * the views and the web settings, and initHandler creates the handler. initData then either loads
 * the address passed in the extra at once, or requests the activity centre list. The reply to that
 * request comes back to the handler, and findCampaignUrl picks the campaign's entry from it; the
 * page then loads, or the screen closes with a toast. initData uses both webview and handler, so
 * those two setup methods must have run before it.
 */
package cn.obnovio.weitaixin.ui.countfetal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.MessageActivityCenterBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.ToastUtil;

import java.util.LinkedHashMap;

/**
 * Page of the fetal-movement counting campaign (activity id 1 of the activity centre). The
 * activity centre passes its address as the "activityCountUrl" extra; the ad of the count
 * summary popup passes nothing, and the address is then taken from the activity centre list.
 */
public class CountfetalWebViewActivity extends BaseActivity {

    /** id of the fetal-movement campaign in the activity centre list */
    private static final int COUNT_FETAL_ACTIVITY_ID = 1;
    /**
     * The what code that ties the activity centre request to its branch in handleMessage.
     */
    private static final int GET_ACTIVITY_LIST = 1;

    private WebView webview;
    private TextView titleText;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is inherited; it is set here because the handler's toast and findCampaignUrl
        // both use it.
        context = this;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_shutaidong_webview_details);
        webview = (WebView) findViewById(R.id.webview);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("数胎动");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The share view is hidden but keeps its space (INVISIBLE). The null check lets a layout
        // without this view still work.
        View share = findViewById(R.id.ll_share_adv);
        if (share != null) {
            share.setVisibility(View.INVISIBLE);
        }
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Pages loaded from file URLs may not read other files or content from other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    titleText.setText(title);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself. Any other
                // scheme returns true, so the WebView does not load it, and nothing else handles
                // it here.
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }
        });
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == GET_ACTIVITY_LIST) {
                    // Concatenating with "" turns a null obj into the text "null" instead of
                    // throwing.
                    String url = findCampaignUrl(msg.obj + "");
                    // Any failure to find an address counts as the campaign having ended and
                    // closes the screen: a bad reply, a status other than 1, no entry with id 1,
                    // or an empty activity_url.
                    if (TextUtils.isEmpty(url)) {
                        ToastUtil.show(context, "活动已结束");
                        finish();
                    } else {
                        webview.loadUrl(url);
                    }
                }
            }
        };
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("activityCountUrl");
        // A non-empty extra skips the network request entirely.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        } else if (NetsUtils.isNetWorkConnected(this)) {
            NetsUtils.requestGet(this, new LinkedHashMap<String, String>(), Urls.ACTIVITY_CENTER,
                    handler, GET_ACTIVITY_LIST);
        } else {
            // With neither an extra nor a network, only the toast shows and the WebView stays
            // blank.
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Returns the activity_url of the first list entry whose id equals COUNT_FETAL_ACTIVITY_ID, or
     * null. Any exception while parsing is printed and also gives null.
     */
    private String findCampaignUrl(String reply) {
        try {
            String json = ParserNetsData.parser(context, reply);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            MessageActivityCenterBean bean = ParserNetsData.fromJson(json, MessageActivityCenterBean.class);
            if (bean == null || bean.getStatus() != 1 || bean.getData() == null) {
                return null;
            }
            for (MessageActivityCenterBean.DataBean item : bean.getData()) {
                if (item.getId() == COUNT_FETAL_ACTIVITY_ID) {
                    return item.getActivity_url();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history. Only when there is none left does it fall
        // through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. webview is null only if
        // setMyContentView never ran.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
