/*
 * Shows one service product's details and drives the steps for buying it. onCreate sets up a
 * WebView on a local asset page, shows any service-detail JSON cached earlier, then requests fresh
 * details; onResume refreshes the user profile each time the screen returns. Every network reply
 * comes back to mHandler, keyed by message code. The handler parses it and updates the views or
 * the fields serviceData, imagUrl, cityName, hospitalName and doctorName, which later clicks read.
 * Buying runs as a chain: login and profile checks, hospital and doctor choice, a server check for
 * an existing order, a contract-status request, then the protocol dialog or the order screen.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.login.activity.SetRegistBirthdayAndChildbirthActivity;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.ui.mine.activity.SetYCQActivity;
import cn.obnovio.weitaixin.ui.mine.bean.ContractBean;
import cn.obnovio.weitaixin.ui.store.bean.CheckServiceBean;
import cn.obnovio.weitaixin.ui.store.bean.ServiceDetailBean;
import cn.obnovio.weitaixin.ui.store.bean.TranDoctorBean;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.PerfectInformationDialogCustorm;
import cn.obnovio.weitaixin.widget.ProtocolDialog;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 服务详情
 */
public class RentServiceDeatilActivity extends BaseActivity {

    /*
     * 获取服务详情
     */
    private static final int GET_SERVICE_DETAIL_DATA = 0;
    /**
     * 检查是否有购买过该服务
     */
    private static final int CHECK_USER_SERVICE = 1;
    /**
     * Message code for the profile reply. It only has to differ from the other codes mHandler
     * switches on: 0, 1 and 202.
     */
    private static final int LOAD_USER_INFO = 10003;

    /**
     * Tab positions for setSelectedText: 0 is the web-page tab (tvDetailone), 1 is the text tab
     * (tvDetailtwo).
     */
    private static final int DETAILLEFT = 0;
    private static final int DETAILRIGHT = 1;
    /**
     * 标题文字
     */
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.iv_head_imag)
    ImageView ivHeadImag;

    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_goods_tag)
    TextView tvGoodsTag;
    @Bind(R.id.tv_jiage)
    TextView tvJiage;
    @Bind(R.id.tv_select_doctor)
    TextView tvSelectDoctor;

    @Bind(R.id.tv_detailone)
    TextView tvDetailone;
    @Bind(R.id.tv_detailtwo)
    TextView tvDetailtwo;
    @Bind(R.id.tabContainer)
    FrameLayout tabContainer;
    @Bind(R.id.recordContainer)
    FrameLayout recordContainer;
    @Bind(R.id.leftLine)
    View leftLine;
    @Bind(R.id.rightLine)
    View rightLine;
    @Bind(R.id.selectedline)
    LinearLayout selectedline;
    @Bind(R.id.why_monity_pic)
    ImageView whyMonityPic;
    private Fragment temp;

    /**
     * First itemDetail entry, set by initFragmentContainer and handed to the page by invokeJs. It
     * stays null until service data has been parsed.
     */
    private String imagUrl;

    private Context mContext;
    private WebView webView;
    private WebSettings webSettings;
    /**
     * Last successfully parsed details, from the cache or the network. This object is put into the
     * order screen's intent under the key serviceData.
     */
    private ServiceDetailBean.DataBean serviceData;

    private TextView tvDes;
    /**
     * Current city, hospital and doctor choice, filled by the profile reply or a TranDoctorBean
     * event. Empty values stop buying in onClick and decide which picker the doctor label opens.
     */
    private String doctorName;
    private String cityName;
    private String hospitalName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind finds every view in the
        // inflated content.
        setContentView(R.layout.activity_good_deatil);
        mContext = this;
        ButterKnife.bind(this);
        tvDes = (TextView) findViewById(R.id.tv_des);
        // Registration lets onEventMainThread receive TranDoctorBean events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        titleText.setText("商品详情");
        // The price line stays hidden, even though setData still fills in its text.
        tvJiage.setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.webview);
        webSettings = webView.getSettings();
        // JavaScript must be on because invokeJs calls showJsToast inside the loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 优先使用缓存，没有缓存时从网络获取
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }

        webView.loadUrl("file:///android_asset/" + "img.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished load, including the reload in setData, pushes the current imagUrl
                // into the page. A load that ends before data arrives passes the text null.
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
        // Shows the copy cached by the GET_SERVICE_DETAIL_DATA branch right away. The network
        // reply requested next then replaces it.
        String json = SPUtils.getString(mContext, "RentServiceDeatilActivity", "");
        if (!TextUtils.isEmpty(json)) {
            parserServiceDetailJson(json);
        }
        getGetGoodslistData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a login, profile edit or hospital choice made on
        // another screen updates the label and selection fields.
        pullUserData();
    }

    /**
     * 获取用户信息
     */
    private void pullUserData() {
        // With no network, a toast is shown. With no stored user id, the method returns without a
        // request or a message.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            if (TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                return;
            }
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(mContext));
            NetsUtils.requestGet(mContext, map, Urls.USER_INFO, mHandler, LOAD_USER_INFO);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 解析获取当前用户信息
     *
     * @param result
     */
    private void parseJsonForUserInfo(final String result) {
        UserInfoBean bean;
        bean = ParserNetsData.fromJson(result, UserInfoBean.class);
        // Only status 1 is acted on; other statuses leave stored data and views unchanged.
        if (bean.status == 1) {
            UserInfo userInfo = bean.data.userInfo;
            if (userInfo != null) {
                // order_hospital_id saved here is read later by the doctor picker intent and by
                // getServiceDialog.
                SPUtil.saveUserId(mContext, userInfo.id + "");
                SPUtils.putString(mContext, "order_hospital_id", userInfo.hospitalId + "");
                SPUtils.putString(mContext, "regist_username", userInfo.username);
                SPUtil.setCurrentUserInfo(mContext.getApplicationContext(), userInfo);
                if (userInfo.getYuchanqi() != null) {
                    SPUtil.getCurrentUserInfo(mContext).setYuchanqi(userInfo.getYuchanqi());
                }
            }
            if (bean.data.babyInfo != null) {
                SPUtil.setCurrentBabyInfo(mContext, bean.data.babyInfo);
            }
            //把Login状态存储本地
            SPUtil.setLogin(mContext.getApplicationContext(), true);
            // The login flag is set even when userInfo is null; only the label and fields below
            // need userInfo.
            if (userInfo == null) {
                return;
            }
            // Joins the non-empty parts with slashes. City A and hospital B with no doctor give
            // "A/B/", and a doctor alone gives just the doctor's name. An all-empty result leaves
            // the label as it was.
            String sumtitle = "";
            if (!TextUtils.isEmpty(userInfo.hospitalCityName)) {
                sumtitle = userInfo.hospitalCityName + "/";
            }
            if (!TextUtils.isEmpty(userInfo.hospitalName)) {
                sumtitle = sumtitle + userInfo.hospitalName + "/";
            }
            if (!TextUtils.isEmpty(userInfo.doctorName)) {
                sumtitle = sumtitle + userInfo.doctorName;
            }
            if (!TextUtils.isEmpty(sumtitle)) {
                tvSelectDoctor.setText(sumtitle);
            }
            // These are overwritten on every profile reply, empty values included. That replaces
            // any choice an earlier TranDoctorBean event set.
            doctorName = userInfo.doctorName;
            cityName = userInfo.hospitalCityName;
            hospitalName = userInfo.hospitalName;
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            String serviceDetailJson;
            switch (msg.what) {
                // Parsing errors are caught and printed, so a malformed profile reply leaves the
                // screen as it was.
                case LOAD_USER_INFO:
                    try {
                        String datajson = msg.obj + "";
                        if (ParserNetsData.checkoutData(BaseActivity.context, datajson)) {
                            String json = ParserNetsData.parser(mContext, datajson);
                            Log.e("TAG", "handleMessage: " + json);
                            if (!TextUtils.isEmpty(json)) {
                                parseJsonForUserInfo(json);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    break;
                case GET_SERVICE_DETAIL_DATA:
                    serviceDetailJson = msg.obj + "";
                    if (ParserNetsData.checkoutData(mContext, serviceDetailJson)) {
                        String json = ParserNetsData.parser(mContext, serviceDetailJson);
                        // A non-empty body is cached before parsing, so the next onCreate can show
                        // it before any network reply.
                        if (!TextUtils.isEmpty(json)) {
                            //缓存一份
                            SPUtils.putString(context, "RentServiceDeatilActivity", json);
                            parserServiceDetailJson(json);
                        }
                    }
                    break;
                // 合同签订状态
                case 202:
                    try {
                        String detailsJson = msg.obj + "";
                        if (ParserNetsData.checkoutData(mContext, detailsJson)) {
                            String json = ParserNetsData.parser(mContext, detailsJson);
                            if (!TextUtils.isEmpty(json)) {
                                ContractBean bean = ParserNetsData.fromJson(json, ContractBean.class);
                                if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                                    // need_contract 1 goes straight to the order screen; any other
                                    // value shows the protocol dialog first.
                                    if (1 == bean.getData().getNeed_contract()) {
                                        //直接跳到下单页面
                                        Intent intent = new Intent(mContext, RentServiceCreatOrderActivity.class);
                                        intent.putExtra("serviceData", serviceData);
                                        startActivity(intent);
                                    } else {
                                        //需要签协议
                                        showProtocolDialog();
                                    }
                                } else if (bean != null && bean.getStatus() == -1) {
                                    goSetYCQ();
                                } else {
                                    // Any other outcome shows the server message, or a fixed
                                    // failure text when the bean is null.
                                    ToastUtil.show(mContext, bean != null ? bean.getMsg() : "获取数据失败");

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to checkService, the first server step of the buying chain.
                case CHECK_USER_SERVICE:
                    String checkserviceDetailJson = msg.obj + "";
                    if (ParserNetsData.checkoutData(mContext, checkserviceDetailJson)) {
                        String json = ParserNetsData.parser(mContext, checkserviceDetailJson);
                        if (!TextUtils.isEmpty(json)) {
                            checkServiceJson(json);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 检查返回购买的服务
     *
     * @param json
     */
    private void checkServiceJson(String json) {
        // With status 1 and hasService 1, it needs both a non-zero serviceId and an orderId to
        // open ContinuePayActivity with that order and price. If either is missing, it shows the
        // server message instead. With status 1 and any other hasService value, it continues to
        // the contract check through getServiceDialog. Any status other than 1 shows the message,
        // or a fixed failure text.
        CheckServiceBean bean = ParserNetsData.fromJson(json, CheckServiceBean.class);
        if (bean.getStatus() == 1) {
            if (bean.getData().getHasService() == 1) {
                if (bean.getData().getServiceId() != 0) {
                    if (!TextUtils.isEmpty(bean.getData().getOrderId())) {
                        Intent intent = new Intent(context, ContinuePayActivity.class);
                        intent.putExtra("orderId", bean.getData().getOrderId());
                        intent.putExtra("payAmount", bean.getData().getPrice());
                        context.startActivity(intent);
                    } else {
                        ToastUtil.show(this, bean.getData().getMessage());
                    }
                } else {
                    ToastUtil.show(this, bean.getData().getMessage());
                }
            } else {
                getServiceDialog();

            }

        } else {
            ToastUtil.show(this, bean.getData() != null && !TextUtils.isEmpty(bean.getData().getMessage()) ? bean.getData().getMessage() : "获取数据失败");

        }
    }

    /**
     * 获取服务详情返回数据
     *
     * @param json
     */
    private void parserServiceDetailJson(String json) {
        ServiceDetailBean bean = ParserNetsData.fromJson(json, ServiceDetailBean.class);
        // Status 1 stores the data and fills the views. Anything else shows a failure toast and
        // keeps the earlier data, such as the cached copy.
        if (bean.getStatus() == 1) {
            serviceData = bean.getData();
            setData(serviceData);
        } else {
            ToastUtil.show(this, "获取数据失败");
        }
    }


    public void invokeJs() {
        // Passes imagUrl to the page's showJsToast as a single-quoted string literal. Escaping
        // keeps quotes or backslashes in the value from ending the literal early.
        webView.loadUrl("javascript:showJsToast('" + escapeJsString(String.valueOf(imagUrl)) + "')");

    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // Pads with zeros to four hex digits, since toHexString drops leading zeros. A
                // char is at most 0xffff, so the result never needs more than four.
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    private void setData(ServiceDetailBean.DataBean serviceData) {
        // The getItems list must hold at least two entries, one per tab label.
        // initFragmentContainer reads two itemDetail entries the same way.
        WtxImageLoader.getInstance().displayImage(this, serviceData.getImageUrl(),
                ivHeadImag, R.mipmap.default_image);
        // The view fields are null after ButterKnife.unbind in onDestroy, so a reply that arrives
        // later skips these views.
        if (tvGoodsName != null) {
            tvGoodsName.setText(serviceData.getName());
        }
        if (tvGoodsTag != null) {
            tvGoodsTag.setText(serviceData.getDescription());
        }
        if (tvJiage != null) {
            tvJiage.setText(getResources().getString(R.string.symbol_rmb)+serviceData.getPriceDescription());
        }
        if (tvDetailone != null) {
            tvDetailone.setText(serviceData.getItems().get(0));
        }
        if (tvDetailtwo != null) {
            tvDetailtwo.setText(serviceData.getItems().get(1));
        }
        // initFragmentContainer has to run before the reload, so that onPageFinished sends the new
        // imagUrl rather than the old one.
        initFragmentContainer();
        webView.loadUrl("file:///android_asset/" + "img.html");
        // Resets the underline and selected state to the first tab. It does not change which of
        // webView and tvDes is visible.
        setSelectedText(0);
    }

    @Subscribe
    public void onEventMainThread(TranDoctorBean bean) {
        tvSelectDoctor.setText(bean.getCityName() + "/" + bean.getHospitalName() + "/" + bean.getDoctorName() + "/" + bean.getProfessional());
        doctorName = bean.getDoctorName();
        cityName = bean.getCityName();
        hospitalName = bean.getHospitalName();
    }

    /**
     * This screen does its setup in onCreate, so these BaseActivity hooks are left empty.
     */
    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back, R.id.tv_detailone, R.id.tv_detailtwo, R.id.tv_lijigoumai, R.id.tv_select_doctor, R.id.why_monity_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.tv_detailone:
                // The first tab shows the web page and the second shows the plain description
                // text; setSelectedText then moves the underline to match.
                webView.setVisibility(View.VISIBLE);
                tvDes.setVisibility(View.GONE);
                setSelectedText(DETAILLEFT);
                break;
            case R.id.tv_detailtwo:
                tvDes.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                setSelectedText(DETAILRIGHT);
                break;
            case R.id.tv_lijigoumai:
                // Buying checks, in order: logged in; a stored due date and username; then city,
                // hospital and doctor chosen. Only when all pass is checkService sent.
                if (SPUtil.isLogin(mContext)) {
                    if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(mContext).getYuchanqi()) && !TextUtils.isEmpty(SPUtil.getCurrentUserInfo(mContext).getUsername())) {
                        if (TextUtils.isEmpty(cityName)) {
                            ToastUtil.show(this, "请选择您的外租医院以及判读医生");
                        } else if (TextUtils.isEmpty(hospitalName)) {
                            ToastUtil.show(this, "请选择您的外租医院");
                        } else if (TextUtils.isEmpty(doctorName)) {
                            ToastUtil.show(this, "请选择您的判读医生");
                        } else {
                            checkService();
                        }
                    } else {
                        perfectSelfInfo();
                    }
                } else {
                    unloginRemide();
                }
                break;
            case R.id.tv_select_doctor:
                if (SPUtil.isLogin(mContext)) {
                    // A missing city or hospital, or an already complete choice, opens the city
                    // and hospital picker. Only when city and hospital are set but the doctor is
                    // missing does it open the doctor picker with them and the stored hospital id.
                    if (TextUtils.isEmpty(cityName)) {
                        Intent openDialogIntent = new Intent(this, SelectCityAndHospitalActivity.class);
                        startActivity(openDialogIntent);
                    } else if (TextUtils.isEmpty(hospitalName)) {
                        Intent openDialogIntent = new Intent(this, SelectCityAndHospitalActivity.class);
                        startActivity(openDialogIntent);
                    } else if (TextUtils.isEmpty(doctorName)) {
                        Intent intent = new Intent(this, RentServiceSelectDoctorActivity.class);
                        intent.putExtra("cityname", cityName);
                        intent.putExtra("hospitalname", hospitalName);
                        intent.putExtra("hospitalId", SPUtils.getString(this, "order_hospital_id", ""));
                        startActivity(intent);
                    } else {
                        Intent openDialogIntent = new Intent(this, SelectCityAndHospitalActivity.class);
                        startActivity(openDialogIntent);
                    }
                } else {
                    unloginRemide();

                }

                break;
            case R.id.why_monity_pic:
                // Opens the explanatory web page in ADActivity with the share and collect options
                // set to 0.
                Intent intent = new Intent();
                intent.setClass(mContext, ADActivity.class);
                String url = "https://classroom.example/upload/staticPage/2019/10/18/3386.html?biaoti=为什么要做胎心监护？";
                intent.putExtra("web_view_url", url);
                intent.putExtra("web_show_share", 0);
                intent.putExtra("web_show_collect", 0);
                startActivity(intent);
                break;
        }
    }

    /**
     * 前往登录
     */
    private void unloginRemide() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 完善个人信息
     */
    private void perfectSelfInfo() {
        final PerfectInformationDialogCustorm perfectInfoDialog = new PerfectInformationDialogCustorm(mContext, R.style.Custom_Progress);
        perfectInfoDialog.setCancelable(false);
        //判读是否有预产期没有的话必须填写 所以不能取消
        perfectInfoDialog.setOnclick(new PerfectInformationDialogCustorm.onClickImagAgree() {
            @Override
            public void onClick(View view) {
                // Clears the application-wide due-date flag, then opens the due-date screen with
                // service=true and closes the dialog.
                WeiTaiXinApplication.getInstance().setIsExitYuchanqi(false);
                Intent intent = new Intent(mContext, SetRegistBirthdayAndChildbirthActivity.class);
                intent.putExtra("service", true);
                startActivity(intent);
                perfectInfoDialog.dismiss();

            }
        });
        perfectInfoDialog.show();
    }

    /**
     * 获取服务详情
     */
    private void getGetGoodslistData() {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Sends an empty parameter map. Details and the purchase check use requestGetAES,
            // while the profile uses plain requestGet.
            NetsUtils.requestGetAES(this, map, Urls.NEW_GET_SERVICE_DETAIL_DATA, mHandler, GET_SERVICE_DETAIL_DATA);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }

    }

    /**
     * 购买前检查是否有购买权限
     */
    private void checkService() {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The check is keyed only by userId; the chosen hospital and doctor are not sent.
            map.put("userId", SPUtil.getUserId(this));
            NetsUtils.requestGetAES(this, map, Urls.NEW_GET_CHECK_SERVICE, mHandler, CHECK_USER_SERVICE);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }


    private void initFragmentContainer() {
        // Expects at least two itemDetail entries: the first goes to the web page through
        // invokeJs, the second is the second tab's text.
        imagUrl = serviceData.getItemDetail().get(0);
        tvDes.setText(serviceData.getItemDetail().get(1));
    }

    private void setSelectedText(int pos) {

        // A pos other than 0 or 1 changes nothing.
        switch (pos) {
            case DETAILLEFT:
                if (leftLine != null) {
                    leftLine.setVisibility(View.VISIBLE);
                }
                if (rightLine != null) {
                    rightLine.setVisibility(View.INVISIBLE);
                }
                if (tvDetailone != null) {
                    tvDetailone.setSelected(true);

                }
                if (tvDetailtwo != null) {
                    tvDetailtwo.setSelected(false);
                }
                break;
            case DETAILRIGHT:
                if (leftLine != null) {
                    leftLine.setVisibility(View.INVISIBLE);
                }
                if (rightLine != null) {
                    rightLine.setVisibility(View.VISIBLE);
                }
                if (tvDetailone != null) {
                    tvDetailone.setSelected(false);

                }
                if (tvDetailtwo != null) {
                    tvDetailtwo.setSelected(true);
                }

                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, the view fields are null; unregistering stops TranDoctorBean delivery
        // to this finished activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 检查是否签订 胎心监护服务合同
     */
    private void getServiceDialog() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("h_id", SPUtils.getString(this, "order_hospital_id", ""));
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("order_number", "1");
            map.put("type", "1");
            // The signed string repeats the map's values in key order h_id, order_number, type,
            // user_id, followed by a fixed deviceType part that is not sent as a parameter. A
            // change to any parameter must be made in both the map and this string.
            String koul = "h_id=" + SPUtils.getString(this, "order_hospital_id", "")
                    + "&order_number=1&type=1&user_id=" + SPUtil.getUserId(mContext) + "&deviceType=SIGN_SALT_PLACEHOLDER";
            map.put("sign", Md5Utils.MD5Upper(koul));
            NetsUtils.requestPost(mContext, map, Urls.HE_TONG_STATUS, mHandler, 202);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }

    }

    /**
     * 显示协议dialog
     */
    private void showProtocolDialog() {
        ProtocolDialog protocolDialog = new ProtocolDialog(RentServiceDeatilActivity.this, R.style.Custom_Progress);
        // Both callbacks share isRead. Tapping the check image flips isRead and the image's
        // selected look. Tapping the agree text opens the order screen only when isRead is true,
        // then resets it and closes the dialog.
        protocolDialog.setOnclick(new ProtocolDialog.onClickImagAgree() {
                                      @Override
                                      public void onClick(View view) {

                                          // Looks up the check image within the clicked view's own
                                          // subtree.
                                          final ImageView view2 = (ImageView) view.findViewById(R.id.img_agree);
                                          if (!isRead) {
                                              view2.setSelected(true);
                                              isRead = true;
                                          } else {
                                              view2.setSelected(false);
                                              isRead = false;
                                          }
                                      }
                                  }, new ProtocolDialog.onClickTvAgree() {

                                      @Override
                                      public void onClick(View view) {
                                          if (isRead) {
                                              //跳转到订单页面
                                              Intent intent = new Intent(mContext, RentServiceCreatOrderActivity.class);
                                              intent.putExtra("serviceData", serviceData);
                                              startActivity(intent);
                                              isRead = false;
                                              protocolDialog.dismiss();
                                          } else {
                                              toask("请阅读协议并勾选");
                                          }
                                      }
                                  }
        );
        protocolDialog.show();
    }

    /**
     * Lives on the activity, outside any one dialog, and is reset to false only after proceeding
     * to the order screen.
     */
    private boolean isRead = false;//是否阅读并同意
    // 预产期有误时提示用户去修改
    public void goSetYCQ() {
        // The positive button opens SetYCQActivity through goYQC; the negative one only closes the
        // dialog.
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("“预产期”填写有误，请修改!");
        builder.setPositiveButton("去修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goYQC(dialog);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void goYQC(DialogInterface dialog) {
        // Starts the due-date screen first, then closes the prompt.
        startActivity(new Intent(this, SetYCQActivity.class));
        dialog.dismiss();
    }
}
