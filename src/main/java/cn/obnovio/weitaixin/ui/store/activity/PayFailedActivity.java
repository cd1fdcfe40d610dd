/*
 * Shows an unpaid order's amount and lets the user retry payment by WeChat (payType 1) or Alipay
 * (payType 2), or cancel the order. Confirming sends a request with payType and orderId. The reply
 * reaches mHandler as GET_PAY_CALLBACK, is decoded, and goes to the WeChat or Alipay SDK chosen by
 * the payType at that moment. Alipay's result returns through the same handler as SDK_PAY_FLAG,
 * while WeChat's comes as a WebPayStatus event on EventBus, registered in onCreate and
 * unregistered in onDestroy. A successful payment or cancellation ends on the order list.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.annotation.SuppressLint;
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
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.ui.pay.PayResult;
import cn.obnovio.weitaixin.ui.store.bean.Alipay;
import cn.obnovio.weitaixin.ui.store.bean.CancelOrderBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.PayDialogCustorm;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付失败
 *
 */

public class PayFailedActivity extends BaseActivity {
    /**
     * Used as the message what for the payment-parameter reply; it must stay distinct from
     * SDK_PAY_FLAG (1) and CANCEL_ORDER (2) so the handler's switch can tell the three messages
     * apart.
     */
    public static final int GET_PAY_CALLBACK = 0;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_zhifujine)
    TextView tvZhifujine;
    @Bind(R.id.iv_wximag)
    ImageView ivWximag;
    @Bind(R.id.iv_zfbimag)
    ImageView ivZfbimag;
    /**
     * Read from the launching intent and sent with both the continue-pay and cancel requests.
     */
    private String orderId;
    /**
     * 1 selects WeChat and 2 selects Alipay; parserPayInfoJson reads it when the reply arrives,
     * not when the request is sent.
     */
    private int payType;
    private static final int SDK_PAY_FLAG = 1;
    private static final int CANCEL_ORDER = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw result string returned by PayTask.pay on the worker
                    // thread.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResult();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.show(PayFailedActivity.this, "支付结果确认中!");
                    } else {
                        // 支付失败
                        ToastUtil.show(PayFailedActivity.this, "支付失败!");
                    }
                    break;
                }
                case GET_PAY_CALLBACK: {
                    // Concatenating with "" turns a null reply into the text "null" instead of
                    // throwing.
                    String dataAES = msg.obj + "";
                    if (ParserNetsData.checkoutData(PayFailedActivity.this, dataAES)) {
                        String data = ParserNetsData.parser(PayFailedActivity.this, dataAES);
                        if (!TextUtils.isEmpty(data)) {
                            parserPayInfoJson(data);
                        }
                    }
                    // The progress dialog is dismissed whether or not the reply passed
                    // checkoutData or parsed to data.
                    CustomProgress.dismissDia();
                    break;
                }

                case CANCEL_ORDER: {
                    String dataAES = msg.obj + "";
                    // Unlike GET_PAY_CALLBACK, this reply goes straight to parse without the
                    // checkoutData check.
                    String data = ParserNetsData.parser(PayFailedActivity.this, dataAES);
                    CustomProgress.dismissDia();
                    paserCancelOrderJson(data);
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * A payType other than 1 or 2 matches no case, so nothing happens.
     */
    private void parserPayInfoJson(String json) {
        switch (payType) {
            case 1: {
                //获取微信支付参数
                WeichatPayInfoBean wxPayInfo = ParserNetsData.fromJson(json, WeichatPayInfoBean.class);
                // Only status 1 counts as success; a null bean or any other status shows the
                // failed-to-get-data toast.
                if (wxPayInfo != null && wxPayInfo.getStatus() == 1) {
                    wxPaySDK(wxPayInfo.getData());
                } else {
                    ToastUtil.show(PayFailedActivity.this, "获取数据失败");
                }
                break;
            }
            case 2: {
                Alipay alipay = ParserNetsData.fromJson(json, Alipay.class);
                if (alipay != null && alipay.getStatus() == 1) {
                    String payInfo = alipay.getData();
                    aliPaySDK(payInfo);
                } else {
                    ToastUtil.show(PayFailedActivity.this, "获取数据失败");
                }
                break;
            }
        }
    }

    /**
     * Only status 1 shows a toast and leaves for the order list; any other result leaves the user
     * on this screen with no message.
     */
    private void paserCancelOrderJson(String json) {
        CancelOrderBean cancelOrderBean = ParserNetsData.fromJson(json, CancelOrderBean.class);
        if (cancelOrderBean != null && cancelOrderBean.getStatus() == 1) {
            ToastUtil.show(PayFailedActivity.this, "订单取消成功");
            goOrderManager();
        }
    }

    /**
     * Empty; onCreate sets the layout itself.
     */
    @Override
    public void setMyContentView() {
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding needs every required id to
        // be present.
        setContentView(R.layout.activity_pay_failed);
        ButterKnife.bind(this);
        // Registering is what lets onEventMainThread receive WeChat results; onDestroy undoes it.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        String payAmount = intent.getStringExtra("payAmount");
        orderId = intent.getStringExtra("orderId");
        //设置付款价格
        tvZhifujine.setText(payAmount + "元");
        //默认选择微信支付
        payType = 1;
        ivWximag.setSelected(true);
        ivZfbimag.setSelected(false);
    }

    /**
     * 微信支付结果
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus event) {
        // 0 opens the success dialog, -1 and -2 show retry toasts, and any other code is ignored.
        int code = event.getCode();
        if (code == -1) {
            ToastUtil.show(PayFailedActivity.this, "支付失败,请重新支付");
        } else if (code == 0) {
            //微信支付成功
            payResult();
        } else if (code == -2) {
            ToastUtil.show(PayFailedActivity.this, "微信支付取消,请重新支付");
        }
    }


    @OnClick({R.id.back, R.id.iv_wximag, R.id.tv_quxiaodingdan, R.id.tv_querenzhifu, R.id.iv_zfbimag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                goOrderManager();
                break;
            // Selecting one method deselects the other image, keeping the visible choice in step
            // with payType.
            case R.id.iv_wximag://微信支付
                payType = 1;
                ivWximag.setSelected(true);
                ivZfbimag.setSelected(false);
                break;
            case R.id.iv_zfbimag://阿里支付
                payType = 2;
                ivWximag.setSelected(false);
                ivZfbimag.setSelected(true);
                break;
            case R.id.tv_quxiaodingdan: //取消订单
                cancelPay();
                break;
            case R.id.tv_querenzhifu: //确认支付
                getPayCallback();
                break;
        }
    }


    /**
     * 跳到订单列表
     */
    private void goOrderManager() {
        Intent orderManager = new Intent(PayFailedActivity.this, OrderManageActivity.class);
        // CLEAR_TOP reuses an OrderManageActivity already in the task and removes the activities
        // above it; finish also closes this screen.
        orderManager.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(orderManager);
        PayFailedActivity.this.finish();
    }

    /**
     * 获取支付信息
     */
    private void getPayCallback() {
        // When offline only a toast shows and no progress dialog is opened, so nothing is left to
        // dismiss.
        if (NetsUtils.isNetWorkConnected(PayFailedActivity.this)) {
            CustomProgress.show(PayFailedActivity.this, "加载中...", true, null);
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
            paramsMap.put("payType", String.valueOf(payType));
            paramsMap.put("orderId", orderId);
            // The reply is delivered to mHandler with what set to GET_PAY_CALLBACK.
            NetsUtils.requestGetAES(PayFailedActivity.this, paramsMap, Urls.NEW_GET_CONTINUEPAY, mHandler, GET_PAY_CALLBACK);
        } else {
            ToastUtil.show(PayFailedActivity.this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 取消订单
     */
    private void cancelPay() {
        if (NetsUtils.isNetWorkConnected(PayFailedActivity.this)) {
            CustomProgress.show(PayFailedActivity.this, "加载中...", true, null);
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
            paramsMap.put("orderId", orderId);
            // The reply comes back to mHandler as CANCEL_ORDER.
            NetsUtils.requestGetAES(PayFailedActivity.this, paramsMap, Urls.NEW_GET_CANCELORDER, mHandler, CANCEL_ORDER);
        } else {
            ToastUtil.show(PayFailedActivity.this, getString(R.string.net_excep_txt));
        }
    }

    private void wxPaySDK(WeichatPayInfoBean.DataBean payData) {
        try {
            String appId = payData.getAppId();
            // The appId from the server reply is used to create the API, register it, fill the
            // request and be saved in preferences.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, appId, false);
            wxapi.registerApp(appId);
            // Each check returns early with a toast, so no request is sent if WeChat is missing or
            // too old.
            if (!wxapi.isWXAppInstalled()) {
                ToastUtil.show(PayFailedActivity.this, "请安装微信应用");
                return;
            }
            // 微信支付所需的最低 SDK 版本
            if (wxapi.getWXAppSupportAPI() < 570425345) {
                ToastUtil.show(PayFailedActivity.this, "当前版本不支持支付功能!");
                return;
            }
            PayReq request = new PayReq();
            request.appId = payData.getAppId();
            request.partnerId = payData.getPartnerId();
            request.prepayId = payData.getPrePayId();
            request.nonceStr = payData.getNoncestr();
            request.timeStamp = payData.getTimestamp();
            request.packageValue = payData.getPackageField();
            request.sign = payData.getSign();
            // The app id is stored under the key "appid" before the request is sent.
            SPUtils.putString(PayFailedActivity.this, "appid", payData.getAppId());
            wxapi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     *
     * @param payInfo 支付宝的参数字符串
     */
    private void aliPaySDK(final String payInfo) {
        // PayTask.pay blocks until the user finishes, so it runs on its own thread and hands the
        // result back through mHandler as SDK_PAY_FLAG.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayFailedActivity.this);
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
     * 调用支付成功
     */
    private void payResult() {
        // The dialog cannot be cancelled, so its button is the only way out; the button opens the
        // order list with CLEAR_TOP and finishes, as goOrderManager does.
        PayDialogCustorm payFinishDialog = new PayDialogCustorm(this, R.style.Custom_Progress);
        payFinishDialog.setCancelable(false);
        payFinishDialog.setOnclick(new PayDialogCustorm.onClickImagAgree() {
            @Override
            public void onClick(View v) {
                Intent orderManager = new Intent(PayFailedActivity.this, OrderManageActivity.class);
                orderManager.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(orderManager);
                PayFailedActivity.this.finish();
            }
        });
        payFinishDialog.show();
    }

    @Override
    public void initHandler() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields, and unregistering stops WebPayStatus events from
        // reaching this finished activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }
}
