/*
 * Shows a service product, lets a signed-in user pick a city and filing hospital, and takes the
 * purchase through server checks before opening the order screen. onCreate loads a local HTML page
 * into a WebView and fires two requests: one for the user's existing service and one for the
 * product detail. Every reply comes back on mHandler, keyed by msg.what, and is routed to a parser
 * that updates views or fields. The product reply fills the texts, records the agreement and image
 * URLs, and reloads the page so that invokeJs can hand the image URL to the page's script once it
 * loads. hospitalId and the doctor button text are shared state. They are set by the user-info
 * reply in onResume or by a TranDoctorBean event, and read by the buy flow: checkOrder, then
 * possibly the create-order request, then AurigoRentServiceCreateOrderActivity.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.askdoc.WebViewActivity;
import cn.obnovio.weitaixin.ui.login.activity.BabyInfoRegisterActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.ui.mine.bean.UseServiceBean;
import cn.obnovio.weitaixin.ui.store.activity.ContinuePayActivity;
import cn.obnovio.weitaixin.ui.store.activity.SelectCityAndHospitalActivity;
import cn.obnovio.weitaixin.ui.store.bean.CheckServiceBean;
import cn.obnovio.weitaixin.ui.store.bean.ServiceDetailBean;
import cn.obnovio.weitaixin.ui.store.bean.ServiceItemBean;
import cn.obnovio.weitaixin.ui.store.bean.TranDoctorBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.PerfectInformationDialogCustorm;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 阿瑞高详情页
 */

public class AurigoGoodDetailActivity extends BaseActivity {


    /**
     * Message codes used as msg.what. Each request hands its code to NetsUtils and mHandler
     * switches on it, so the codes must stay distinct.
     */
    private static final int GET_SERVICE_DETAIL_DATA = 0;   // 产品信息
    private final int GET_SERVICE_ITEM_DATA = 10003;    // 创建订单

    private Context mContext;


    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.image_three_heng)
    ImageView imageThreeHeng;
    @Bind(R.id.image_scan)
    ImageView imageScan;
    @Bind(R.id.image_header)
    ImageView imageHeader;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.ivDelectAction)
    ImageView ivDelectAction;
    @Bind(R.id.tvDelectAction)
    TextView tvDelectAction;
    @Bind(R.id.iv_share_Action)
    ImageView ivShareAction;
    @Bind(R.id.flDelAction)
    FrameLayout flDelAction;
    @Bind(R.id.iv_head_imag)
    ImageView ivHeadImag;
    @Bind(R.id.tv_select_doctor)
    TextView tvSelectDoctor;
    @Bind(R.id.tv_lijigoumai)
    TextView tvLijigoumai;
    @Bind(R.id.tv_hd_title)
    TextView tvHdTitle;
    @Bind(R.id.tv_hd_content)
    TextView tvHdContent;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Code for the reply to checkOrder. That reply decides between resuming an unpaid order,
     * showing a server message, or creating a new order.
     */
    private final int CHECK_ORDER = 10004;


    /**
     * Product detail from the last status-1 detail reply. It is null until then, which
     * setDataService allows for.
     */
    private ServiceDetailBean.DataBean serviceData;
    /**
     * Hospital chosen for the order, as a string id. It is filled from the user profile or from a
     * TranDoctorBean event, and sent with the create-order request.
     */
    private String hospitalId;


    private static final int CHECK_USER_SERVICE = 10001;
    private static final int LOAD_USER_INFO = 10002;

    /**
     * Parses the reply to checkService and lets the overload below decide whether the hospital
     * picker button is enabled.
     */
    private void checkServiceJson(String result) {
        UseServiceBean useServiceBean = ParserNetsData.fromJson(result, UseServiceBean.class);
        setData(useServiceBean);
    }

    /**
     * The picker is enabled for top-level status -1, or for status 1 when the held service's own
     * status is 4. Every other combination disables it; for example, status 1 with service status
     * 2 disables it.
     */
    private void setData(UseServiceBean useServiceBean) {

        if (useServiceBean.getStatus() == -1) {
            tvSelectDoctor.setEnabled(true);
        } else if (useServiceBean.getStatus() == 1) {
            if (useServiceBean.getData().getStatus() == 4) {
                tvSelectDoctor.setEnabled(true);
            } else {
                tvSelectDoctor.setEnabled(false);
            }
        } else {
            tvSelectDoctor.setEnabled(false);
        }
    }

    /**
     * Image URL for the page script, copied from the product's detail field. It is null until the
     * product reply arrives.
     */
    private String imagUrl;
    private WebView webView;
    private WebSettings webSettings;
    private boolean isRead = false;


    /**
     * Set from the product reply. While it is empty, taps on the agreement link do nothing.
     */
    private String agreementUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aurigo_good_detail);
        // Must follow setContentView so the binder can find the views. The handler and click code
        // rely on these fields being set.
        ButterKnife.bind(this);
        mContext = this;

        // Pairs with unregister in onDestroy. Both onEventMainThread methods depend on this
        // registration.
        EventBus.getDefault().register(this);

        titleText.setText("商品详情");

        // 商品图片
        webView = (WebView) findViewById(R.id.webview);

        webSettings = webView.getSettings();

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        /*
         *支持与Js交互
         */
        webSettings.setJavaScriptEnabled(true);

        //提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        /**
         *此处必须声明，这样才能进行缩放
         */
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);

        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);
        // Uses cached resources even when stale, and goes to the network only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        /**
         * API 16 及以上使用
         */
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // These setters exist from API 16, hence the version check. They let script in the
            // file-URL asset page reach other file URLs and other origins.
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }

        /**
         * 加载本地url的资源
         */
        webView.loadUrl("file:///android_asset/img.html");

        /**
         * 设置webview加载本地html5的网页
         */
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, including the first load started in onCreate. At
                // that point imagUrl may still be null, and the script receives the text null; the
                // reload in setData repeats the call with the real URL.
                invokeJs();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Keeps the default handling, which cancels a load whose certificate check fails.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });

        // The two startup requests are independent, and their replies may arrive in either order.
        // One only toggles tvSelectDoctor's enabled state, and the other fills the product views.
        checkService();

        getGetGoodslistData();
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the product reply, or when that reply carries no agreement URL, are
                // ignored.
                if (!TextUtils.isEmpty(agreementUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title_name", "黄疸仪租用协议");
                    intent.putExtra("web_view_url", agreementUrl);
                    startActivity(intent);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Calls the page's showJsToast with imagUrl. String.valueOf turns null into the word null, and
     * toJsStringLiteral quotes and escapes the value so it stays a single string argument.
     */
    public void invokeJs() {
        String str = "showJsToast(" + toJsStringLiteral(String.valueOf(imagUrl)) + ")";
        webView.loadUrl("javascript:" + str);
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '/' || c == ':' || c == '_' || c == '-') {
                sb.append(c);
            } else {
                // toHexString gives no leading zeros, and a char is at most ffff. Padding with
                // zeros up to four digits therefore always yields a valid escape; for example, "9"
                // becomes 0009.
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.append('\'').toString();
    }


    /**
     * These BaseActivity hooks are left empty. All setup happens in onCreate and onResume.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @OnClick({R.id.tv_select_doctor, R.id.tv_lijigoumai})
    public void onClick(View view) {
        // Reached only through the binder's debounced listeners on the two bound buttons.
        switch (view.getId()) {
            case R.id.tv_select_doctor:

                // For either button, a user who is not signed in is sent to the login screen
                // instead.
                if (SPUtil.isLogin(mContext)) {
                    Intent intent = new Intent(this, SelectCityAndHospitalActivity.class);
                    // The picker is opened with an aurigo flag. This activity itself only learns a
                    // hospital through the user-info reply or a TranDoctorBean event.
                    intent.putExtra("aurigo", true);
                    startActivity(intent);
                } else {

                    unloginRemide();
                }

                break;
            case R.id.tv_lijigoumai:

                if (SPUtil.isLogin(mContext)) {
                    // && binds tighter than ||. Ordering proceeds when the button shows non-empty
                    // text other than the placeholder, or when hospitalId is set. For example, the
                    // placeholder text with hospitalId "12" still proceeds.
                    if (!TextUtils.isEmpty(tvSelectDoctor.getText().toString()) && !tvSelectDoctor.getText().toString().equals("请选择城市/建档医院") || !TextUtils.isEmpty(hospitalId)) {
                        checkOrder();
                    } else {
                        ToastUtil.show(this, "请选择建档医院");
                        // Turns the prompt red and scrolls the page back to the top. A later
                        // TranDoctorBean event restores the normal text color.
                        tvSelectDoctor.setTextColor(Color.RED);
                        scrollView.scrollTo(0, 0);
                    }
                } else {
                    unloginRemide();
                }


                break;
        }
    }

    private void unloginRemide() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * Shows a dialog that cannot be cancelled. Its agree button sets the application's
     * IsExitYuchanqi flag to false, opens BabyInfoRegisterActivity and then dismisses the dialog.
     */
    private void perfectSelfInfo() {
        final PerfectInformationDialogCustorm perfectInfoDialog = new PerfectInformationDialogCustorm(mContext, R.style.Custom_Progress);
        perfectInfoDialog.setCancelable(false);
        perfectInfoDialog.setOnclick(new PerfectInformationDialogCustorm.onClickImagAgree() {
            @Override
            public void onClick(View view) {
                WeiTaiXinApplication.getInstance().setIsExitYuchanqi(false);
                Intent intent4 = new Intent(mContext, BabyInfoRegisterActivity.class);
                startActivity(intent4);
                perfectInfoDialog.dismiss();
            }
        });
        perfectInfoDialog.show();
    }

    /**
     * 获取阿瑞高商品信息
     */
    private void getGetGoodslistData() {
        // Like the other request methods, this checks connectivity first and shows the network
        // error toast instead of sending. This request carries an empty parameter map.
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();

            NetsUtils.requestGetAES(this, params, Urls.NEW_GET_SERVICE_DETAIL_DATA,
                    mHandler, GET_SERVICE_DETAIL_DATA);
        } else {
            ToastUtil.show(this, this.getString(R.string.net_excep_txt));
        }
    }


    /**
     * On status 1, saves the profile and baby info to preferences and marks the user signed in. If
     * the profile names a hospital city and hospital name, it shows them on the picker button and
     * adopts that id as hospitalId.
     */
    private void parseJsonForUserInfo(String response) {
        UserInfoBean userInfoBean = ParserNetsData.fromJson(response, UserInfoBean.class);
        // Only status 1 is handled. Any other status leaves preferences and views untouched.
        if (userInfoBean.status == 1) {
            UserInfo ui = userInfoBean.data.userInfo;
            if (ui != null) {
                SPUtil.saveUserId(mContext, ui.id + "");
                SPUtils.putString(mContext, "order_hospital_id", ui.hospitalId + "");
                SPUtils.putString(mContext, "regist_username", ui.username);
                SPUtil.setCurrentUserInfo(mContext.getApplicationContext(), ui);
                if (ui.getYuchanqi() != null) {
                    SPUtil.getCurrentUserInfo(mContext).setYuchanqi(ui.getYuchanqi());
                }
            }
            if (userInfoBean.data.babyInfo != null) {
                SPUtil.setCurrentBabyInfo(mContext, userInfoBean.data.babyInfo);
            }
            SPUtil.setLogin(mContext.getApplicationContext(), true);


            // Runs on every reply triggered from onResume, so a hospital from the profile can
            // replace one set earlier through the event.
            if (ui != null && !TextUtils.isEmpty(ui.hospitalCityName) && !TextUtils.isEmpty(ui.hospitalName) && !TextUtils.isEmpty(ui.hospitalName)) {
                tvSelectDoctor.setText(ui.hospitalCityName + "/" + ui.hospitalName);
                hospitalId = ui.hospitalId + "";
                SPUtils.putString(this, "order_hospital_id", ui.hospitalId + "");

            }
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // unbind in onDestroy nulls the view fields, so replies that arrive after the activity
            // is gone are dropped here.
            if (tvSelectDoctor == null) {
                return;
            }
            switch (msg.what) {
                case LOAD_USER_INFO:
                    String userInfoJson = msg.obj + "";
                    // Each case runs the raw reply through checkoutData and then parser, and acts
                    // only on a non-empty result. In this case, exceptions are only printed.
                    if (ParserNetsData.checkoutData(context, "" + msg.obj)) {
                        try {
                            String parserJson = ParserNetsData.parser(mContext, userInfoJson);
                            if (!TextUtils.isEmpty(parserJson)) {
                                parseJsonForUserInfo(parserJson);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // 获取阿瑞高商品数据返回
                case GET_SERVICE_DETAIL_DATA:

                    if (ParserNetsData.checkoutData(mContext, "" + msg.obj)) {
                        String response = ParserNetsData.parser(mContext, "" + msg.obj);
                        if (!TextUtils.isEmpty(response)) {
                            parserServiceDetailJson(response);
                        }
                    }
                    break;

                // 准备下单
                case GET_SERVICE_ITEM_DATA:

                    // When the check fails, a retry message is shown instead of going on to the
                    // order screen.
                    if (ParserNetsData.checkoutData(AurigoGoodDetailActivity.this, "" + msg.obj)) {
                        String result = ParserNetsData.parser(AurigoGoodDetailActivity.this, "" + msg.obj);
                        if (!TextUtils.isEmpty(result)) {
                            parserServiceItemJson(result);
                        }
                    } else {
                        toask("校验建档医院失败，请稍后再试");
                    }
                    // Closes the dialog shown by getGetAdviceProductItemData, whether or not the
                    // reply was usable.
                    CustomProgress.dismissDia();
                    break;

                case CHECK_USER_SERVICE:

                    String results = msg.obj + "";

                    if (ParserNetsData.checkoutData(mContext, results)) {
                        String response = ParserNetsData.parser(mContext, results);
                        // Logs the unwrapped reply before it decides the picker's enabled state.
                        Log.e("TAG", "handleMessage: " + response);
                        if (!TextUtils.isEmpty(response)) {
                            checkServiceJson(response);
                        }
                    }
                    break;

                case CHECK_ORDER:
                    String checkResults = msg.obj + "";
                    if (ParserNetsData.checkoutData(mContext, checkResults)) {
                        String jsonStr = ParserNetsData.parser(mContext, checkResults);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            CheckServiceBean checkServiceBean = ParserNetsData.fromJson(jsonStr, CheckServiceBean.class);
                            if (checkServiceBean.getStatus() == 1) {
                                // is_pay "0" resumes the existing unpaid order with order type 6,
                                // and "1" shows the server message. Empty or any other value goes
                                // on to the create-order request.
                                if (!TextUtils.isEmpty(checkServiceBean.getData().getIs_pay()) && checkServiceBean.getData().getIs_pay().equals("0")) {
                                    Intent intent = new Intent(context, ContinuePayActivity.class);
                                    intent.putExtra("orderId", checkServiceBean.getData().getOrderId());
                                    intent.putExtra("payAmount", checkServiceBean.getData().getPrice());
                                    intent.putExtra("orderType", 6);
                                    intent.putExtra("showDialog", true);
                                    context.startActivity(intent);
                                } else if (!TextUtils.isEmpty(checkServiceBean.getData().getIs_pay()) && checkServiceBean.getData().getIs_pay().equals("1")) {
                                    toask(checkServiceBean.getData().getMessage());
                                } else {
                                    getGetAdviceProductItemData();
                                }
                            } else {
                                // A status other than 1 shows the server's message and stops the
                                // flow.
                                toask(checkServiceBean.getData().getMessage());
                            }
                        }
                    }
                    break;
            }
        }
    };


    private void parserServiceItemJson(String result) {
        ServiceItemBean serviceItemBean = ParserNetsData.fromJson(result, ServiceItemBean.class);

        // Only a status-1 reply with data moves on. Status 1 with null data does nothing, and any
        // other status toasts a failure.
        if (serviceItemBean.getStatus() == 1) {
            if (serviceItemBean.getData() != null) {
                setDataService(serviceItemBean.getData());
            }
        } else {
            ToastUtil.show(this, "获取数据失败");
        }
    }

    private void setDataService(ServiceItemBean.DataBean data) {

        // haveService 1 opens the order screen with hospitalId and the product's content text as
        // its title. Any other value shows a message that the hospital lacks the service.
        if (data.getHaveService() == 1) {
            Intent intent = new Intent(mContext, AurigoRentServiceCreateOrderActivity.class);
            intent.putExtra("hospitalId", hospitalId);
            intent.putExtra("title", serviceData != null ? serviceData.getHdContent() : null);
            startActivity(intent);
        } else {
            toask("该医院暂未开通黄疸服务");
        }
    }


    /**
     * Asks which service of type 1 the user holds. The reply, handled under CHECK_USER_SERVICE,
     * enables or disables the hospital picker.
     */
    private void checkService() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("appServiceType", "1");
            String url = Urls.NEW_GET_SERVICEDETAIL;
            NetsUtils.requestGetAES(context, params, url, mHandler, CHECK_USER_SERVICE);
        } else {
            ToastUtil.show(this, this.getString(R.string.net_excep_txt));
        }
    }

    /**
     * Asks about an existing order for service type 1 before any new one is created. The reply
     * under CHECK_ORDER picks the next step.
     */
    private void checkOrder() {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(this));
            params.put("appServiceType", "1");
            NetsUtils.requestGetAES(this, params, Urls.NEW_GET_CHECK_SERVICE, mHandler, CHECK_ORDER);
        } else {
            ToastUtil.show(this, this.getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the profile each time the screen comes back, for example after login or
        // registration, so the hospital and sign-in state follow the stored user.
        pullUserData();
    }

    private void pullUserData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            // Without a stored user id there is nothing to fetch, so signed-out users make no
            // profile request.
            if (TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                return;
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            // This call uses requestGet, while the other requests use requestGetAES; the reply is
            // still handled under LOAD_USER_INFO.
            NetsUtils.requestGet(mContext, params, Urls.USER_INFO, mHandler, LOAD_USER_INFO);
        } else {
            ToastUtil.show(mContext, mContext.getString(R.string.net_excep_txt));
        }
    }


    private void parserServiceDetailJson(String result) {
        ServiceDetailBean serviceDetailBean = ParserNetsData.fromJson(result, ServiceDetailBean.class);
        // Any status other than 1 toasts a failure and keeps whatever serviceData held before.
        if (serviceDetailBean.getStatus() == 1) {
            serviceData = serviceDetailBean.getData();
            setData(serviceData);
        } else {
            ToastUtil.show(this, "获取数据失败");
        }
    }

    private void setData(ServiceDetailBean.DataBean data) {
        Log.e("TAG", "setData: " + data);

        // A product with an empty title leaves all views unchanged. Otherwise the text, agreement
        // URL and header image are filled, with the default image as placeholder.
        if (data != null && !TextUtils.isEmpty(data.getHdtitle())) {
            tvHdTitle.setText((data.getHdtitle()));
            tvHdContent.setText(data.getHdContent());
            agreementUrl = data.getAgreement();
            WtxImageLoader.getInstance().displayImage(this, data.getHdHead(), ivHeadImag, R.mipmap.default_image);
            // initFragmentContainer reads serviceData, which parserServiceDetailJson assigns just
            // before calling here. Reloading the asset page afterwards makes onPageFinished send
            // the new imagUrl.
            initFragmentContainer();
            webView.loadUrl("file:///android_asset/img.html");
        }

    }


    @Subscribe
    public void onEventMainThread(Object object) {
        Log.e("TAG", "onEventMainThread: " + object);

        // Closes the screen only when a posted event's text is exactly finsh. Anything else is
        // only logged.
        if (!TextUtils.isEmpty(object.toString()) && object.toString().equals("finsh")) {
            finish();
        }
    }

    @Subscribe
    public void onEventMainThread(TranDoctorBean tranDoctorBean) {

        // City and hospital names are joined without a separator, while the profile path uses a
        // slash. The buy check only needs the text to differ from the placeholder.
        tvSelectDoctor.setText(tranDoctorBean.getCityName() + tranDoctorBean.getHospitalName());
        hospitalId = tranDoctorBean.getHospitalId();
        // Restores the normal color after the red warning set when buying without a hospital.
        tvSelectDoctor.setTextColor(ContextCompat.getColor(context, R.color.collect_font_color));

    }

    /**
     * Copies the product's detail field into imagUrl for invokeJs. serviceData must already be
     * set.
     */
    private void initFragmentContainer() {
        imagUrl = serviceData.getHdDetail();
    }

    private void getGetAdviceProductItemData() {

        if (NetsUtils.isNetWorkConnected(this)) {
            // Stays on screen until the GET_SERVICE_ITEM_DATA reply dismisses it. No dialog is
            // shown on the offline path.
            CustomProgress.show(this, "加载中...", false, null);

            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // Sends whatever hospitalId holds at tap time. The reply decides whether that hospital
            // offers the service.
            params.put("hospitalId", hospitalId);

            NetsUtils.requestGetAES(this, params, Urls.NEW_GET_CREAT_AURIGO_ORDER,
                    mHandler, GET_SERVICE_ITEM_DATA);
        } else {
            ToastUtil.show(context, this.getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the views, which makes mHandler ignore replies still in flight.
        // Unregistering then stops further EventBus delivery.
        ButterKnife.unbind(this);

        EventBus.getDefault().unregister(this);
    }
}
