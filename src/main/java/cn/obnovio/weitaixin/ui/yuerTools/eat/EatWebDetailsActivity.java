/*
 * Displays a web article in a WebView, tracks whether the current user has marked it as a
 * favourite, and offers a share popup for WeChat and Sina Weibo. onCreate reads the article id,
 * URL, title and the is_eat flag from the Intent, configures the WebView, and exposes
 * JavaScriptInterfaceOfEat to the page as "jsObj". It then asks the server for the favourite
 * state; the reply reaches mHandler as message 1003. A tap on the favourite button flips
 * isColltcted and the icon at once, then collect() posts the change, and message 1001 settles the
 * final state. Share text, image and link come only from the page calling jsObj.shareData, which
 * fills the fields that share() reads.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.Bean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.yuerTools.eat.bean.CollEctBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.LinkedHashMap;

public class EatWebDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_collect;
    private Context context;
    private WebView webview;
    private TextView title_text;
    private String webViewUrl;
    private String shareTitle, shareLinkUrl, id;
    /**
     * isEat picks the endpoint path in onCreate and the "type" value in collect(); isColltcted is
     * the favourite state currently shown by img_collect.
     */
    private boolean isEat, isColltcted;
    LinearLayout ll_collect, ll_share;
    Handler mHandler;

    /**
     * These three fields start as null and are written only by JavaScriptInterfaceOfEat.shareData;
     * share() reads them.
     */
    private String curcontent;
    private String curimageUrl;
    private String curhtmlUrl;

    public static String transition(String permissionCode) {
        String code = "";
        if (!TextUtils.isEmpty(permissionCode)) {
            code = Uri.encode(permissionCode).replace("%3A", ":").replace("%2F", "/");
            return code;
        }
        return code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_eat_webview_details);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_collect = (LinearLayout) findViewById(R.id.ll_collect);
        title_text = (TextView) findViewById(R.id.title_text);
        webview = (WebView) findViewById(R.id.webview);
        img_collect = (ImageView) findViewById(R.id.img_collect);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // When the caller does not pass is_eat, the default is true, which selects the /eat
        // endpoint and type "4".
        isEat = intent.getBooleanExtra("is_eat", true);
        webViewUrl = intent.getStringExtra("EatWebShareUrl");
        shareTitle = intent.getStringExtra("shareTitle");
        findViewById(R.id.back).setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(WeiTaiXinApplication.instance.getUser_agent());
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // These two setters exist from API 16 onward, so older devices skip them and keep their
        // platform defaults.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop onward; it lets an HTTPS page load
            // HTTP sub-resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.loadUrl(webViewUrl);
        // With a plain WebViewClient, links the page follows load inside this WebView instead of
        // going to an external browser.
        webview.setWebViewClient(new WebViewClient());
        // The page reaches the inner class as window.jsObj. Only the methods annotated with
        // @JavascriptInterface are callable from script.
        webview.addJavascriptInterface(new JavaScriptInterfaceOfEat(), "jsObj");

        webview.setWebChromeClient(new WebChromeClient());
        title_text.setText(shareTitle);
        shareLinkUrl = webViewUrl;
        // mHandler must exist before the request below, because the network call is given this
        // handler to post its reply to.
        initHandlers();
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("id", id);
            // The query path depends on isEat, and the reply comes back as message 1003. When
            // there is no network, nothing is sent and the icon stays in its layout default.
            NetsUtils.requestGetAES(this, params, isEat ? Urls.URL_TOOLS + "/eat/findCollet" : Urls.URL_TOOLS + "/behavior/findCollet", mHandler, 1003);
        }
    }

    /**
     * The Handler is created on the main thread, so the replies it receives update the icon and
     * flag on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private void initHandlers() {
        mHandler =
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 1001:
                                try {
                                    CustomProgress.dismissDia();
                                    // Concatenating with "" turns a null obj into the text "null"
                                    // instead of throwing.
                                    String result = "" + msg.obj;
                                    boolean checkoutData = ParserNetsData.checkoutData(context, result);
                                    if (checkoutData) {
                                        String parser = ParserNetsData.parser(context, result);
                                        if (!TextUtils.isEmpty(parser)) {
                                            CollEctBean bean = ParserNetsData.fromJson(parser, CollEctBean.class);
                                            if (bean == null) return;
                                            if (bean.getStatus() == 1) {
                                                toask(bean.getMsg());
                                                // An is_delete value of 0 means the favourite record
                                                // exists, so the article is shown as collected; any
                                                // other value shows it as not collected.
                                                if (bean.getData().getIs_delete() == 0) {
                                                    isColltcted = true;
                                                    img_collect.setImageResource(R.mipmap.ect_collected);
                                                } else {
                                                    isColltcted = false;
                                                    img_collect.setImageResource(R.mipmap.eat_collect);
                                                }
                                            } else {
                                                toask(String.valueOf("网络异常，请重试。"));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception here reverts the optimistic toggle that
                                    // onClick applied, then shows the network error toast.
                                    isColltcted = !isColltcted;
                                    img_collect.setImageResource(isColltcted ? R.mipmap.ect_collected : R.mipmap.eat_collect);
                                    toask(String.valueOf("网络异常，请重试。"));
                                }
                                break;
                            case 1003:
                                try {
                                    CustomProgress.dismissDia();
                                    String result = "" + msg.obj;
                                    boolean checkoutData = ParserNetsData.checkoutData(context, result);
                                    if (checkoutData) {
                                        String parser = ParserNetsData.parser(context, result);
                                        Bean bean = ParserNetsData.fromJson(parser, Bean.class);
                                        if (!TextUtils.isEmpty(parser)) {
                                            Log.e("TAG", "handleMessage: " + bean.getData());
                                            // In this reply, data equal to 1 means the article is
                                            // not collected; any other value means it is. An
                                            // exception while parsing is only logged, and the icon
                                            // is left as it was.
                                            if (bean.getData() == 1) {
                                                Log.e("TAG", "handleMessage: " + bean.getData());
                                                isColltcted = false;
                                                img_collect.setImageResource(R.mipmap.eat_collect);
                                            } else {
                                                Log.e("TAG", "handleMessage: " + bean.getData());
                                                isColltcted = true;
                                                img_collect.setImageResource(R.mipmap.ect_collected);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_share:
                showPopwindow();
                break;
            case R.id.ll_collect:
                // A user who is not logged in is sent to LoginActivity, and the favourite state is
                // left unchanged.
                if (SPUtil.isLogin(context)) {
                    // The icon and flag are flipped before the request so the button reacts at
                    // once. collect() then sends the request, and the 1001 reply sets the final
                    // state.
                    if (isColltcted) {
                        img_collect.setImageResource(R.mipmap.eat_collect);
                        isColltcted = false;
                        collect();
                    } else {
                        img_collect.setImageResource(R.mipmap.ect_collected);
                        isColltcted = true;
                        collect();
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // WebView.saveState stores the back/forward history in the same bundle the activity saves.
        webview.saveState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webview.saveState(outState);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops any page load still running once the activity is no longer visible.
        webview.stopLoading();
    }

    // 返回键：若网页可后退，则后退一页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the page history; only when there is no history does the
        // activity handle the key, which by default finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    ////////////////////////////分享代码
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The platform is matched by its enum name, so a WeChat favourite gets its own "saved"
            // toast while every other platform gets the "shared" toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(context, "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + "分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }


    };

    /**
     * Builds a web share from the fields that shareData filled: the link is curhtmlUrl, the
     * description is curcontent, and the thumbnail is curimageUrl passed through transition.
     * shareTitle starts as the Intent title and is replaced when the page calls shareData.
     */
    private void share(SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(curhtmlUrl);
        web.setTitle(shareTitle);//标题
        web.setDescription(curcontent);//描述

        UMImage image = new UMImage(context, transition(curimageUrl));//资源文件
        web.setThumb(image);  //缩略图
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(shareMedia)//传入平台
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    /**
     * BaseActivity hook left empty; setup happens in onCreate and initHandlers instead.
     */
    @Override
    public void initData() {

    }

    /**
     * Empty BaseActivity hook; the handler this activity uses is built in initHandlers.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {

    }

    /*popupwindow的弹出以及动画 */
    private void showPopwindow() {
        // Each call inflates a new popup and wires its own listeners, so nothing from an earlier
        // popup is reused.
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = li.inflate(R.layout.popwindowlayoutshutaidong, null);
        TextView tv_cancelshare = (TextView) popView.findViewById(R.id.tv_cancelshare);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        final PopupWindow mPopWindow = new PopupWindow(popView, width, height);
        // A focusable popup receives the back key, and with a background drawable set, a tap
        // outside also dismisses it.
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Dims the activity window to half opacity; the dismiss listener below and the cancel
        // button both set it back to 1.0.
        backgroundAlpha(this, 0.5f);  //设置屏幕透明度

        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        View rootView = findViewById(R.id.ll_share);

        // ll_share only supplies the window token; Gravity.BOTTOM with zero offsets places the
        // popup at the bottom of the window.
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        tv_cancelshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //popupWindow隐藏时恢复屏幕正常透明度
                mPopWindow.dismiss();
                // The dismiss listener also restores opacity, so setting it again here is
                // harmless.
                backgroundAlpha(EatWebDetailsActivity.this, 1.0f);
            }
        });

        //微信朋友圈
        LinearLayout wchat = (LinearLayout) popView.findViewById(R.id.wchatfriends);
        wchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does not close the popup; it stays open until cancel, back or an outside
                // tap.
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        //微信好友
        LinearLayout weichatfriend = (LinearLayout) popView.findViewById(R.id.weichatfriend);
        weichatfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        //新浪微博
        LinearLayout sina = (LinearLayout) popView.findViewById(R.id.sina);
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.SINA);
            }
        });

        // popupWindow隐藏时恢复屏幕正常透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every kind of dismissal, so the dimming never outlives the popup.
                backgroundAlpha(EatWebDetailsActivity.this, 1.0f);
            }
        });
    }

    /**
     * WebView calls these methods on its own background thread, not the main thread, so they
     * should not touch views directly.
     */
    class JavaScriptInterfaceOfEat {

        /**
         * 作为JavaScript的接口，Activity中的方法默认是不能被JavaScript调用的，
         * 所以必须为暴露给JavaScript调用的方法添加@android.webkit.JavascriptInterface注解。
         */
        @android.webkit.JavascriptInterface
        public void showTitle(String title) {
            Log.e("***", "showTitle:title= " + title);
        }

        @android.webkit.JavascriptInterface
        public void shareData(String title, String content, String imageUrl, String htmlUrl) {
            Log.e("***", "shareData:title= " + title + "   content=" + content + "   imageUrl=" + imageUrl + "  htmlUrl=" + htmlUrl);
            // Only the share fields are updated here; the title shown in title_text stays the one
            // passed in the Intent.
            shareTitle = title;
            curcontent = content;
            curimageUrl = imageUrl;
            curhtmlUrl = htmlUrl;
        }

        @android.webkit.JavascriptInterface
        public void returnUrl(String url) {
            Log.e("***", "returnUrl:url= " + url);

        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the alpha of the whole activity window through its layout params.
        // FLAG_DIM_BEHIND is added on each call and never cleared here.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    private void collect() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("articleId", id);
            // The type "4" marks an eat article and "5" any other. The server reply arrives as
            // message 1001, where the favourite state is confirmed or reverted.
            params.put("type", isEat ? "4" : "5");
            String url = Urls.WEB_PRE_ARTICLE;
            NetsUtils.requestPost(context, params, url, mHandler, 1001);
        } else {
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Empty BaseActivity hook; the layout is set directly in onCreate with setContentView.
     */
    @Override
    public void setMyContentView() {

    }
}
