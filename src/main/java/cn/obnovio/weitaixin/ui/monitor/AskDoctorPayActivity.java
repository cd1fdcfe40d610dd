/*
 * Lets the user pay for a doctor consultation with WeChat Pay or Alipay. The order id and amount
 * come from the Intent. On create, and on each payment-type tap, getPayCallback requests payment
 * parameters for the selected type, and mHandler stores them in weichatPayData or aliStr. Confirm
 * passes the stored value to wxPaySDK or aliPaySDK. The Alipay outcome returns to mHandler as
 * SDK_PAY_FLAG, and the WeChat outcome arrives as a WebPayStatus event; success in either opens
 * the payResult dialog, whose button closes the screen.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.pay.PayResult;
import cn.obnovio.weitaixin.ui.store.bean.AlipayInfoBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.PayDialogCustorm;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AskDoctorPayActivity extends Activity {

    /**
     * GET_PAY_CALLBACK and GET_ALIPAY_CALLBACK tag server replies carrying WeChat and Alipay
     * parameters, while SDK_PAY_FLAG tags the Alipay SDK result string.
     */
    public static final int GET_PAY_CALLBACK = 0;
    private static final int SDK_PAY_FLAG = 1;
    private static final int CANCEL_ORDER = 2;
    private static final int GET_ALIPAY_CALLBACK = 3;

    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_zhifujine)
    TextView tvZhifujine;
    @Bind(R.id.iv_wximag)
    ImageView ivWximag;
    @Bind(R.id.iv_zfbimag)
    ImageView ivZfbimag;

    /**
     * 支付类型  1 微信 2 支付宝
     */
    private int payType;
    /**
     * Holds the Alipay order string. It stays null until an Alipay reply with status 1 arrives,
     * and confirm refuses to pay while it is empty.
     */
    private String aliStr;
    private String orderId;
    /**
     * Holds WeChat request fields. It stays null until a WeChat reply with status 1 arrives;
     * wxPaySDK rejects null.
     */
    private WeichatPayInfoBean.DataBean weichatPayData;
    private int wxpay_erro_code;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_PAY_CALLBACK:
                case GET_ALIPAY_CALLBACK:
                    String result = "" + msg.obj;
                    // The message code shows which type a reply was requested for. If the user
                    // requests WeChat and then taps Alipay (payType 2), the late WeChat reply is
                    // dropped so it cannot fill data for the wrong type. The dialog is dismissed
                    // either way.
                    int respType = msg.what == GET_ALIPAY_CALLBACK ? 2 : 1;
                    if (respType == payType && ParserNetsData.checkoutData(AskDoctorPayActivity.this, result)) {
                        String parserJson = ParserNetsData.parser(AskDoctorPayActivity.this, result);
                        if (!TextUtils.isEmpty(parserJson)) {
                            parserPayInfoJson(parserJson);
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        payResult();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // 9000是支付成功
                        // 8000是支付结果确认中
                        if (TextUtils.equals(resultInfo, "8000")) {
                            ToastUtil.show(AskDoctorPayActivity.this, "支付结果确认中!");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtil.show(AskDoctorPayActivity.this, "支付失败,请重新支付!");
                        }
                    }

                    break;


                default:
                    break;
            }
        }

    };

    /**
     * Because mHandler only calls this when the reply type equals payType, the switch matches the
     * reply. A status other than 1 shows a toast and keeps whatever data was stored before.
     */
    private void parserPayInfoJson(String parserJson) {
        switch (payType) {
            case 1:
                //微信
                WeichatPayInfoBean payBean = ParserNetsData.fromJson(parserJson, WeichatPayInfoBean.class);
                if (payBean.getStatus() == 1) {
                    weichatPayData = payBean.getData();
                } else {
                    ToastUtil.show(this, "获取数据失败");
                }
                break;
            case 2:
                //支付宝
                AlipayInfoBean ibean = ParserNetsData.fromJson(parserJson, AlipayInfoBean.class);
                if (ibean.getStatus() == 1) {
                    aliStr = ibean.getData().getAlibaba();
                } else {
                    ToastUtil.show(this, "获取数据失败");
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_doctor_pay);
        ButterKnife.bind(this);
        // Registration here and unregistration in onDestroy let WebPayStatus events reach
        // onEventMainThread for as long as the screen exists.
        EventBus.getDefault().register(this);

        titleText.setText("问医支付");

        Intent intent = getIntent();
        String payAmount = intent.getStringExtra("payAmount");
        orderId = intent.getStringExtra("orderId");
        tvZhifujine.setText(payAmount + "元");
        wxpay_erro_code = intent.getIntExtra("WXPAY_ERRO_CODE", -1);
        // WeChat is preselected, so the first request fetches WeChat parameters.
        payType = 1;
        ivWximag.setSelected(true);
        ivZfbimag.setSelected(false);
        getPayCallback();
    }

    @OnClick({R.id.back, R.id.iv_wximag, R.id.iv_zfbimag, R.id.tv_querenzhifu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_wximag:
                // Switching type fetches parameters again; data already stored for the other type
                // is kept, not cleared.
                payType = 1;
                ivWximag.setSelected(true);
                ivZfbimag.setSelected(false);
                getPayCallback();
                break;
            case R.id.iv_zfbimag:
                payType = 2;
                ivWximag.setSelected(false);
                ivZfbimag.setSelected(true);
                getPayCallback();
                break;
            case R.id.tv_querenzhifu:
                switch (payType) {
                    case 1:
                        // wxPaySDK checks for null itself, so tapping confirm before the WeChat
                        // reply arrives only shows a failure toast.
                        wxPaySDK(weichatPayData);
                        break;
                    case 2:
                        if (TextUtils.isEmpty(aliStr)) {
                            ToastUtil.show(this, "获取数据失败");
                            // This break leaves only the inner switch; the outer break then ends
                            // the confirm case.
                            break;
                        }
                        aliPaySDK(aliStr);
                        break;

                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    //    -1支付失败  0 支付成功 -2 支付取消
    @Subscribe
    public void onEventMainThread(WebPayStatus status) {
        // Only code 0 opens the success dialog; codes other than -1, 0 and -2 are ignored.
        if (status.getCode() == -1) {
            ToastUtil.show(this, "微信支付失败,请重新支付");
        } else if (status.getCode() == 0) {
            payResult();
        } else if (status.getCode() == -2) {
            ToastUtil.show(this, "微信支付取消,请重新支付");
        }

    }

    /**
     * 获取支付回调信息
     */
    private void getPayCallback() {
        // When offline, only a toast is shown, and previously stored payment data stays as it was.
        if (NetsUtils.isNetWorkConnected(AskDoctorPayActivity.this)) {
            CustomProgress.show(AskDoctorPayActivity.this, "加载中...", true, null);

            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("payType", String.valueOf(payType));
            params.put("orderId", orderId);
            // The message code is chosen from payType at request time, which lets mHandler discard
            // replies for a type the user has since deselected.
            NetsUtils.requestGetAES(AskDoctorPayActivity.this, params, Urls.NEW_GET_ADVICECOSTPAY, mHandler, payType == 2 ? GET_ALIPAY_CALLBACK : GET_PAY_CALLBACK);
        } else {
            ToastUtil.show(AskDoctorPayActivity.this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 微信SDK支付
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean weichatPayData) {
        if (weichatPayData == null) {
            ToastUtil.show(this, "获取数据失败");
            return;
        }
        // Any exception from the WeChat SDK calls is caught and only printed, so the user gets no
        // message in that case.
        try {
            String appId = weichatPayData.getAppId();
            IWXAPI wxapi = WXAPIFactory.createWXAPI(AskDoctorPayActivity.this, appId, false);
            wxapi.registerApp(appId);
            if (!wxapi.isWXAppInstalled()) {
                ToastUtil.show(this, "请安装微信应用");
                return;
            }

            int wxSdkVersion = wxapi.getWXAppSupportAPI();
            // The API level reported by the installed WeChat app is compared with a fixed minimum;
            // below it, no payment request is sent.
            if (wxSdkVersion < 0x22000001) {//不支持微信支付
                ToastUtil.show(this, "当前版本不支持支付功能!");
                return;
            }
            PayReq req = new PayReq();
            req.appId = weichatPayData.getAppId();
            req.partnerId = weichatPayData.getPartnerId();
            req.prepayId = weichatPayData.getPrePayId();
            req.nonceStr = weichatPayData.getNoncestr();
            req.timeStamp = weichatPayData.getTimestamp();
            req.packageValue = weichatPayData.getPackageField();
            req.sign = weichatPayData.getSign();
            // The app id is saved under the key "appid" before the request is sent.
            SPUtils.putString(this, "appid", weichatPayData.getAppId());
            wxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * alipay支付  SDK
     *
     * @param payInfo
     */
    private void aliPaySDK(final String payInfo) {
        // PayTask.pay blocks until the user finishes in Alipay, so it runs on a new thread. The
        // result string is posted to mHandler as SDK_PAY_FLAG and handled on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AskDoctorPayActivity.this);
                //调用支付接口
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付成功后显示提示框，点击后关闭页面
     */
    private void payResult() {
        // The dialog is not cancelable, so back presses and outside touches do not close it; its
        // click callback, which finishes the activity, is the way out.
        final PayDialogCustorm price = new PayDialogCustorm(AskDoctorPayActivity.this, R.style.Custom_Progress);
        price.setCancelable(false);
        price.setOnclick(new PayDialogCustorm.onClickImagAgree() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        price.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields bound in onCreate, after which they must not be used.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume here pairs with MobclickAgent.onPause so Umeng analytics can
        // track this screen's visible time.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
