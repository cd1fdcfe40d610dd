/*
 * Renews a service whose id is read from shared preferences. On start it posts an encrypted
 * request for renewal prices, then fills the description views and a selectable price list. After
 * the user picks WeChat or Alipay, tapping next posts a pay request with the chosen price. Network
 * replies reach the shared handler as message 1001 (prices) or 1003 (payment parameters), and 1003
 * is passed to the WeChat SDK or to an Alipay task on a new thread. Alipay results return to the
 * same handler, WeChat results arrive as EventBus events, and success from either closes the
 * screen.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.model.AurigoRenewBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.adapter.AurigoRenewAdapter;
import cn.obnovio.weitaixin.ui.pay.PayResult;
import cn.obnovio.weitaixin.ui.store.bean.AlipayNew;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 黄疸服务续费
 */
public class AurigoRenewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code for the Alipay result posted from the payment thread; it differs from the 1001
     * and 1003 request codes that share the handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private TextView titleText;
    private TextView tvDesc;
    private TextView tvDeseTip;
    private TextView tvOrder;
    private TextView tvOrderName;
    private ImageView ivWximg;
    private RelativeLayout rlWxzf;
    private ImageView ivZfbimg;
    private TextView tvNext;

    private String serviceId; //服务id
    /**
     * 0 means no method chosen yet and blocks the pay tap.
     */
    private int payType = 0;// 1=微信；2=支付宝

    private RecyclerView rlvPrice;
    private LinearLayoutManager manager;
    private AurigoRenewAdapter aurigoRenewAdapter;
    /**
     * Each row map holds "price" and "sel", where "sel" is "1" for the chosen row and "0" for the
     * others; the adapter is given this list and redrawn after the flags change.
     */
    private List<HashMap<String, String>> beanList = new ArrayList<>();
    /**
     * Price text sent in the pay request; it is set to the first row when prices load and to the
     * tapped row in choose, so it stays null if no rows ever arrive.
     */
    private String price;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_aurigo_renew);
    }

    @Override
    public void initHandler() {
        // Network calls and the Alipay thread deliver their results to this handler, each tagged
        // by the message code in msg.what.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SDK_PAY_FLAG:
                        // PayResult is built from the raw string that PayTask returned, and only
                        // its status is used below.
                        PayResult payResult = new PayResult((String) msg.obj);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            finish();
                        } else {
                            // “8000”代表支付结果还在等待确认
                            if (TextUtils.equals(resultStatus, "8000")) {
                                ToastUtil.show(AurigoRenewActivity.this, "支付结果确认中!");
                            } else {
                                // 其他值判断为支付失败
                                ToastUtil.show(AurigoRenewActivity.this, "支付失败,请重新支付!");
                            }
                        }
                        break;
                    case 1001://续费价格返回
                        try {
                            // Concatenating with "" gives a String even when obj is not one, and a
                            // null obj becomes the text "null".
                            String dataJson = "" + msg.obj;
                            String result = ParserNetsData.parser(context, dataJson);
                            AurigoRenewBean aurigoRenewBean = ParserNetsData.fromJson(result, AurigoRenewBean.class);
                            // Only status 1 updates the screen; any other status is dropped
                            // without a message.
                            if (aurigoRenewBean.getStatus() == 1) {
                                setData(aurigoRenewBean.getData());
                                if (aurigoRenewBean.getData() == null) {
                                    return;
                                }
                                // Example: prices ["30","50"] give two rows, "30" with sel "1" and
                                // "50" with sel "0", so tapping pay without choosing a row sends
                                // "30".
                                if (aurigoRenewBean.getData().getPriceList().size() > 0) {
                                    for (int i = 0; i < aurigoRenewBean.getData().getPriceList().size(); i++) {
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("price", aurigoRenewBean.getData().getPriceList().get(i));
                                        if (i == 0) {
                                            price = aurigoRenewBean.getData().getPriceList().get(i);
                                            hashMap.put("sel", "1");
                                        } else {
                                            hashMap.put("sel", "0");
                                        }
                                        // Rows are appended to the existing list, which is not
                                        // cleared here.
                                        beanList.add(hashMap);
                                    }
                                    aurigoRenewAdapter.setData(beanList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1003://支付信息返回
                        try {
                            String dataJson = "" + msg.obj;
                            String result = ParserNetsData.parser(context, dataJson);
                            Log.e("TAG", "handleMessage: " + result);
                            // The dialog was opened by pay(), and it is closed before any payment
                            // SDK is launched.
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                            parserPayInfoJson(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        };
    }

    /**
     * 解析支付信息
     */
    private void parserPayInfoJson(String result) {
        // The response is parsed with the bean that matches the current payType: 1 uses the WeChat
        // bean and 2 uses the Alipay bean; other values parse nothing.
        switch (payType) {
            case 1:
                WeichatPayInfoBean weichatPayInfoBean = ParserNetsData.fromJson(result, WeichatPayInfoBean.class);
                if (weichatPayInfoBean.getStatus() == 1) {
                    wxPaySDK(weichatPayInfoBean.getData());
                } else {
                    ToastUtil.show(this, weichatPayInfoBean.getMsg());
                }
                break;
            case 2:
                AlipayNew alipayNew = ParserNetsData.fromJson(result, AlipayNew.class);
                if (alipayNew.getStatus() == 1) {
                    // The order string from the server is passed unchanged to the Alipay task.
                    String alibaba = alipayNew.getData().getAlibaba();
                    aliPaySDK(alibaba);
                } else {
                    ToastUtil.show(this, alipayNew.getMsg());
                }
                break;
        }
    }


    /**
     * Fills the three text views from the reply, so it needs initView to have run first.
     */
    private void setData(AurigoRenewBean.DataBean data) {
        tvDesc.setText(data.getOneDayRent());
        tvDeseTip.setText(data.getTips());
        tvOrderName.setText(data.getOrderInfo());

    }

    @Override
    public void initData() {
        // An empty id is used when none was saved, and the price request is still sent.
        serviceId = SPUtils.getString(this, "aurigo_service_id", "");
        // Views and the adapter must exist before getRenewPrice, because its reply writes into
        // them.
        initView();
        getRenewPrice();

    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("黄疸服务");
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvDeseTip = (TextView) findViewById(R.id.tv_dese_tip);
        tvOrder = (TextView) findViewById(R.id.tv_order);
        tvOrderName = (TextView) findViewById(R.id.tv_order_name);
        ivWximg = (ImageView) findViewById(R.id.iv_wximg);
        rlWxzf = (RelativeLayout) findViewById(R.id.rl_wxzf);
        ivZfbimg = (ImageView) findViewById(R.id.iv_zfbimg);
        tvNext = (TextView) findViewById(R.id.tv_next);

        ivWximg.setOnClickListener(this);
        rlWxzf.setOnClickListener(this);
        ivZfbimg.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        rlvPrice = (RecyclerView) findViewById(R.id.rlv_price);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPrice.setLayoutManager(manager);
        // choose moves the single "1" flag to the tapped row and records that row's price, so
        // exactly one row is marked at a time.
        aurigoRenewAdapter = new AurigoRenewAdapter(this, new AurigoRenewAdapter.clickListener() {
            @Override
            public void choose(int pos) {
                for (int i = 0; i < beanList.size(); i++) {
                    if (pos == i) {
                        price = beanList.get(i).get("price");
                        beanList.get(i).put("sel", "1");
                    } else {
                        beanList.get(i).put("sel", "0");
                    }
                }
                aurigoRenewAdapter.notifyDataSetChanged();
            }
        });
        rlvPrice.setAdapter(aurigoRenewAdapter);
    }

    @Override
    public void onClick(View v) {
        // Tapping either the WeChat icon or its whole row selects WeChat; only the icon selects
        // Alipay.
        switch (v.getId()) {
            case R.id.iv_wximg:
            case R.id.rl_wxzf:
                payType = 1;
                // The two selected states mirror payType, so only one method appears checked.
                ivWximg.setSelected(true);
                ivZfbimg.setSelected(false);
                break;
            case R.id.iv_zfbimg:
                payType = 2;
                ivWximg.setSelected(false);
                ivZfbimg.setSelected(true);
                break;
            case R.id.tv_next:
                // payType stays 0 until a payment method is tapped, which sets it to 1 or 2.
                if (payType == 0) {
                    toask("请选择支付方式");
                    return;
                }
                Log.e("TAG", "onClick: " + price);
                // price is sent as it stands, which is the first row unless another was tapped.
                pay(serviceId, price, payType);
                break;
        }
    }

    /**
     * 支付
     */
    private void pay(String serviceId, String price, int payType) {
        // The dialog stays open until reply 1003 closes it.
        CustomProgress.show(context, "支付中...", false, null);
        LinkedHashMap<String, String> mapParams = new LinkedHashMap<>();
        mapParams.put("serviceId", serviceId);
        mapParams.put("price", price);
        // payType goes out as decimal text, "1" or "2".
        mapParams.put("payType", "" + payType);
        // The reply returns to the handler as message 1003, which is parsed according to payType.
        NetsUtils.requestPostAES(context, mapParams, Urls.AURIGO_SERVICE_RENEW_PAY, handler, 1003);
    }


    /**
     * 获取续费价格
     */
    private void getRenewPrice() {
        LinkedHashMap<String, String> mapParams = new LinkedHashMap<>();
        mapParams.put("serviceId", serviceId);
        // The reply returns to the handler as message 1001, which builds the price rows.
        NetsUtils.requestPostAES(context, mapParams, Urls.AURIGO_SERVICE_RENEW, handler, 1001);
    }

    /**
     * 微信支付结果
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus webPayStatus) {
        // Code 0 closes the screen, -1 reports failure and -2 reports cancellation; any other code
        // does nothing.
        if (webPayStatus.getCode() == -1) {
            ToastUtil.show(this, "支付失败,请重新支付");

        } else if (webPayStatus.getCode() == 0) {
            finish();
        } else if (webPayStatus.getCode() == -2) {
            ToastUtil.show(this, "微信支付取消,请重新支付");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so no events reach a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets WeChat payment results arrive through onEventMainThread.
        EventBus.getDefault().register(this);
    }

    // 微信支付
    private void wxPaySDK(WeichatPayInfoBean.DataBean data) {
        try {
            String app_id = data.getAppId();
            // The API is created and registered with the app id from the server reply, before the
            // install and version checks.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, app_id, false);
            msgApi.registerApp(app_id);

            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.show(this, "请安装微信应用");
                return;
            }

            // The request is sent only when the installed app reports an API level at least as
            // high as the constant below.
            int wxSdkVersion = msgApi.getWXAppSupportAPI();
            // 微信版本需支持支付接口
            if (wxSdkVersion >= 570425345) {
                PayReq req = new PayReq();
                req.appId = data.getAppId();
                req.partnerId = data.getPartnerId();
                req.prepayId = data.getPrePayId();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.packageValue = data.getPackageField();
                req.sign = data.getSign();
                // The app id is stored under the key "appid" before the request is sent.
                SPUtils.putString(this, "appid", data.getAppId());
                // No result comes back from this call; this screen learns the outcome only through
                // onEventMainThread.
                msgApi.sendReq(req);
            } else {
                ToastUtil.show(this, "当前版本不支持支付功能!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void aliPaySDK(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay returns only when the Alipay flow ends, and its result string is
                // then handed to the handler.
                PayTask  alipay=new PayTask(AurigoRenewActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes to the handler as SDK_PAY_FLAG, where its status decides whether
                // the screen closes or shows a message.
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
