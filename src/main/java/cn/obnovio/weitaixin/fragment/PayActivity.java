/*
 * Shows an amount passed in the launching Intent, lets the user pick WeChat (payType 5) or Alipay
 * (payType 6), posts an order request, and hands the returned payment parameters to the matching
 * SDK. The server reply arrives on the inherited handler as message 1003, is parsed, and is routed
 * by payType in parserPayInfoJson. The Alipay result comes back from a worker thread as
 * SDK_PAY_FLAG on the same handler. The WeChat result arrives as a WebPayStatus event through
 * EventBus, which is registered in onCreate and unregistered in onDestroy. A success on either
 * path opens a dialog that can only be left by its button, which closes the activity.
 */
package cn.obnovio.weitaixin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.pay.PayResult;
import cn.obnovio.weitaixin.ui.store.bean.AlipayNew;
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

//支付详情
public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code the Alipay worker thread uses, so the handler can tell an SDK result apart from
     * the network reply 1003.
     */
    private static final int SDK_PAY_FLAG = 1;
    private ImageView imageBack;
    private ImageView imageThreeHeng;
    private ImageView imageScan;
    private ImageView imageHeader;
    private RelativeLayout back;
    private TextView titleText;
    private TextView function;
    private ImageView ivDelectAction;
    private TextView tvDelectAction;
    private ImageView ivShareAction;
    private FrameLayout flDelAction;
    private TextView tvPrice;
    private ImageView ivWxima;
    private ImageView ivWximg;
    private RelativeLayout rlWxzf;
    private ImageView ivZfbim;
    private ImageView ivZfbimg;
    private LinearLayout llPay;
    private TextView tvNext;
    /**
     * Starts true and is flipped only by the rv_select branch of onClick, which also hides or
     * shows llPay; confirming demands a chosen method only while this is true.
     */
    private boolean mChecked = true;


    /**
     * Stays 0 until a method icon is tapped; it is sent with the order and read again when the
     * reply arrives, so the reply is decoded by whatever value it holds at that later moment.
     */
    private int payType;//5微信 6支付宝

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_pay);
    }

    @Override
    public void initData() {
        // All three extras are read as strings and are null when absent; price is both displayed
        // and sent to the server unchanged.
        userId = getIntent().getStringExtra("userId");
        hospitalId = getIntent().getStringExtra("hospitalId");
        price = getIntent().getStringExtra("price");
        initView();
    }

    private void initView() {
        imageBack = (ImageView) findViewById(R.id.image_back);
        imageThreeHeng = (ImageView) findViewById(R.id.image_three_heng);
        imageScan = (ImageView) findViewById(R.id.image_scan);
        imageHeader = (ImageView) findViewById(R.id.image_header);
        back = (RelativeLayout) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title_text);
        function = (TextView) findViewById(R.id.function);
        ivDelectAction = (ImageView) findViewById(R.id.ivDelectAction);
        tvDelectAction = (TextView) findViewById(R.id.tvDelectAction);
        ivShareAction = (ImageView) findViewById(R.id.iv_share_Action);
        flDelAction = (FrameLayout) findViewById(R.id.flDelAction);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        ivWxima = (ImageView) findViewById(R.id.iv_wxima);
        ivWximg = (ImageView) findViewById(R.id.iv_wximg);
        rlWxzf = (RelativeLayout) findViewById(R.id.rl_wxzf);
        ivZfbim = (ImageView) findViewById(R.id.iv_zfbim);
        ivZfbimg = (ImageView) findViewById(R.id.iv_zfbimg);
        llPay = (LinearLayout) findViewById(R.id.ll_pay);
        tvNext = (TextView) findViewById(R.id.tv_next);

        ivWximg.setOnClickListener(this);
        ivZfbimg.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The currency symbol resource and the raw price are joined with a tab, with no number
        // formatting.
        tvPrice.setText(getString(R.string.symbol_rmb) + "\t" + price);
        titleText.setText("支付详情");
        function.setVisibility(View.VISIBLE);
        function.setText("我的订单");
        function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order list without finishing this screen, so back returns here.
                startActivity(new Intent(PayActivity.this, PayOrderActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_select:
                // Collapsing hides the method list; reopening clears both selection marks but
                // leaves payType at its last value.
                if (mChecked) {
                    mChecked = false;
                    llPay.setVisibility(View.GONE);
                } else {
                    mChecked = true;
                    llPay.setVisibility(View.VISIBLE);
                    ivWximg.setSelected(false);
                    ivZfbimg.setSelected(false);
                }
                break;
            case R.id.iv_wximg://微信支付

                // Marking one icon and unmarking the other keeps exactly one method shown as
                // chosen.
                payType = 5;
                ivWximg.setSelected(true);
                ivZfbimg.setSelected(false);

                break;
            case R.id.iv_zfbimg://支付宝支付

                payType = 6;
                ivWximg.setSelected(false);
                ivZfbimg.setSelected(true);

                break;
            case R.id.tv_next://确认支付
                // With mChecked true and payType still 0 the user is prompted and nothing is sent;
                // when mChecked is false the order is sent whatever payType holds.
                if (mChecked && payType == 0) {
                    toask("请选择支付方式");
                    return;
                } else {

                    creatOrder(userId, payType, hospitalId, price);
                }

                break;
        }

    }

    @Override
    public void initHandler() {
        // Handles two message kinds: the Alipay SDK result string (SDK_PAY_FLAG) and the order
        // reply from creatOrder (1003).
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SDK_PAY_FLAG:
                        // msg.obj is the raw string returned by PayTask.pay on the worker thread.
                        PayResult payResult = new PayResult((String) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            payResult();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // 判断resultStatus 为"8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                            ToastUtil.show(PayActivity.this, "支付结果确认中!");


                        } else {
                            // 支付失败
                            ToastUtil.show(PayActivity.this, "支付失败,请重新支付!");

                        }
                        break;
                    case 1003:
                        try {
                            String json = msg.obj + "";
                            // The reply goes through ParserNetsData.parser first, and its output,
                            // not the raw string, is what parserPayInfoJson decodes.
                            String parser = ParserNetsData.parser(context, json);
                            Log.e("TAG", "handleMessage: " + parser);
                            // The progress dialog from creatOrder is closed before decoding, and
                            // again in the catch block, so it closes whether or not decoding
                            // throws.
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                            parserPayInfoJson(parser);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                            // Any exception while parsing or starting the SDK ends in the same
                            // failure toast, with no detail shown.
                            ToastUtil.show(PayActivity.this, "支付失败,请重新支付!");
                        }

                        break;


                }
            }
        };
    }


    @Subscribe
    public void onEventMainThread(WebPayStatus status) {
        // Code 0 leads to the success dialog, -1 to a failure toast and -2 to a cancel toast; any
        // other code is ignored.
        if (status.getCode() == -1) {
            ToastUtil.show(this, "支付失败,请重新支付");

        } else if (status.getCode() == 0) {
            payResult();
        } else if (status.getCode() == -2) {
            ToastUtil.show(this, "微信支付取消,请重新支付");
        }
    }

    //支付成功
    private void payResult() {
        showAlertDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops WebPayStatus events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so WeChat results can reach onEventMainThread while this screen
        // exists.
        EventBus.getDefault().register(this);
    }

    /**
     * @param userId     用户id
     * @param payType    支付类型  5微信  6 支付宝支付
     * @param hospitalId
     * @param price
     */
    private void creatOrder(String userId, int payType, String hospitalId, String price) {

        // The progress dialog shown here is dismissed by the handler when reply 1003 arrives or
        // its parsing fails.
        CustomProgress.show(context, "支付中...", false, null);
        LinkedHashMap<String, String> para = new LinkedHashMap<>();
        para.put("userId", userId);
        para.put("hospitalId", hospitalId);
        para.put("price", price);
        para.put("payType", payType + "");
        // The reply is delivered to the handler with what set to 1003.
        NetsUtils.requestPost(context, para, Urls.SingleService, handler, 1003);
    }

    private void parserPayInfoJson(String json) {

        switch (payType) {
            case 5://微信支付

                WeichatPayInfoBean payInfoBean = ParserNetsData.fromJson(json, WeichatPayInfoBean.class);
                // Only status 1 launches the SDK; any other status shows the server's own message
                // and nothing else happens.
                if (payInfoBean.getStatus() == 1) {
                    wxPaySDK(payInfoBean.getData());
                } else {
                    ToastUtil.show(this, payInfoBean.getMsg());
                }
                break;
            case 6://支付宝支付

                AlipayNew alipayNew = ParserNetsData.fromJson(json, AlipayNew.class);
                if (alipayNew.getStatus() == 1) {
                    // The order string for PayTask is taken from data.alibaba of the reply.
                    aliPaySDK(alipayNew.getData().getAlibaba());
                } else {
                    ToastUtil.show(this, alipayNew.getMsg());
                }
                break;
        }

    }

    private void aliPaySDK(final String payInfo) {


        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and the result
        // is posted back through the handler for UI work.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);

                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * 微信SDK 支付
     *
     * @param info
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean info) {
        try {
            String appId = info.getAppId();
            // The API object is created and registered with the appId from the server reply, not a
            // fixed one.
            IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);
            api.registerApp(appId);

            if (!api.isWXAppInstalled()) {

                ToastUtil.show(this, "请安装微信应用");
            } else {
                // Clients whose reported API level is below this fixed threshold get a toast and
                // no payment request.
                if (api.getWXAppSupportAPI() < 570425345) {
                    ToastUtil.show(this, "当前版本不支持支付功能!");
                } else {
                    // Every PayReq field is copied one to one from the server's data, including
                    // the signature, so nothing is computed on the device.
                    PayReq request = new PayReq();
                    request.appId = info.getAppId();
                    request.partnerId = info.getPartnerId();
                    request.prepayId = info.getPrePayId();
                    request.nonceStr = info.getNoncestr();
                    request.timeStamp = info.getTimestamp();
                    request.packageValue = info.getPackageField();
                    request.sign = info.getSign();
                    //存储APPId
                    SPUtils.putString(this, "appid", info.getAppId());
                    api.sendReq(request);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Filled from the Intent in initData and used for display and for the order request.
     */
    private String price;
    private String userId;
    private String hospitalId;


    /**
     * 支付成功提示框
     */
    private void showAlertDialog() {
        // Not cancelable, so the back key does not dismiss it; its button is the only way out and
        // it finishes the activity.
        PayDialogCustorm builder = new PayDialogCustorm(this, R.style.Custom_Progress);
        builder.setCancelable(false);
        builder.setOnclick(new PayDialogCustorm.onClickImagAgree() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        builder.show();
    }
}
