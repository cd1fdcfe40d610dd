/*
 * Runs the WeChat Pay step for a paid consultation. onCreate reads the order bean from the "bean"
 * extra and shows its amount. The pay button builds a PayReq from that bean and sends it through
 * the WeChat SDK, and the outcome comes back as a WebPayStatus event on EventBus. On code 0 the
 * order id is posted to the pay-success endpoint, and the reply, handled under code 101, opens
 * AskDoctorSuccessActivity with the parsed result. The bean is shared by the pay path and the
 * event path, so it must stay set until onDestroy.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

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
import cn.obnovio.weitaixin.model.AskDoctorAurigoBean;
import cn.obnovio.weitaixin.model.AskDoctorSuccessResultBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AskDoctorPayActivity extends BaseActivity {

    public String jzrurl = Urls.URL_QWZ + "/service/createService";
    /**
     * Payment-confirmation endpoint; getInfoData posts the order id here.
     */
    public String yszyurl = Urls.URL_QWZ + "/pay/phonePaySuccess";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_wximag)
    ImageView ivWximag;
    @Bind(R.id.iv_zfbimag)
    ImageView ivZfbimag;
    @Bind(R.id.tv_commit_ljzf)
    TextView tvCommitLjzf;
    @Bind(R.id.tv_zfprice)
    TextView tvZfprice;
    @Bind(R.id.tv_service_price)
    TextView tvServicePrice;
    /**
     * Order and payment data from the intent; it is null when the extra is missing, and then goPay
     * returns without paying.
     */
    private AskDoctorAurigoBean askDoctorAurigoBean;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ask_doctor_pay2);
        ButterKnife.bind(this);
        // Registering here lets onEventMainThread receive the payment result; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        askDoctorAurigoBean = (AskDoctorAurigoBean) getIntent().getSerializableExtra("bean");
        // An empty amount or missing bean blanks both labels; an amount of "29.9" shows "29.9元" in
        // both.
        if (askDoctorAurigoBean != null && !TextUtils.isEmpty(askDoctorAurigoBean.getData().getPayAmount())) {
            tvServicePrice.setText(askDoctorAurigoBean.getData().getPayAmount() + "元");
            tvZfprice.setText(askDoctorAurigoBean.getData().getPayAmount() + "元");
        } else {
            tvServicePrice.setText("");
            tvZfprice.setText("");
        }
    }

    @Override
    public void setMyContentView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initHandler() {

    }

    /**
     * An order id of zero or less is dropped without any message, so it never reaches the server.
     */
    private void getInfoData(int id) {
        if (id > 0) {
            if (NetsUtils.isNetWorkConnected(context)) {
                CustomProgress.show(context, "", false, null);
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("orderId", "" + id);
                // Code 101 is the value handleMessage checks to pick up this reply.
                NetsUtils.requestPost(context, params, yszyurl, handler, 101);
            } else {
                ToastUtil.show(context, getString(R.string.net_excep_txt));
            }
        }
    }


    /**
     * Set as a field initializer, so it exists as soon as the activity is built; initHandler here
     * assigns nothing.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                try {
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                    String objr = msg.obj + "";

                    String rst = ParserNetsData.parser(context, objr);
                    if (!TextUtils.isEmpty(rst)) {
                        AskDoctorSuccessResultBean askDoctorSuccessResultBean = ParserNetsData.fromJson(rst, AskDoctorSuccessResultBean.class);
                        // Success needs a parsed bean, code 0 and a positive question id; e.g.
                        // code 0 with question_id 0 takes the else branch and only closes the
                        // dialog.
                        if (askDoctorSuccessResultBean != null && askDoctorSuccessResultBean.getCode() == 0 && askDoctorSuccessResultBean.getQuestion_id() > 0) {
                            AppManager.getAppManager().returnToActivity(CheckRecordActivity.class);
                            // The success screen gets the parsed result under "bean", and finish()
                            // removes this screen so Back does not return to payment.
                            Intent intent = new Intent(context, AskDoctorSuccessActivity.class);
                            intent.putExtra("bean", askDoctorSuccessResultBean);
                            startActivity(intent);
                            finish();
                        } else {
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Closes the dialog if it is still showing after any exception in parsing or
                    // navigation.
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                }
            }
        }
    };


    @OnClick({R.id.iv_back, R.id.iv_wximag, R.id.iv_zfbimag, R.id.tv_commit_ljzf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The two payment icons have no action; goPay always goes through WeChat Pay.
            case R.id.iv_wximag:
                break;
            case R.id.iv_zfbimag:
                break;
            case R.id.tv_commit_ljzf:
                goPay();
                break;
        }
    }

    /**
     * 去支付
     */
    private void goPay() {
        //微信支付
        if (askDoctorAurigoBean == null) {
            return;
        }
        wxPaySDK(askDoctorAurigoBean.getData());


    }

    /**
     * 微信支付
     */
    private void wxPaySDK(AskDoctorAurigoBean.DataBean data) {
        try {
            // The app id comes from the order data, not a constant, and is used both to create and
            // to register the API.
            String wxAppId = data.getAppId();
            IWXAPI api = WXAPIFactory.createWXAPI(this, wxAppId, false);
            api.registerApp(wxAppId);
            if (!api.isWXAppInstalled()) {
                ToastUtil.show(this, "请安装微信应用");
                return;
            }
            // 检测手机微信是否支持支付功能
            if (api.getWXAppSupportAPI() < 570425345) {
                ToastUtil.show(this, "当前版本不支持支付功能!");
                return;
            }
            // Every PayReq field is copied unchanged from the order data, since sign has to match
            // the other values exactly as the server signed them.
            PayReq req = new PayReq();
            req.appId = data.getAppId();
            req.partnerId = data.getPartnerId();
            req.prepayId = data.getPrePayId();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.packageValue = data.getPackageField();
            req.sign = data.getSign();
            // Stored before sending and reset to empty in onDestroy, so this key holds an id only
            // while this screen is alive.
            SPUtils.putString(this, "appid_useqwz", data.getAppId());
            api.sendReq(req);
        } catch (Exception e) {
            // Failures, such as null order data, are only printed and the user sees no message.
            e.printStackTrace();
        }

    }

    /*
     * 微信支付返回信息
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus status) {
        // Code 0 starts the confirmation request, -1 and -2 show toasts asking the user to pay
        // again, and any other code is ignored.
        if (status.getCode() == -1) {
            ToastUtil.show(this, "微信支付失败,请重新支付");
        } else if (status.getCode() == 0) {
            // Reads the bean again, so the bean set in onCreate must still be present when the
            // event arrives.
            getInfoData(askDoctorAurigoBean.getData().getOrderId());
        } else if (status.getCode() == -2) {
            ToastUtil.show(this, "微信支付取消,请重新支付");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering stops later payment events from reaching this finished activity, and the
        // next line clears the stored app id.
        EventBus.getDefault().unregister(this);
        SPUtils.putString(this, "appid_useqwz", "");
    }
}
