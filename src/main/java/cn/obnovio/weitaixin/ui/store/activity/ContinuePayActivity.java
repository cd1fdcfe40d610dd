/*
 * Shows the amount of a pending order and lets the user pay it with WeChat (payType 1) or Alipay
 * (payType 2), or cancel it. Confirming disables the pay button and asks the server for the
 * contract status. The reply arrives on mHandler as message 202, which either shows the contract
 * dialog or requests payment parameters directly. After signing in a web page, onActivityResult
 * makes the same payment request. The payment reply is parsed according to payType and handed to
 * the matching SDK. Alipay returns its result through a background thread posting to mHandler;
 * WeChat returns it as a WebPayStatus event. Success, back navigation and a successful cancel all
 * end in goOrderManager.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.NoTitleWebActivity;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.ui.mine.bean.ContractBean;
import cn.obnovio.weitaixin.ui.pay.PayResult;
import cn.obnovio.weitaixin.ui.store.bean.Alipay;
import cn.obnovio.weitaixin.ui.store.bean.CancelOrderBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.HeTongDialog;
import cn.obnovio.weitaixin.widget.PayDialogCustorm;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContinuePayActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate and set back to null by ButterKnife.unbind in
     * onDestroy.
     */
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_zhifujine)
    TextView tvZhifujine;
    @Bind(R.id.iv_wximag)
    ImageView ivWximag;
    @Bind(R.id.iv_zfbimag)
    ImageView ivZfbimag;
    @Bind(R.id.tv_querenzhifu)
    TextView tvQuerenzhifu;
    @Bind(R.id.tv_dingdanxinxi)
    TextView tv_dingdanxinxi;
    private Context mContext;
    /**
     * Read both when the payment request is built and when its reply is parsed, so switching the
     * selection between the two makes the reply be parsed as the other provider's bean.
     */
    private int payType;//1微信 2支付宝
    private String orderId;
    /**
     * Message codes that route replies in mHandler; the contract-status reply uses the literal 202
     * instead of a constant.
     */
    private static final int SDK_PAY_FLAG = 1;
    public static final int GET_PAY_CALLBACK = 0;
    private static final int CANCEL_ORDER = 2;
    private int wxpay_erro_code;
    /**
     * When false, the contract dialog is skipped and payment proceeds even if the server says a
     * contract is needed.
     */
    private boolean showDialog = true;
    /**
     * Value 6 switches the contract endpoint, the order label, the dialog text, and the event
     * posted on success.
     */
    private int orderType;
    /**
     * Kept so that showHeTongDialog can dismiss an earlier dialog before opening a new one.
     */
    HeTongDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_pay);
        // Must run before the views are used below, because the fields are null until bound.
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive WeChat results; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        mContext = this;
        Intent intent = getIntent();
        String payAmount = intent.getStringExtra("payAmount");
        orderId = intent.getStringExtra("orderId");
        // A missing orderType extra becomes 0, which is treated like any value other than 6.
        orderType = intent.getIntExtra("orderType", 0);
        showDialog = intent.getBooleanExtra("showDialog", true);

        tvZhifujine.setText(payAmount + "元");

        if (orderType == 6) {
            tv_dingdanxinxi.setText("黄疸订单");
        }
        // Keeps payType in step with the icon selection that is shown, so the first confirm
        // without a tap pays by WeChat.
        payType = 1; //默认微信支付
        ivWximag.setSelected(true);
        ivZfbimag.setSelected(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * Created on the main thread, so every network reply and the Alipay result are handled on the
     * UI thread, where views can be changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int whichHandler = msg.what;
            switch (whichHandler) {
                case GET_PAY_CALLBACK:  //获得数据
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // rather than throwing.
                    String gsonPayback = msg.obj + "";
                    boolean pxCheckPayback = ParserNetsData.checkoutData(ContinuePayActivity.this, gsonPayback);
                    if (pxCheckPayback) {
                        String dataOrder = ParserNetsData.parser(ContinuePayActivity.this, gsonPayback);
                        if (!TextUtils.isEmpty(dataOrder)) {
                            parserPayInfoJson(dataOrder);
                        }
                    }
                    // Dismissed whether or not the reply passed the check, closing the progress
                    // shown by getPayCallback.
                    CustomProgress.dismissDia();
                    break;
                case CANCEL_ORDER: //取消订单
                    String gsonORDER = msg.obj + "";
                    // The cancel reply skips checkoutData; an empty or failed parse leaves
                    // paserCancelOrderJson with a null bean, and it then shows nothing.
                    String dataOrder = ParserNetsData.parser(ContinuePayActivity.this, gsonORDER);
                    CustomProgress.dismissDia();
                    paserCancelOrderJson(dataOrder);
                    break;
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResult();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // “8000”代表支付结果还在等待确认
                        ToastUtil.show(ContinuePayActivity.this, "支付结果确认中!");
                    } else {
                        // 其他值判断为支付失败
                        tvQuerenzhifu.setClickable(true);
                        ToastUtil.show(ContinuePayActivity.this, "支付失败,请重新支付!");
                    }
                    break;
                case 202: {
                    try {
                        // Re-enabled as soon as any contract reply arrives, so the payment request
                        // that follows runs with the button clickable again.
                        tvQuerenzhifu.setClickable(true);
                        String gson = msg.obj + "";
                        boolean pxCheck = ParserNetsData.checkoutData(mContext, gson);
                        if (pxCheck) {
                            String data = ParserNetsData.parser(mContext, gson);
                            if (!TextUtils.isEmpty(data)) {
                                ContractBean bean = ParserNetsData.fromJson(data, ContractBean.class);
                                if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                                    final String url = bean.getData().getContract_url();
                                    // All three conditions must hold for the dialog. For example,
                                    // need_contract 1 with sign_type 1 goes straight to
                                    // getPayCallback. A status other than 1 or a missing data
                                    // object does neither.
                                    if (bean.getData().getNeed_contract() == 1 && bean.getData().getSign_type() == 0
                                            && showDialog) {
                                        //需要签署合同
                                        showHeTongDialog(url);
                                    } else {
                                        //直接继续支付
                                        getPayCallback();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or null error is only logged; the button was already
                        // re-enabled above.
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    };

    /**
     * Choosing sign opens the contract URL with request code 104. Payment continues only when that
     * page returns result code 104. close does nothing, so the user stays on this screen with the
     * button enabled.
     */
    private void showHeTongDialog(final String url) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new HeTongDialog(mContext, new HeTongDialog.Listener() {
            @Override
            public void sign() {
                //签订
                Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                intent.putExtra("web_view_url", url);
                startActivityForResult(intent, 104);
            }

            @Override
            public void close() {
            }
        }, orderType == 6 ? "为保障您的合法权益，购买黄疸服务需签署线上电子合同" : "");
        dialog.show();
    }

    //解析支付相关的json
    private void parserPayInfoJson(String json) {
        // payType values other than 1 and 2 leave the reply unused.
        switch (payType) {
            case 1: //微信
                WeichatPayInfoBean wxPayBean = ParserNetsData.fromJson(json, WeichatPayInfoBean.class);
                // Status 1 means the server issued payment parameters; any other status shows the
                // server's message instead.
                if (wxPayBean.getStatus() == 1) {
                    wxPaySDK(wxPayBean.getData());
                } else {
                    ToastUtil.show(this, wxPayBean.getMsg());
                }

                break;

            case 2: //支付宝
                Alipay zfb = ParserNetsData.fromJson(json, Alipay.class);
                if (zfb.getStatus() == 1) {
                    final String payInfo = zfb.getData();
                    aliPaySDK(payInfo);
                } else {
                    ToastUtil.show(this, zfb.getMsg());
                }
                break;
            default:
                break;
        }
    }

    //解析取消订单json
    private void paserCancelOrderJson(String json) {
        // A null bean, from a failed parse, produces no toast and no navigation.
        CancelOrderBean cancelOrderBean = ParserNetsData.fromJson(json, CancelOrderBean.class);
        if (cancelOrderBean != null && cancelOrderBean.getStatus() == 1) {
            ToastUtil.show(this, "订单取消成功");
            goOrderManager();
        } else if (cancelOrderBean != null) {
            ToastUtil.show(this, cancelOrderBean.getMsg());
        }
    }


    //接收微信支付结果EventBus
    @Subscribe
    public void onEventMainThread(WebPayStatus event) {
        // Codes 0, -1 and -2 are handled; any other code leaves the pay button disabled.
        if (event.getCode() == -1) {
            ToastUtil.show(this, "支付失败,请重新支付");
            tvQuerenzhifu.setClickable(true);
        } else if (event.getCode() == 0) {
            payResult();
        } else if (event.getCode() == -2) {
            ToastUtil.show(this, "微信支付取消,请重新支付");
            tvQuerenzhifu.setClickable(true);
        }
    }

    //解注册Eventbus
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, so nothing should touch them after this point.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.iv_wximag, R.id.iv_zfbimag, R.id.tv_querenzhifu, R.id.tv_quxiaodingdan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                goOrderManager();
                break;
            case R.id.tv_quxiaodingdan:
                cancelPay();
                break;
            case R.id.iv_wximag:
                payType = 1;
                ivWximag.setSelected(true);
                ivZfbimag.setSelected(false);
                break;
            case R.id.iv_zfbimag:
                payType = 2;
                ivWximag.setSelected(false);
                ivZfbimag.setSelected(true);
                break;
            case R.id.tv_querenzhifu:
                // Blocks repeat confirms while the contract request is in flight. It is re-enabled
                // when there is no network, when the 202 reply arrives, or when payment fails or
                // is cancelled.
                tvQuerenzhifu.setClickable(false);
                if (orderType == 6) {
                    getContractHD(orderId);
                } else {
                    getContract(orderId);
                }
                break;
        }
    }

    //跳转订单管理
    private void goOrderManager() {
        Intent backIntent = new Intent(this, OrderManageActivity.class);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //避免栈中出现多个实例,只保留最上面的实例。
        startActivity(backIntent);
        // Finishing here means this screen is not left under the order list.
        ContinuePayActivity.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it goes to the order list instead of returning to the previous
        // screen; other keys keep default handling.
        if (keyCode == event.KEYCODE_BACK) {
            goOrderManager();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //获取合同状态接口
    private void getContract(String order_number) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            // An empty string is sent when no hospital id has been stored.
            String hospitalId =SPUtils.getString(this,"order_hospital_id","");
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("h_id", hospitalId);
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("order_number", order_number);
            map.put("type", "1");
            // The signed text lists the parameters in the order h_id, order_number, type, user_id,
            // then the deviceType constant, and is hashed to uppercase MD5. For example, h_id 12,
            // order A1 and user 7 give "h_id=12&order_number=A1&type=1&user_id=7&deviceType="
            // followed by the constant.
            String key = "h_id=" + hospitalId + "&order_number=" + order_number + "&type=1&user_id=" + SPUtil.getUserId(mContext) + "&deviceType=SIGN_KEY_PLACEHOLDER";
            String val = Md5Utils.MD5Upper(key);
            map.put("sign", val);
            // The reply comes back as message 202 and is handled in mHandler.
            NetsUtils.requestPost(mContext, map, Urls.HE_TONG_STATUS, mHandler, 202);
        } else {
            tvQuerenzhifu.setClickable(true);
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    //获取合同状态接口 -- 黄疸
    private void getContractHD(String order_number) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            String hospitalId =SPUtils.getString(this,"order_hospital_id","");
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("h_id", hospitalId);
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("order_number", order_number);
            // Same signing scheme as getContract but without the type parameter, which this
            // endpoint does not receive.
            String key = "h_id=" + hospitalId + "&order_number=" + order_number + "&user_id=" + SPUtil.getUserId(mContext) + "&deviceType=SIGN_KEY_PLACEHOLDER";
            String val = Md5Utils.MD5Upper(key);
            map.put("sign", val);
            NetsUtils.requestPost(mContext, map, Urls.HE_TONG_STATUS_HD, mHandler, 202);
        } else {
            tvQuerenzhifu.setClickable(true);
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    //继续支付
    private void getPayCallback() {
        if (NetsUtils.isNetWorkConnected(this)) {
            // The progress dialog opened here is closed in the GET_PAY_CALLBACK branch of
            // mHandler.
            CustomProgress.show(this, "加载中...", true, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("payType", String.valueOf(payType));
            map.put("orderId", orderId);
            NetsUtils.requestGetAES(this, map, Urls.NEW_GET_CONTINUEPAY, mHandler, GET_PAY_CALLBACK);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 104, so the web page has to report 104
        // for payment to continue.
        if (104 == requestCode && 104 == resultCode) {
            getPayCallback();
        }
    }

    //取消订单
    private void cancelPay() {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "加载中...", true, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("orderId", orderId);
            // The reply goes to the CANCEL_ORDER branch, which closes the progress dialog and
            // parses the result.
            NetsUtils.requestGetAES(this, map, Urls.NEW_GET_CANCELORDER, mHandler, CANCEL_ORDER);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }


    //微信支付SDK
    private void wxPaySDK(WeichatPayInfoBean.DataBean wxPayBean) {
        try {
            String appid = wxPayBean.getAppId();
            // The API object is registered with the app id from the reply before it is queried or
            // used to send.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appid, false);
            msgApi.registerApp(appid);
            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.show(this, "请安装微信应用");
                return;
            }
            int wxSdkVersion = msgApi.getWXAppSupportAPI();
            // Versions below this supported-API threshold stop here with a message, and no request
            // is sent.
            if (wxSdkVersion < 570425345) {
                ToastUtil.show(ContinuePayActivity.this, "当前版本不支持支付功能!");
                return;
            }
            PayReq request = new PayReq();
            request.appId = wxPayBean.getAppId();
            request.partnerId = wxPayBean.getPartnerId();
            request.prepayId = wxPayBean.getPrePayId();
            request.nonceStr = wxPayBean.getNoncestr();
            request.timeStamp = wxPayBean.getTimestamp();
            request.packageValue = wxPayBean.getPackageField();
            request.sign = wxPayBean.getSign();
            // The app id is saved under "appid" before the request is sent.
            SPUtils.putString(this, "appid", wxPayBean.getAppId());

            // sendReq only hands the request to WeChat; the outcome arrives later as a
            // WebPayStatus event in onEventMainThread.
            msgApi.sendReq(request);
        } catch (Exception e) {
            // A failure here is only logged, and the pay button stays disabled.
            e.printStackTrace();
        }
    }

    //SDK支付宝调用
    private void aliPaySDK(final String payInfo) {
        // PayTask.pay blocks until Alipay finishes, so it runs on its own thread. The raw result
        // is posted back to mHandler as SDK_PAY_FLAG for handling on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ContinuePayActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //支付成功弹框
    private void payResult() {
        PayDialogCustorm dialog = new PayDialogCustorm(this, R.style.Custom_Progress);
        // The dialog cannot be dismissed with back, so the user must tap it; that tap is the only
        // way out of this path to the order list.
        dialog.setCancelable(false);
        dialog.setOnclick(new PayDialogCustorm.onClickImagAgree() {
            @Override
            public void onClick(View v) {
                if (orderType == 6) {
                    // For order type 6, the string "finsh" is posted on the default EventBus
                    // before navigating.
                    EventBus.getDefault().post("finsh");
                }
                goOrderManager();
            }
        });
        dialog.show();
    }
}
