/*
 * Runs the payment screen for a jaundice consultation question. initData reads the doctor, the
 * question text, the monitor value and the picture paths from the launching Intent and fills the
 * views, and onClick records the chosen method in payType (1 WeChat, 2 Alipay, 3 the option in
 * rvSelect, 0 none). Pressing next posts the question through creatQuestion, compressing any
 * pictures on a worker thread first, and the server reply comes back to the handler as message
 * 1003. For payType 3 that reply settles the order directly; for 1 or 2 it carries order data that
 * wxPaySDK or aliPaySDK hands to the payment SDK, whose outcome returns as message SDK_PAY_FLAG or
 * as a WebPayStatus event. Each success path ends in payResult, which opens the chat screen with
 * questionid.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.AurigoDoctorInfoBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.AurigoPayBean;
import cn.obnovio.weitaixin.ui.pay.PayResult;
import cn.obnovio.weitaixin.ui.store.bean.AlipayNew;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AurigoAskPayActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout back;
    private TextView titleText;
    private CircleImageView imgDoctorHead;
    private TextView tvDoctorName;
    private TextView tvDoctorDec;
    private TextView tvDoctorInfo;
    private CircleImageView imgHead;
    private TextView tvName;
    private TextView tvDec;
    private TextView tvInfo;
    private TextView tvPrice;
    private TextView tvCostPrice;
    private RelativeLayout rvSelect;
    private TextView tvSelect;
    private ImageView ivWxima;
    private ImageView ivWximg;
    private RelativeLayout rlWxzf;
    private ImageView ivZfbim;
    private ImageView ivZfbimg;
    private LinearLayout llPay;
    private TextView tvNext;
    /**
     * Local paths of pictures to attach; null or empty means the question is posted without the
     * upload step.
     */
    private ArrayList<String> jzquestionPictures;
    /**
     * Defaults to 0 when the Intent has no "monitorVlaue" extra, and is sent to the server as
     * icterusValue.
     */
    private float monitorVlaue;
    AurigoDoctorInfoBean.DataBean doctorBean;
    private String ask;
    /**
     * Shared by onClick, creatQuestion and the handler: the handler reads its current value when
     * the 1003 reply arrives to decide how to parse it.
     */
    private int payType;
    /**
     * Set to true once the server rejects a payType 3 order; from then on tapping rvSelect only
     * shows the insufficient-balance toast.
     */
    private boolean isRvSelect = false;
    /**
     * Filled from the server reply before payResult passes it to the chat screen.
     */
    private String questionid;
    /**
     * True means the rvSelect option is off and the WeChat/Alipay row is visible; false means
     * payType 3 is in use.
     */
    private boolean mChecked = true;
    private TextView tvQuesTime;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_aurigo_ask_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive WebPayStatus events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        jzquestionPictures = getIntent().getStringArrayListExtra("jzquestionPictures");
        monitorVlaue = getIntent().getFloatExtra("monitorVlaue", 0f);
        // The doctor arrives as a JSON string and is decoded with Gson; both initView and the
        // later request read this bean.
        doctorBean = new Gson().fromJson(getIntent().getStringExtra("doctorInfo"), AurigoDoctorInfoBean.DataBean.class);
        ask = getIntent().getStringExtra("ask");
        initView(doctorBean);
    }

    private void initView(AurigoDoctorInfoBean.DataBean bean) {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText = findViewById(R.id.title_text);
        imgDoctorHead = findViewById(R.id.img_doctor_head);
        tvDoctorName = findViewById(R.id.tv_doctor_name);
        tvDoctorDec = findViewById(R.id.tv_doctor_dec);
        tvDoctorInfo = findViewById(R.id.tv_doctor_info);
        imgHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tv_name);
        tvDec = findViewById(R.id.tv_dec);
        tvInfo = findViewById(R.id.tv_info);
        tvPrice = findViewById(R.id.tv_price);
        tvCostPrice = findViewById(R.id.tv_cost_price);
        rvSelect = findViewById(R.id.rv_select);
        tvSelect = findViewById(R.id.tv_select);
        rvSelect.setOnClickListener(this);
        ivWxima = findViewById(R.id.iv_wxima);
        ivWximg = findViewById(R.id.iv_wximg);
        rlWxzf = findViewById(R.id.rl_wxzf);
        ivZfbim = findViewById(R.id.iv_zfbim);
        ivZfbimg = findViewById(R.id.iv_zfbimg);
        llPay = findViewById(R.id.ll_pay);
        ivWximg.setOnClickListener(this);
        ivZfbimg.setOnClickListener(this);
        tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);

        titleText.setText("黄疸咨询");
        // Strikes through the original price so that it reads as the pre-discount amount next to
        // tvPrice.
        tvCostPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        WtxImageLoader.getInstance().displayImage(this, bean.getHeadpic(), imgDoctorHead, R.mipmap.doctor_defult_bg);
        tvDoctorName.setText(bean.getDoctorName());
        tvDoctorDec.setText(bean.getDepartment() == null ? " " : bean.getDepartment());
        tvDoctorInfo.setText(bean.getHospitalName());
        // Level 0 adds the "三甲" tag in front of the description and type, joined by "|" and a tab.
        if (bean.getLevel() == 0) {
            tvInfo.setText("三甲|\t" + bean.getDescribe() + "|\t" + bean.getType());
        } else {
            tvInfo.setText(bean.getDescribe() + "|\t" + bean.getType());
        }
        tvPrice.setText(getString(R.string.symbol_rmb) + "\t" + bean.getPrice());
        tvCostPrice.setText(getString(R.string.symbol_rmb) + "\t" + bean.getOriginalPrice());
        tvQuesTime = findViewById(R.id.tv_ques_time);
        tvQuesTime.setText(bean.getRemark());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // WeChat and Alipay are exclusive: choosing one sets its payType and deselects the
            // other icon.
            case R.id.iv_wximg:
                payType = 1;
                ivWximg.setSelected(true);
                ivZfbimg.setSelected(false);
                break;
            case R.id.iv_zfbimg:
                payType = 2;
                ivWximg.setSelected(false);
                ivZfbimg.setSelected(true);
                break;
            // Toggles the rvSelect option. Turning it on hides the other methods and sets payType
            // 3; turning it off shows them again, clears both icons and resets payType to 0.
            case R.id.rv_select:
                if (isRvSelect) {
                    toask("余额不足，请选择其他支付方式");
                    return;
                }
                if (mChecked) {
                    rvSelect.setSelected(true);
                    mChecked = false;
                    tvSelect.setTextColor(Color.parseColor("#4A4A4A"));
                    llPay.setVisibility(View.GONE);
                    payType = 3;
                } else {
                    rvSelect.setSelected(false);
                    tvSelect.setTextColor(Color.parseColor("#9B9B9B"));
                    mChecked = true;
                    llPay.setVisibility(View.VISIBLE);
                    payType = 0;
                    ivWximg.setSelected(false);
                    ivZfbimg.setSelected(false);
                }
                break;
            case R.id.tv_next:
                // Blocks only when the rvSelect option is off and no icon was picked; with the
                // option on, payType is already 3.
                if (mChecked && payType == 0) {
                    toask("请选择支付方式");
                    return;
                }
                // All values are sent as strings; the baby id is read straight from the launching
                // Intent rather than from a field.
                creatQuestion(payType + "", doctorBean.getPrice() + "", doctorBean.getOriginalPrice() + "", getIntent().getStringExtra("babyid")
                        , doctorBean.getDoctorId() + "", ask, monitorVlaue + "", jzquestionPictures);
                break;
        }
    }

    /**
     * Shows a non-cancelable progress dialog, which the handler's 1003 case or the
     * compression-failure path dismisses. LinkedHashMap keeps the parameters in insertion order;
     * for example, a WeChat choice sends payType "1" along with the doctor's price and original
     * price.
     */
    private void creatQuestion(String payType, String payAmount, String originalPrice, String babyID, String doctorId, String detail, String monitorVlaue, ArrayList<String> jzquestionPictures) {
        CustomProgress.show(context, "支付中...", false, null);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appServiceId", SPUtils.getString(this, "aurigo_service_id", ""));
        params.put("userId", SPUtil.getUserId(this));
        params.put("payType", payType);
        params.put("payAmount", payAmount);
        params.put("originalPrice", originalPrice);
        params.put("babyId", babyID);
        params.put("doctorId", doctorId);
        params.put("title", "黄疸");
        params.put("detail", detail);
        params.put("questionType", "0");
        params.put("fromClient", "Android" + CommonUtil.getModel());
        params.put("fromType", "0");
        params.put("icterusValue", monitorVlaue);
        // With pictures, the request goes through addNewPics as a multipart upload; otherwise it
        // is a plain form post, and both routes answer with what = 1003.
        if (jzquestionPictures != null && jzquestionPictures.size() > 0) {
            addNewPics(jzquestionPictures, params);
        } else {
            NetsUtils.requestPost(context, params, Urls.AURIGO_CREAT_QUESTION, handler, 1003);
        }
    }

    /**
     * Luban's get() compresses synchronously, so it runs on a new thread. Both the failure toast
     * and the upload are posted back through handler so that they run on the handler's thread.
     */
    private void addNewPics(final ArrayList<String> jzquestionPictures, final LinkedHashMap<String, String> params) {
        final IdentityHashMap<String, String> paramsMap = new IdentityHashMap<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
        try {
            // ignoreBy(100) leaves files under 100 KB uncompressed, and the output goes to the
            // cache folder from getPath.
            List<File> files = Luban.with(context)
                    .load(jzquestionPictures)
                    .putGear(1)
                    .ignoreBy(100)
                    .setFocusAlpha(false)
                    .setTargetDir(getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIFs are excluded from compression.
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
            // Adds one "questionPictures" entry for each file that Luban returns.
            for (File file : files) {
                // IdentityHashMap compares keys by reference, so each new String gives a separate
                // entry under the same field name; with equal-by-value keys, only the last file
                // would survive.
                paramsMap.put(new String("questionPictures"), file.getAbsolutePath()); // 文件
            }
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                    toask("图片压缩失败,请重试");
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                NetsUtils.uploadImgList(context, params, paramsMap, Urls.AURIGO_CREAT_QUESTION, handler, 1003);
            }
        });
            }
        }).start();
    }

    /**
     * Builds the "image" folder under the external cache directory and creates it when it is
     * absent, returning the same path in either case.
     */
    private String getPath() {
        String path = context.getExternalCacheDir().getPath();
        path += "/image/";
        boolean b = new File(path).mkdirs();
        if (b)
            return path;
        return path;
    }

    /**
     * Parses the 1003 reply for payType 1 or 2; status 1 carries SDK order data plus the question
     * id, and any other status shows the server's message. payType 0 is ignored.
     */
    private void parserPayInfoJson(String data) {
        switch (payType) {
            case 0:
                break;
            case 1:
                WeichatPayInfoBean weichatPayInfoBean = ParserNetsData.fromJson(data, WeichatPayInfoBean.class);
                if (weichatPayInfoBean.getStatus() == 1) {
                    questionid = weichatPayInfoBean.getData().getQuestionId() + "";
                    wxPaySDK(weichatPayInfoBean.getData());
                } else {
                    ToastUtil.show(this, weichatPayInfoBean.getMsg());
                }

                break;
            case 2:
                AlipayNew alipayNew = ParserNetsData.fromJson(data, AlipayNew.class);
                if (alipayNew.getStatus() == 1) {
                    aliPaySDK(alipayNew.getData().getAlibaba());
                    questionid = alipayNew.getData().getQuestionId() + "";
                } else {
                    ToastUtil.show(this, alipayNew.getMsg());
                }

                break;
        }
    }

    /**
     * Registers the app id from the reply, checks that WeChat is installed and reports a high
     * enough API level, then sends a PayReq built from the reply fields. The outcome is handled by
     * onEventMainThread.
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean result) {
        try {
            String APPID = result.getAppId();
            IWXAPI wxapi = WXAPIFactory.createWXAPI(AurigoAskPayActivity.this, APPID, false);
            wxapi.registerApp(APPID);

            if (!wxapi.isWXAppInstalled()) {
                ToastUtil.show(AurigoAskPayActivity.this, "请安装微信应用");
                return;
            }

            // Below this reported support level, the method shows a toast and sends no request.
            if (wxapi.getWXAppSupportAPI() < 0x22000001) {
                ToastUtil.show(AurigoAskPayActivity.this, "当前版本不支持支付功能!");
                return;
            }
            PayReq req = new PayReq();//调起微信支付
            req.appId = result.getAppId(); //应用ID
            req.partnerId = result.getPartnerId();//商户号
            req.prepayId = result.getPrePayId();//预支付交易会话ID
            req.nonceStr = result.getNoncestr(); //随机字符串
            req.timeStamp = result.getTimestamp();//时间戳
            req.packageValue = result.getPackageField(); //扩展字段
            req.sign = result.getSign(); //签名
            // Saves the app id under "appid" in SPUtils before the request is sent.
            SPUtils.putString(this,"appid",result.getAppId());
            wxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread; its result
     * string comes back to the handler as an SDK_PAY_FLAG message.
     */
    private void aliPaySDK(String data) {
        final String orderInfo = data;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AurigoAskPayActivity.this);
                String result = alipay.pay(orderInfo, true);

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
     * Message code for Alipay results; it must stay distinct from 1003, which is used for server
     * replies.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public void initHandler() {
        // Handles two message types: SDK_PAY_FLAG from the Alipay thread and 1003 from the
        // question request.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        PayResult payResult = new PayResult((String) msg.obj);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // "9000" goes to payResult, "8000" only shows a pending toast, and any
                        // other status shows a failure toast and leaves the screen open.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //支付宝支付成功!
                            payResult();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            //支付结果确认中
                            ToastUtil.show(AurigoAskPayActivity.this, "支付结果确认中!");
                        } else {
                            //支付失败
                            ToastUtil.show(AurigoAskPayActivity.this, "支付失败,请重新支付!");
                            return;
                        }
                        break;
                    }
                    case 1003:
                        try {
                            // The raw reply is turned into a string and unwrapped by
                            // ParserNetsData.parser before being parsed into a bean.
                            String pageInfo = msg.obj + "";
                            String data = ParserNetsData.parser(context, pageInfo);
                            Log.e("TAG", "handleMessage: " + data);


                            // The dialog is dismissed before branching, so both the direct path
                            // and the SDK path close it.
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                            if (payType == 3) {
                                AurigoPayBean aurigoPayBean = ParserNetsData.fromJson(data, AurigoPayBean.class);
                                if (aurigoPayBean.getStatus() == 1) {
                                    questionid = aurigoPayBean.getData().getQuestionId() + "";
                                    payResult();
                                } else {
                                    // A rejected payType 3 order locks the rvSelect option
                                    // (isRvSelect true, view disabled) and restores the same UI
                                    // state as turning the option off in onClick, so the user must
                                    // pick WeChat or Alipay.
                                    isRvSelect = true;
                                    rvSelect.setSelected(false);
                                    rvSelect.setEnabled(false);
                                    tvSelect.setTextColor(Color.parseColor("#9B9B9B"));
                                    mChecked = true;
                                    llPay.setVisibility(View.VISIBLE);
                                    payType = 0;
                                    ivWximg.setSelected(false);
                                    ivZfbimg.setSelected(false);
                                    toask(aurigoPayBean.getMsg());
                                }
                            } else {
                                parserPayInfoJson(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    @Subscribe
    public void onEventMainThread(WebPayStatus status) {
        if (status.getCode() == -1) {
            ToastUtil.show(this, "支付失败,请重新支付");
        } else if (status.getCode() == 0) {
            payResult();
        } else if (status.getCode() == -2) {
            ToastUtil.show(this, "微信支付取消,请重新支付");
        }
    }

    /**
     * Opens AurigoChatActivity with the doctor JSON and questionid, finishes this screen, and
     * posts the string "finsh" on EventBus for any other subscriber.
     */
    private void payResult() {
        Intent intent = new Intent(context, AurigoChatActivity.class);
        intent.putExtra("doctorInfo", new Gson().toJson(doctorBean));
        intent.putExtra("questionid", questionid);
        startActivity(intent);
        finish();
        EventBus.getDefault().post("finsh");
        ToastUtil.show(this, "支付成功!");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
