/*
 * Hosts a WebView for photo album pages and connects it to native features. onCreate configures
 * the settings, a host-based link filter and a "jsObj" JavaScript bridge, then picks the page and
 * title bar from the "godelORcomit" extra. File inputs in the page go through ReWebChomeClient
 * into a photo picker, then Luban compression, then back to the stored ValueCallback. In mode "1",
 * the thread details fetched by getTieDetails fill detailsbean, which the popup menus, sharing and
 * moderation requests read. Network replies arrive on the Handler built in initHandler and are
 * dispatched by the request's what code; most successes refetch the details.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.GrowthRecordEvent;
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.bean.PhpResultBean;
import cn.obnovio.weitaixin.ui.main.bean.ShareAblumBean;
import cn.obnovio.weitaixin.ui.mine.bean.QuanTieStatusBean;
import cn.obnovio.weitaixin.ui.mine.bean.QuanZiZiDetailsBean;
import cn.obnovio.weitaixin.ui.mine.bean.QuanziPinLunBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;
import cn.obnovio.weitaixin.widget.webUpload.ReWebChomeClient;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the chooser callbacks of ReWebChomeClient, so a file input in the page opens the
 * photo picker in changeUploadBBPicture.
 */
public class AlbumWebActivity extends BaseActivity implements ReWebChomeClient.OpenFileChooserCallBack {

    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    @Bind(R.id.rl_title_uses)
    RelativeLayout rlTitleUses;
    /**
     * Set to this in onCreate, before any request; it is used for preferences, analytics, network
     * calls and toasts, including from the JavaScript bridge.
     */
    private Context context;
    /**
     * Page mode from the launching intent. "1" shows the title bar and loads albumurl, "2" loads
     * the album index with the bar hidden, and any other non-empty value loads the index for
     * mAlbumid. The back key also checks it.
     */
    private String godelORcomit;
    /**
     * Page address for mode "1"; isOwnPage also treats its host as in-app.
     */
    private String albumurl;
    private String mAlbumid;
    /**
     * Pending callback of the single-Uri chooser; dealResultData hands it the first picked Uri or
     * null, then clears it.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending callback of the Uri-array chooser; dealResultData hands it every picked Uri or null,
     * then clears it.
     */
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    /**
     * Request code for the photo picker; onActivityResult only processes successful results under
     * this code.
     */
    public static final int RESULT_LOAD_IMAGE = 1020;
    /**
     * Confirmation dialog for deletion, built on first use in showDelDialog and reused afterwards.
     */
    Dialog dialog;
    /**
     * Thread id from the intent; it is sent with the delete, stick/recommend, hide and details
     * requests.
     */
    private String thread_id;
    /**
     * Holds the most recent parsed reply of the hide, talk and stick/recommend requests in the
     * handler.
     */
    private QuanziPinLunBean PinLunTieBean;
    /**
     * Request code of the last talk request: 801 when lifting, 805 when setting.
     */
    private int glTiezijy;
    private QuanZiZiDetailsBean qzdelbean;
    /**
     * Thread details from a successful 980 reply; null until then. onViewClicked opens the admin
     * popup only when it is non-null with role 1.
     */
    private QuanZiZiDetailsBean.RsmBean.DataBean detailsbean;
    /**
     * Request code for the hide action: 800 when is_show is "2", otherwise 799. The handler shows
     * a different toast for each.
     */
    private int yincang;
    /**
     * Prefix of the link built by shareDoctor, which appends mAlbumid; for example, id 42 ends in
     * "albumId=42".
     */
    private String fromShareUrl = Urls.URL_WEB_SHARE + "photoAlbum/index.html?isShare=0&albumId=";
    /**
     * Count reported by the page through choosePhotos; the picker then allows 30 minus this many
     * photos.
     */
    private int photoNum = 0;
    /**
     * Numeric type from the last finishActivity call; when it is 2 in mode "2", the back key posts
     * the createalbum event.
     */
    private int mType = 0;
    private String userid;
    /**
     * Filled only in mode "2", from the intent extras.
     */
    private String sendName = "";
    private String babyID = "";

    /**
     * Left empty; onCreate sets the layout directly.
     */
    @Override
    public void setMyContentView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // ButterKnife.bind must follow setContentView so the bound ids exist; the WebView and
        // title views are used right below.
        setContentView(R.layout.activity_album_web);
        ButterKnife.bind(this);
        godelORcomit = getIntent().getStringExtra("godelORcomit");
        // In mode "2", a non-empty sendName extra also copies userid into babyID; without it,
        // sendName falls back to a fixed string and babyID stays empty.
        if ("2".equals(godelORcomit)) {
            userid = getIntent().getStringExtra("userid");
            if (!TextUtils.isEmpty(getIntent().getStringExtra("sendName"))) {
                babyID = userid;
                sendName = getIntent().getStringExtra("sendName");
            } else {
                sendName = "妈妈";
            }
        }
        Log.e("AlbumWebActivity", "onCreate:userid： " + userid + "sendName：" + sendName+"babyID："+babyID);
        albumurl = getIntent().getStringExtra("albumurl");
        mAlbumid = getIntent().getStringExtra("mAlbumid");
        thread_id = getIntent().getStringExtra("thread_id");
        WebSettings webSettings = webview.getSettings();
        // JavaScript must be on for the page and the jsObj bridge added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(WeiTaiXinApplication.instance.getUser_agent());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // On API levels above 15, file URLs may not read other files or other origins, while
        // general file access stays enabled.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // LOAD_NO_CACHE makes every load go to the network rather than reuse cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Passing this activity as the callback makes file chooser requests from the page arrive
        // in openFileChooserCallBack or showFileChooserCallBack.
        webview.setWebChromeClient(new ReWebChomeClient(AlbumWebActivity.this));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL leaves the load to the WebView.
                if (url == null) return false;
                try {
                    // Non-web schemes are handed to other apps
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // An http(s) URL whose host matches neither the share base nor albumurl opens in
                // an outside app, and this WebView stays on its page.
                if (!isOwnPage(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-host pages load here; returning true after loadUrl stops the WebView from
                // loading the URL a second time.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets some insecure subresources load on
            // secure pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The page reaches the bridge as window.jsObj; its annotated methods run on a WebView
        // background thread, not the UI thread.
        webview.addJavascriptInterface(new JavaScriptInterface(), "jsObj");
        // With no mode extra, nothing is loaded and the title bar keeps its layout visibility.
        if (!TextUtils.isEmpty(godelORcomit)) {
            if ("1".equals(godelORcomit)) {
                rlTitleUses.setVisibility(View.VISIBLE);
                rlBack.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                ivPersonage.setVisibility(View.VISIBLE);
                tvTitle.setText("宝宝影集");
                // Starts the details request in parallel with the page load; detailsbean stays
                // null until the 980 reply arrives, so an early tap on the personage icon gets the
                // plain share menu.
                getTieDetails();
                webview.loadUrl(albumurl);
            } else if ("2".equals(godelORcomit)) {
                String albumUsers = Urls.URL_WEB_SHARE + "photoAlbum/index.html";
                rlTitleUses.setVisibility(View.GONE);
                rlBack.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                ivPersonage.setVisibility(View.GONE);
                webview.loadUrl(albumUsers);

            } else {
                // For example, mAlbumid "42" loads photoAlbum/index.html?isTab=0&albumId=42 under
                // the share base.
                String albumUsers = Urls.URL_WEB_SHARE + "photoAlbum/index.html" + "?isTab=0&albumId=" + mAlbumid;
                rlTitleUses.setVisibility(View.GONE);
                rlBack.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                ivPersonage.setVisibility(View.GONE);
                webview.loadUrl(albumUsers);
            }
        }
    }


    @OnClick({R.id.iv_personage, R.id.rl_back,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    webview.destroy();
                    finish();
                }

                break;
            case R.id.iv_personage:
                MobclickAgent.onEvent(context, "click_albumdetails_more");
                if (detailsbean != null && 1 == detailsbean.getRole()) {
                    showGuanLiPopwindow();
                } else {
                    showPopwindow();
                }
                break;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        this.mUploadMsg = uploadMsg;
        changeUploadBBPicture(new ArrayList<String>(), photoNum);
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        mUploadMsg5Plus = filePathCallback;
        changeUploadBBPicture(new ArrayList<String>(), photoNum);
    }

    @Override
    public void showTitle(WebView paramWebView, String paramString) {
    }


    /**
     * 多选照片
     *
     * @param selectedPhotos
     */

    public void changeUploadBBPicture(ArrayList<String> selectedPhotos, int num) {
        PhotoPickerIntent intent = new PhotoPickerIntent(AlbumWebActivity.this);
        intent.setPhotoCount(30 - num);
        intent.setShowCamera(true);
        intent.setPhotoList(selectedPhotos);
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
            }
            if (mUploadMsg5Plus != null) {
                mUploadMsg5Plus.onReceiveValue(null);
            }
            return;
        }
        if (resultCode == RESULT_OK && requestCode == RESULT_LOAD_IMAGE) {
            dealResultData(intent, true);
        }
    }

    /**
     * Luban's get() compresses synchronously on the calling thread, here the UI thread, writing
     * into getPath(). The surviving files become file Uris for whichever callback is pending.
     */
    private void dealResultData(Intent intentResult, boolean type) {
        if (intentResult != null) {
            List<String> list = new ArrayList<>();
            ArrayList<String> selectedPhotos = intentResult.getStringArrayListExtra("SELECTED_PHOTOS");
            List<File> files = null;
            try {
                // ignoreBy(100) leaves images under 100 KB uncompressed, and paths the filter
                // rejects (empty or .gif) are not compressed either.
                files = Luban.with(context).load(selectedPhotos).putGear(1)
                        .ignoreBy(100).setFocusAlpha(false)
                        .setTargetDir(getPath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                Log.e("99999+start", "开始压缩");
                            }

                            @Override
                            public void onSuccess(File file) {
                                Log.e("99999+success", file.getAbsolutePath());
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("99999+field", "压缩失败");
                            }
                        }).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (files != null) {
                for (File file : files) {
                    list.add(file.getAbsolutePath());
                }
            }
            // For example, three picked photos give a three-element array to the Uri-array
            // callback, while the single-Uri callback gets only uri[0].
            if (list.size() > 0) {
                Uri[] uri = new Uri[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    String path = list.get(i);
                    File mFile = new File(path);
                    Uri mUri = Uri.fromFile(mFile);
                    uri[i] = mUri;
                }
                if (mUploadMsg5Plus != null) {
                    mUploadMsg5Plus.onReceiveValue(uri);
                    mUploadMsg5Plus = null;
                }
                if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(uri[0]);
                    mUploadMsg = null;
                }
            } else {
                if (mUploadMsg5Plus != null) {
                    mUploadMsg5Plus.onReceiveValue(null);
                    mUploadMsg5Plus = null;
                }
                if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(null);
                    mUploadMsg = null;
                }
            }
        }
    }

    /**
     * Returns the external cache dir plus "/image/"; the mkdirs result does not matter, because
     * both branches return the same path.
     */
    private String getPath() {
        String path = context.getExternalCacheDir().getPath() + "/image/";
        File path2 = new File(path);
        if (path2.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Compares the host exactly with the share base host or, when albumurl is set, its host. For
     * example, with albumurl null, only the share base host counts, and a subdomain of it does not
     * match.
     */
    private boolean isOwnPage(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(Urls.URL_WEB_SHARE).getHost())
                || (albumurl != null && host.equals(Uri.parse(albumurl).getHost())));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                if ("2".equals(godelORcomit)) {
                    if (2 == mType) {
                        EventBus.getDefault().post(new MessageEvent("createalbum", 10011));
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }


            }
            return true;
        } else if (event.getAction() == KeyEvent.KEYCODE_HOME) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                if ("2".equals(godelORcomit)) {
                    if (2 == mType) {
                        EventBus.getDefault().post(new MessageEvent("createalbum", 10011));
                        webview.destroy();
                        finish();
                    } else {
                        webview.destroy();
                        finish();
                    }
                } else {
                    webview.destroy();
                    finish();
                }

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return onKeyDown(event.getKeyCode(), event);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
        webview.resumeTimers();
    }

    @Override
    public void fullScreen(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            ViewGroup parent = (ViewGroup) webview.getParent();
            if (parent != null) {
                parent.removeView(webview);
            }
            webview.removeAllViews();
            webview.setTag(null);
            webview.clearHistory();
            webview.destroy();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void hideScreen() {
    }

    @Override
    public void initData() {
    }

    private void showGuanLiPopwindow() {
        // Admin menu for the thread owner or moderator. The window is dimmed to 0.5 while it
        // shows, and each action restores 1. It reads detailsbean directly, since onViewClicked
        // only calls it when detailsbean is non-null with role 1.
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View views = mLayoutInflater.inflate(R.layout.sharepopwindowlayout, null);
        final android.widget.PopupWindow window = new android.widget.PopupWindow(views,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popWindow弹出窗体可点击
        window.setFocusable(true);
        // 设置popWindow的弹出窗体的背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(this, 0.5f);
        // 设置popWindow的显示和消失动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The iv_personage view serves only as the window anchor; Gravity.BOTTOM places the menu
        // at the bottom of the screen.
        window.showAtLocation((View) findViewById(R.id.iv_personage), Gravity.BOTTOM, 0, 0);
        TextView tv_cancelshare = (TextView) views.findViewById(R.id.tv_cancelshare);
        tv_cancelshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                backgroundAlpha(AlbumWebActivity.this, 1f);
            }
        });

        LinearLayout wchatfriends = views.findViewById(R.id.wchatfriends);
        LinearLayout weichatfriend = views.findViewById(R.id.weichatfriend);
        LinearLayout sina = views.findViewById(R.id.sina);
        LinearLayout ll_delete = views.findViewById(R.id.ll_delete);

        wchatfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(AlbumWebActivity.this, "QuanZi_detail_Click_Share_Friend");
                shareDoctor(SHARE_MEDIA.WEIXIN);
                window.dismiss();
                backgroundAlpha(AlbumWebActivity.this, 1f);
            }
        });
        weichatfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(AlbumWebActivity.this, "QuanZi_detail_Click_Share_WeiXin_FriendCircle");
                shareDoctor(SHARE_MEDIA.WEIXIN_CIRCLE);
                window.dismiss();
                backgroundAlpha(AlbumWebActivity.this, 1f);
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(AlbumWebActivity.this, "QuanZi_detail_Click_Share_XinLang");
                shareDoctor(SHARE_MEDIA.SINA);
                window.dismiss();
                backgroundAlpha(AlbumWebActivity.this, 1f);
            }
        });
        // Delete opens the confirmation dialog but leaves this popup open.
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDelDialog();
            }
        });
        //隐藏
        LinearLayout ll_yingctie = (LinearLayout) views
                .findViewById(R.id.ll_yingctie);

        TextView yincang_text = (TextView) views.findViewById(R.id.yincang_text);
        // Both the label and the request code come from is_show as loaded by the last details
        // reply.
        if ("2".equals(detailsbean.getIs_show())) {
            yincang_text.setText("取消隐藏");
            yincang = 800;
        } else {
            yincang_text.setText("隐藏帖子");
            yincang = 799;
        }
        ll_yingctie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yinCang(yincang);
                window.dismiss();
                backgroundAlpha(AlbumWebActivity.this, 1f);
            }
        });

        //置顶${is_stick}
        LinearLayout ll_zhiding_layout = (LinearLayout) views
                .findViewById(R.id.ll_zhiding_layout);
        TextView tv_zhid_text = views.findViewById(R.id.tv_zhid_text);
        // Only the label depends on is_stick; the click always sends type "2", whatever the
        // current state.
        if ("1".equals(detailsbean.getIs_stick())) {
            tv_zhid_text.setText("取消置顶");
        } else {
            tv_zhid_text.setText("置顶帖子");
        }
        ll_zhiding_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiDingOrJing("2");
                window.dismiss();
                backgroundAlpha(AlbumWebActivity.this, 1f);
            }
        });

        //精华${recommend}
        LinearLayout ll_jhtie_layout = views
                .findViewById(R.id.ll_jhtie_layout);
        TextView tvjinghua = (TextView) views.findViewById(R.id.tv_jinh_text);

        if ("1".equals(detailsbean.getRecommend())) {
            tvjinghua.setText("取消精华");
        } else {
            tvjinghua.setText("精华帖子");
        }

        ll_jhtie_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click always sends type "1"; the label change is followed at once by
                // dismissing the popup.
                if ("1".equals(detailsbean.getRecommend())) {
                    tvjinghua.setText("精华帖子");
                } else {
                    tvjinghua.setText("取消精华");
                }
                zhiDingOrJing("1");
                window.dismiss();
                backgroundAlpha(AlbumWebActivity.this, 1f);
            }
        });

        //禁言${is_talk}
        LinearLayout ll_jiny_layout = views
                .findViewById(R.id.ll_jiny_layout);
        TextView tvjinyan = views.findViewById(R.id.tv_jiny_text);

        if ("1".equals(detailsbean.getIs_talk())) {
            tvjinyan.setText("取消禁言");
        } else {
            tvjinyan.setText("禁言帖子");
        }


        ll_jiny_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // is_talk "1" sends type "0" with code 801, and anything else sends type "1" with
                // code 805; the handler matches the reply by that code.
                if ("1".equals(detailsbean.getIs_talk())) {
                    tvjinyan.setText("取消禁言");
                    glTiezijy = 801;
                    jinYan("0", glTiezijy);
                } else {
                    tvjinyan.setText("禁言帖子");
                    glTiezijy = 805;
                    jinYan("1", glTiezijy);
                }
                window.dismiss();
                backgroundAlpha(AlbumWebActivity.this, 1f);
            }
        });

        //监听弹窗关闭事件
        window.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(AlbumWebActivity.this, 1f);
            }
        });
    }

    /***
     * 分享和删除
     */
    private void showPopwindow() {
        // Share-only menu. Its share buttons leave the popup open, and the delete row shows only
        // when is_lz is "1" in loaded details.
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View views = mLayoutInflater.inflate(R.layout.sharemypopwindowlayout, null);
        final android.widget.PopupWindow window = new android.widget.PopupWindow(views,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popWindow弹出窗体可点击
        window.setFocusable(true);
        // 设置popWindow的弹出窗体的背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(this, 0.5f);
        // 设置popWindow的显示和消失动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation((View) findViewById(R.id.iv_personage), Gravity.BOTTOM, 0, 0);
        TextView tv_cancelshare = (TextView) views.findViewById(R.id.tv_cancelshare);
        tv_cancelshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                backgroundAlpha(AlbumWebActivity.this, 1f);
            }
        });

        LinearLayout wchatfriends = views.findViewById(R.id.wchatfriends);
        LinearLayout weichatfriend = views.findViewById(R.id.weichatfriend);
        LinearLayout sina = views.findViewById(R.id.sina);

        wchatfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(AlbumWebActivity.this, "QuanZi_detail_Click_Share_Friend");
                shareDoctor(SHARE_MEDIA.WEIXIN);

            }
        });
        weichatfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(AlbumWebActivity.this, "QuanZi_detail_Click_Share_WeiXin_FriendCircle");
                shareDoctor(SHARE_MEDIA.WEIXIN_CIRCLE);

            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(AlbumWebActivity.this, "QuanZi_detail_Click_Share_XinLang");
                shareDoctor(SHARE_MEDIA.SINA);
            }
        });
        RelativeLayout delete_layout = views.findViewById(R.id.delete_layout);
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDelDialog();
                MobclickAgent.onEvent(AlbumWebActivity.this, "QuanZi_detail_Click_delete");
            }
        });
        //0不是楼主  1是楼主  delete_layout
        if (detailsbean != null && "1".equals(detailsbean.getIs_lz())) {
            delete_layout.setVisibility(View.VISIBLE);
        } else {
            delete_layout.setVisibility(View.GONE);
        }

        //监听弹窗关闭事件
        window.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(AlbumWebActivity.this, 1f);
            }
        });


    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */

    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Sets the alpha of the whole activity window. A value of exactly 1 clears
        // FLAG_DIM_BEHIND, and any other value, such as 0.5, adds it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //0.0-1.0
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    /**
     * Shared by shareDoctor and h5Share; every outcome is reported by toast only.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE is told apart by the enum name, so saving to favourites gets its own
            // toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.show(AlbumWebActivity.this, "收藏成功啦");
            } else {
                ToastUtil.show(AlbumWebActivity.this, "分享成功啦");
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(AlbumWebActivity.this, "分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(AlbumWebActivity.this, "分享取消了");
        }
    };

    /***
     * 分享方法
     *
     * @param share_media
     */
    private void shareDoctor(SHARE_MEDIA share_media) {
        String url = fromShareUrl + mAlbumid;

        String title = "";
        String description = "";
        UMWeb web = null;

        web = new UMWeb(url);
        title = detailsbean.getTitle();
        description = detailsbean.getContent();

        if (detailsbean.getAttachs() != null && detailsbean.getAttachs().size() > 0) {
            web.setThumb(new UMImage(context, detailsbean.getAttachs().get(0).getFile_location()));
        } else {
            web.setThumb(new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share)));
        }

        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(this).withMedia(web).setPlatform(share_media)
                .setCallback(umShareListener).share();
    }

    /**
     * Title, text, link and picture all come from the page's JSON. getTaskData is requested right
     * after the share starts, without waiting for its result.
     */
    private void h5Share(SHARE_MEDIA share_media, String title, String description, String url, String pictureUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(new UMImage(AlbumWebActivity.this, pictureUrl));
        new ShareAction(this).withMedia(web).setPlatform(share_media)
                .setCallback(umShareListener).share();
        getTaskData();
    }


    /**
     * The dialog is built once and reused. A showing instance is cancelled and then shown again,
     * so repeated taps leave one dialog.
     */
    private void showDelDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.cancel();

        }
        if (null == dialog) {
            dialog = new Dialog(this, R.style.Dialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_record_delete2, null);
            view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In this layout, negativeButton is the confirming choice: it closes the
                    // dialog and sends the delete request.
                    dialog.cancel();
                    delRecord();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.show();
    }


    class JavaScriptInterface {

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void finishActivity(String type) {
            mType = Integer.parseInt(type);
            if ("1".equals(type)) {
                MobclickAgent.onEvent(context, "album_details_delete");
                EventBus.getDefault().post(new MessageEvent(mAlbumid, 10010));
                finish();
            } else if ("2".equals(type)) {
                EventBus.getDefault().post(new MessageEvent("createalbum", 10011));
                finish();

            } else {
                finish();
            }
        }

        /***
         * userId
         */
        @JavascriptInterface
        public String getUserId() {
            // Read from preferences through SPUtil, so the page sees the same user id as native
            // code.
            String userId = SPUtil.getUserId(context);
            return userId;
        }

        /***
         * babyId
         */
        @JavascriptInterface
        public String getBabyId() {

            // Returns "" when no baby id has been stored.
            String baby_userId = SPUtils.getString(context, "baby_userId", "");
            return baby_userId;
        }


        /***
         * SendName
         */
        @JavascriptInterface
        public String getSendName() {
            String baby_sendName = SPUtils.getString(context, "baby_sendName", "");
            return baby_sendName;
        }


        /***
         * yme_user_login
         */
        @JavascriptInterface
        public String getYmeLogin() {
            // Same preference keys as the credentials sent with every thread request in this
            // class.
            return SPUtils.getString(context, "yme__user_login", "");
        }

        /***
         * yme_Session
         */
        @JavascriptInterface
        public String getYmeSession() {
            return SPUtils.getString(context, "yme__Session", "");
        }

        /**
         * 选择照片
         */
        @JavascriptInterface
        public int choosePhotos(int num) {
            photoNum = num;
            return photoNum;
        }

        /**
         * 创建影集
         */
        @JavascriptInterface
        public void toMakeAlbum() {
            // When logged in, this page finishes and a new instance opens in mode "2"; otherwise
            // the login screen opens.
            if (SPUtil.isLogin(context)) {
                finish();
                MobclickAgent.onEvent(context, "album_details_create");
                Intent intent = new Intent(context, AlbumWebActivity.class);
                intent.putExtra("godelORcomit", "2");
                context.startActivity(intent);
            } else {
                startActivity(new Intent(context, LoginActivity.class));
                finish();
            }
        }

        /**
         * 分享影集
         *
         * @param jsonShareAlbum
         */
        @JavascriptInterface
        public void shareAlbum(String jsonShareAlbum) {
            // The JSON is parsed into ShareAblumBean. Type 1 shares to WEIXIN_CIRCLE, 2 to WEIXIN,
            // and any other value to SINA.
            ShareAblumBean shareAblumBean = ParserNetsData.fromJson(jsonShareAlbum, ShareAblumBean.class);

            if (1 == shareAblumBean.getType()) {
                MobclickAgent.onEvent(context, "album_share_weixin_circle");
                h5Share(SHARE_MEDIA.WEIXIN_CIRCLE, shareAblumBean.getTitle(), shareAblumBean.getDescribe(), shareAblumBean.getUrl(), shareAblumBean.getPictureUrl());

            } else if (2 == shareAblumBean.getType()) {
                MobclickAgent.onEvent(context, "album_share_weixin");
                h5Share(SHARE_MEDIA.WEIXIN, shareAblumBean.getTitle(), shareAblumBean.getDescribe(), shareAblumBean.getUrl(), shareAblumBean.getPictureUrl());

            } else {
                MobclickAgent.onEvent(context, "album_share_xinlang");
                h5Share(SHARE_MEDIA.SINA, shareAblumBean.getTitle(), shareAblumBean.getDescribe(), shareAblumBean.getUrl(), shareAblumBean.getPictureUrl());
            }


        }


    }


    /***
     * 删除
     */
    private void delRecord() {
        // The stored login and session go in the form body and threadid in the query; the reply
        // arrives under code 0.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            String username = SPUtils.getString(context, "yme__user_login", "");
            String password = SPUtils.getString(context, "yme__Session", "");
            map.put("yme_user_login", username);
            map.put("yme_Session", password);
            String delRec = Urls.DELETE_QUANZI + "?threadid=" + thread_id;
            NetsUtils.requestPost(this, map, delRec, handler, 0);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /***
     * 置顶或精华贴子@param type 1：精华  2：置顶
     */
    private void zhiDingOrJing(String type) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            String username = SPUtils.getString(context, "yme__user_login", "");
            String password = SPUtils.getString(context, "yme__Session", "");
            map.put("yme_user_login", username);
            map.put("yme_Session", password);
            String DoctorRecom = Urls.ZHIDING_QUANZI + "?type=" + type + "&threadid=" + thread_id;

            NetsUtils.requestPost(this, map, DoctorRecom, handler, 802);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /***
     * 隐藏贴子
     */
    private void yinCang(int what) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            String username = SPUtils.getString(context, "yme__user_login", "");
            String password = SPUtils.getString(context, "yme__Session", "");
            map.put("yme_user_login", username);
            map.put("yme_Session", password);
            map.put("threadid", thread_id);
            String AppriseResult = Urls.YINCANG_QUANZI;
            NetsUtils.requestPost(this, map, AppriseResult, handler, what);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /***
     * 禁言  type 1禁言  0取消禁言
     *
     * @param type
     */
    private void jinYan(String type, int what) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            String username = SPUtils.getString(context, "yme__user_login", "");
            String password = SPUtils.getString(context, "yme__Session", "");
            map.put("yme_user_login", username);
            map.put("yme_Session", password);
            map.put("user_id", detailsbean.getUid());
            map.put("type", type);
            String AppriseResult = Urls.GAG_USER_ID_QUANZI;
            NetsUtils.requestPost(this, map, AppriseResult, handler, what);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /***
     * 详情
     */
    private void getTieDetails() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            String username = SPUtils.getString(context, "yme__user_login", "");
            String password = SPUtils.getString(context, "yme__Session", "");
            map.put("yme_user_login", username);
            map.put("yme_Session", password);
            String postID = Urls.ARTICLE_DETAIL_QUANZI + "?threadid=" + thread_id;
            NetsUtils.requestPost(context, map, postID, handler, 980);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Points endpoint used by getTaskData after an H5 share.
     */
    private String urlTask = Urls.URL_NEW + "/v2/user/addUserPoints";

    /***
     * 分享一次奖励一次
     */
    private void getTaskData() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            map.put("taskId", "5");
            NetsUtils.requestGet(context, map, urlTask, handler, 1);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Delete reply: status 1 destroys the WebView, finishes and posts
                    // GrowthRecordEvent(2). Parsing errors are caught and shown as a generic
                    // toast.
                    case 0:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        try {
                            String result = "" + msg.obj;
                            if (ParserNetsData.checkoutData(context, result)) {
                                String rsmData = ParserNetsData
                                        .parser(context, result);
                                if (!TextUtils.isEmpty(rsmData)) {
                                    final PhpResultBean saveBaseBean = ParserNetsData.fromJson(rsmData, PhpResultBean.class);
                                    if (saveBaseBean.getRsm().getStatus() == 1) {
                                        ToastUtil.show(AlbumWebActivity.this, "删除成功");
                                        webview.destroy();
                                        finish();
                                        EventBus.getDefault().post(new GrowthRecordEvent(2));
                                    } else {
                                        ToastUtil.show(AlbumWebActivity.this, "删除失败");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast(AlbumWebActivity.this, getString(R.string.exception_txt));
                        }
                        break;
                    case 1:
                        try {
                            String result = "" + msg.obj;
                            if (ParserNetsData.checkoutData(context, result)) {
                                ParserNetsData.parser(context, result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // On status 1, posts StatesBean(937) and refetches the details; otherwise
                    // shows the server message.
                    case 101:
                        try {
                            String result = "" + msg.obj;
                            if (ParserNetsData.checkoutData(context, result)) {
                                String rsmData = ParserNetsData.parser(context, result);
                                if (!TextUtils.isEmpty(rsmData)) {
                                    QuanTieStatusBean quanTieStatusBean = ParserNetsData.fromJson(rsmData, QuanTieStatusBean.class);
                                    if (quanTieStatusBean != null && quanTieStatusBean.getRsm() != null && quanTieStatusBean.getRsm().getStatus() == 1) {
                                        ToastUtil.show(context, "成功加入圈子");
                                        EventBus.getDefault().post(new StatesBean(937));
                                        getTieDetails();
                                    } else {
                                        ToastUtil.show(context, quanTieStatusBean.getRsm().getMsg());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Cases 799 to 805 follow one pattern: status 1 posts StatesBean(9456), shows
                    // a toast and refetches the details, and other statuses only show a toast.
                    case 799:
                        String content799 = "" + msg.obj;
                        String rsmData799 = ParserNetsData.parser(AlbumWebActivity.this, content799);
                        if (!TextUtils.isEmpty(rsmData799)) {
                            PinLunTieBean = ParserNetsData.fromJson(rsmData799, QuanziPinLunBean.class);
                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                EventBus.getDefault().post(new StatesBean(9456));
                                ToastUtil.show(AlbumWebActivity.this, "隐藏成功");
                                getTieDetails();
                            } else {
                                ToastUtil.show(AlbumWebActivity.this, "隐藏失败");
                            }
                        }
                        break;

                    case 800:
                        String content800 = "" + msg.obj;
                        String rsmData800 = ParserNetsData.parser(AlbumWebActivity.this, content800);
                        if (!TextUtils.isEmpty(rsmData800)) {
                            PinLunTieBean = ParserNetsData.fromJson(rsmData800, QuanziPinLunBean.class);
                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                EventBus.getDefault().post(new StatesBean(9456));
                                ToastUtil.show(AlbumWebActivity.this, "取消隐藏成功");
                                getTieDetails();
                            } else {
                                ToastUtil.show(AlbumWebActivity.this, "取消隐藏失败");
                            }
                        }
                        break;

                    case 801:
                        String content801 = "" + msg.obj;
                        String rsmData801 = ParserNetsData.parser(AlbumWebActivity.this, content801);
                        if (!TextUtils.isEmpty(rsmData801)) {
                            PinLunTieBean = ParserNetsData.fromJson(rsmData801, QuanziPinLunBean.class);
                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                EventBus.getDefault().post(new StatesBean(9456));
                                ToastUtil.show(AlbumWebActivity.this, PinLunTieBean.getRsm().getMsg());
                                getTieDetails();
                            } else {
                                ToastUtil.show(AlbumWebActivity.this, PinLunTieBean.getRsm().getMsg());
                            }
                        }
                        break;

                    case 802:
                        String content802 = "" + msg.obj;
                        String rsmData802 = ParserNetsData.parser(AlbumWebActivity.this, content802);
                        if (!TextUtils.isEmpty(rsmData802)) {
                            PinLunTieBean = ParserNetsData.fromJson(rsmData802, QuanziPinLunBean.class);
                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                EventBus.getDefault().post(new StatesBean(9456));
                                ToastUtil.show(AlbumWebActivity.this, "设置成功");
                                getTieDetails();
                            } else {
                                ToastUtil.show(AlbumWebActivity.this, "设置失败");
                            }
                        }
                        break;

                    case 803:
                        String content803 = "" + msg.obj;
                        String rsmData803 = ParserNetsData.parser(AlbumWebActivity.this, content803);
                        if (!TextUtils.isEmpty(rsmData803)) {
                            PinLunTieBean = ParserNetsData.fromJson(rsmData803, QuanziPinLunBean.class);
                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                EventBus.getDefault().post(new StatesBean(9456));
                                ToastUtil.show(AlbumWebActivity.this, PinLunTieBean.getRsm().getMsg());
                                getTieDetails();
                            } else {
                                ToastUtil.show(AlbumWebActivity.this, PinLunTieBean.getRsm().getMsg());
                            }
                        }
                        break;

                    case 804:
                        String content804 = "" + msg.obj;
                        String rsmData804 = ParserNetsData.parser(AlbumWebActivity.this, content804);
                        if (!TextUtils.isEmpty(rsmData804)) {
                            PinLunTieBean = ParserNetsData.fromJson(rsmData804, QuanziPinLunBean.class);
                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                EventBus.getDefault().post(new StatesBean(9456));
                                ToastUtil.show(AlbumWebActivity.this, PinLunTieBean.getRsm().getMsg());
                                getTieDetails();
                            } else {
                                ToastUtil.show(AlbumWebActivity.this, PinLunTieBean.getRsm().getMsg());
                            }
                        }
                        break;

                    case 805:
                        String content805 = "" + msg.obj;
                        String rsmData805 = ParserNetsData.parser(AlbumWebActivity.this, content805);
                        if (!TextUtils.isEmpty(rsmData805)) {
                            PinLunTieBean = ParserNetsData.fromJson(rsmData805, QuanziPinLunBean.class);
                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                EventBus.getDefault().post(new StatesBean(9456));
                                ToastUtil.show(AlbumWebActivity.this, PinLunTieBean.getRsm().getMsg());
                                getTieDetails();
                            } else {
                                ToastUtil.show(AlbumWebActivity.this, PinLunTieBean.getRsm().getMsg());
                            }
                        }
                        break;

                    // Only a status-1 reply replaces detailsbean; on other statuses it keeps its
                    // previous value, which may be null.
                    case 980:
                        String content980 = "" + msg.obj;
                        String rsmData980 = ParserNetsData.parser(AlbumWebActivity.this, content980);
                        if (!TextUtils.isEmpty(rsmData980)) {
                            qzdelbean = ParserNetsData.fromJson(rsmData980, QuanZiZiDetailsBean.class);
                            if (qzdelbean.getRsm().getStatus() == 1) {
                                detailsbean = qzdelbean.getRsm().getData();
                            }
                        }
                        break;

                    // Dismisses any progress dialog first, then handles the reply like a
                    // moderation result.
                    case 989:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        String content989 = "" + msg.obj;
                        String rsmData989 = ParserNetsData.parser(AlbumWebActivity.this, content989);
                        if (!TextUtils.isEmpty(rsmData989)) {
                            PinLunTieBean = ParserNetsData.fromJson(rsmData989, QuanziPinLunBean.class);
                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                EventBus.getDefault().post(new StatesBean(9456));
                                ToastUtil.show(AlbumWebActivity.this, "删除成功");
                                getTieDetails();
                            } else {
                                ToastUtil.show(AlbumWebActivity.this, "删除失败");
                            }
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Result code 102 is set each time the activity stops.
        setResult(102);
    }
}
