/*
 * Pays for a doctor consultation through the WeChat pay SDK and, once payment is confirmed, opens
 * the chat screen. onCreate reads the consultation details from the launching Intent. The commit
 * tap calls gopay, which posts an order request, with compressed pictures when there are any. Its
 * reply arrives on the handler as message 100, which stores orderId and starts the SDK payment.
 * The payment result comes back later as a WebPayStatus event; on success getInfoData posts
 * orderId for confirmation, and that reply arrives as message 101, which starts NewChatActivity
 * and closes this screen.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.PatientBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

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

/**
 * 专家履约之支付
 */
public class DoctorLiuYanZhiFuActivity extends BaseActivity {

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


    private Context mContext;

    /**
     * Sent only in the 111 order request, as payServiceid.
     */
    private String payserviceid; //预支付Id
    private String original_price;//价格

    private String jzpatientId;
    /**
     * Decides which request gopay builds: 111 sends the short form, and any other value is treated
     * as 121.
     */
    private int laizizhuiwen; //111来自极速就诊  121 来自专家就诊
    /**
     * Shown as the price and sent as payAmount in both request forms.
     */
    private String zixunprice;
    private String doctor_name;
    private String docheadpic;
    private String doctor_id;
    private String isVisit;
    private String tagId;
    private String hospital;
    private String hospital_level;
    private String docjobt;
    private String doc_shenfen;


    /**
     * Order creation endpoint, used both by the plain post and by the picture upload; every reply
     * is routed to the handler as message 100.
     */
    public String jzrurl = Urls.URL_QWZ + "/service/createService";//极速就诊 数组参数

    //极速就诊、专家履约、专家履约支付下单
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // Runs on the thread whose Looper created the handler, here the main thread, so the views
        // can be changed directly. Message 100 is the order reply and 101 is the confirmation
        // reply; msg.obj holds the raw response, and any other value is ignored.
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    //创建下单接口,获取预支付订单号,调用支付页面
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                    try {
                        // The commit button was disabled in gopay; it is enabled again once any
                        // reply arrives, whatever the reply says.
                        tvCommitLjzf.setClickable(true);
                        String resultstr = msg.obj + "";
                        String jsonRes = ParserNetsData.parser(mContext, resultstr);
                        if (!TextUtils.isEmpty(jsonRes)) {
                            WeichatPayInfoBean infoBean = ParserNetsData.fromJson(jsonRes, WeichatPayInfoBean.class);
                            if (null != infoBean) {
                                if (infoBean.getStatus() == 1) {
                                    WeichatPayInfoBean.DataBean dataBean_sf = infoBean.getData();
                                    if (null != dataBean_sf) {
                                        // Stored so that the WebPayStatus success event can send
                                        // it to the confirmation endpoint.
                                        orderId = dataBean_sf.getOrderId();
                                    }
                                    WeichatPayInfoBean.DataBean dataBean = infoBean.getData();
                                    wxPaySDK(dataBean); //微信支付的SDK
                                } else {
                                    ToastUtil.show(mContext, infoBean.getMsg());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                    }
                    break;
                // Reply to getInfoData's post to yszyurl.
                case 101://支付成功接口
                    try {
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }

                        String resultstr = msg.obj + "";
                        String jsonRes = ParserNetsData.parser(mContext, resultstr);
                        if (!TextUtils.isEmpty(jsonRes)) {
                            PatientBean patientBean = ParserNetsData.fromJson(jsonRes, PatientBean.class);
                            // Only a reply with code 0 and a positive question id counts as
                            // success; any other reply takes the else branch, which allows a
                            // retry.
                            if (null != patientBean && patientBean.getCode() == 0 && patientBean.getQuestion_id() > 0) {

                                final int questionid = patientBean.getQuestion_id();
                                final int is_evaluate = patientBean.getIs_evaluate();
                                final int zixunsytime = patientBean.getRemain();
                                final int create_time = patientBean.getCreate_time();

                                // Existing chat screens are closed first, so only the new one
                                // stays open.
                                AppManager.getAppManager().finishAll(NewChatActivity.class);
                                Intent intent = new Intent(context, NewChatActivity.class);
                                SPUtils.putInt(context, "question_ids", questionid);
                                intent.putExtra("questionids", questionid + "");
                                intent.putExtra("is_evaluate", is_evaluate + "");
                                intent.putExtra("zixunsytime", zixunsytime + "");
                                intent.putExtra("create_time", create_time + "");
                                intent.putExtra("zhengztitle", zhengztitle);
                                intent.putExtra("zhengzdetail", zhengzdetail);
                                intent.putExtra("wherefrom", laizizhuiwen);

                                // doctor_id must be a numeric string; otherwise the exception is
                                // caught below, and the chat screen does not open.
                                intent.putExtra("doctor_id", Integer.parseInt(doctor_id));
                                intent.putStringArrayListExtra("questionPictures", questionPictures);
                                intent.putExtra("first_im_message", true);
                                intent.putExtra("hospital", hospital);
                                intent.putExtra("hospital_level", hospital_level);
                                intent.putExtra("doctor_name", doctor_name);
                                intent.putExtra("dhead_pic", docheadpic);
                                intent.putExtra("doc_shenfen", doc_shenfen);
                                intent.putExtra("doffice", docjobt);

                                startActivity(intent);

                                // This screen is closed once the chat screen is started.
                                finish();
                            } else {
                                // Clearing the flag lets the next successful payment event send
                                // the confirmation again.
                                isGetInfoData = false;
                                if (CustomProgress.isDialogShow()) {
                                    CustomProgress.dismissDia();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * Payment confirmation endpoint; getInfoData posts orderId here and the reply arrives as
     * message 101.
     */
    public String yszyurl = Urls.URL_QWZ + "/pay/phonePaySuccess";
    private int requestNum = 0;
    private int qingxidu;   // 影像清晰度
    private ArrayList<String> questionPictures;

    private String zhengztitle;
    private String zhengzdetail;
    /**
     * Remains 0 until a successful order reply; getInfoData ignores ids of 0 or below.
     */
    private int orderId;
    /**
     * Set once the confirmation is posted, so repeated success events do not post it again;
     * cleared when the reply is not a success.
     */
    private boolean isGetInfoData;
    /**
     * Sent as isFreeDoctor, "1" when true and "0" otherwise.
     */
    private boolean isyz = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_liu_yan_zhi_fu);
        ButterKnife.bind(this);
        // Registration is needed for onEventMainThread to receive payment results; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        mContext = this;

        qingxidu = getIntent().getIntExtra("qingxidu", 1);
        zhengztitle = getIntent().getStringExtra("zhengztitle");
        zhengzdetail = getIntent().getStringExtra("zhengzdetail");
        questionPictures = getIntent().getStringArrayListExtra("questionPictures");
        jzpatientId = getIntent().getStringExtra("jzpatientId");
        zixunprice = getIntent().getStringExtra("wenyi_price");
        payserviceid = getIntent().getStringExtra("payserviceid");
        original_price = getIntent().getStringExtra("original_price");
        // from_jizhen must be present and numeric, or this throws and the screen fails to start.
        laizizhuiwen = Integer.valueOf(getIntent().getStringExtra("from_jizhen"));
        doctor_name = getIntent().getStringExtra("doctor_name");
        doctor_id = getIntent().getStringExtra("doctor_id");
        docheadpic = getIntent().getStringExtra("docheadpic");
        isVisit = getIntent().getStringExtra("isVisit");
        tagId = getIntent().getStringExtra("tagId");
        hospital = getIntent().getStringExtra("hospital");
        hospital_level = getIntent().getStringExtra("hospital_level");
        docjobt = getIntent().getStringExtra("docjobt");
        doc_shenfen = getIntent().getStringExtra("doc_shenfen");

        isyz = getIntent().getBooleanExtra("isyz", false);

        // For example, a wenyi_price of "99" shows as " ¥99" on both labels; an empty or missing
        // price leaves both blank.
        if (!TextUtils.isEmpty(zixunprice)) {
            tvServicePrice.setText(" ¥" + zixunprice);
            tvZfprice.setText(" ¥" + zixunprice);
        } else {
            tvServicePrice.setText("");
            tvZfprice.setText("");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back action; the screen only closes if the user
        // confirms in the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MobclickAgent.onEvent(context, "liuyan_zixun_lizfback");
            showBackRemindDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_back, R.id.iv_wximag, R.id.iv_zfbimag, R.id.tv_commit_ljzf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                MobclickAgent.onEvent(context, "liuyan_zixun_lizfback");
                showBackRemindDialog();
                break;
            case R.id.iv_wximag:
                break;
            case R.id.iv_zfbimag:
                break;
            case R.id.tv_commit_ljzf:
                MobclickAgent.onEvent(context, "liuyan_zixun_lizf");

                // Only 111 takes the short request; every other source value goes down the 121
                // path.
                if (111 == laizizhuiwen) {
                    gopay(111); //极速就诊
                } else {
                    gopay(121);  //专家履约的支付
                }
                break;
        }
    }

    /**
     * 用户点击返回键的时候弹框提示对话框
     */
    private void showBackRemindDialog() {
        // The dialog offers two choices: latter_return only closes the dialog so the user stays on
        // this screen, and has_return also finishes the activity.
        LayoutInflater inflaterDl = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View layout = inflaterDl.inflate(R.layout.dialog_show_back_remind, null);
        TextView latter_return = (TextView) layout.findViewById(R.id.latter_return);
        TextView has_return = (TextView) layout.findViewById(R.id.has_return);
        dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        latter_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MobclickAgent.onEvent(context, "liuyan_zixun_jxzf");

            }
        });
        has_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                MobclickAgent.onEvent(context, "liuyan_zixun_fqzf");
            }
        });
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * 先提交数据到七五,再下预支付单
     */
    private void gopay(int type) {
        // The button stays disabled until a reply reaches message 100, or until picture
        // compression fails.
        tvCommitLjzf.setClickable(false);
        CustomProgress.show(DoctorLiuYanZhiFuActivity.this, "", false, null);

        LinkedHashMap<String, String> linkedHashMap = setLinkedHashMap(type);
        // With pictures, addNewPics builds its own request map and sends a multipart upload
        // instead of this plain post.
        if (null != questionPictures && questionPictures.size() > 0) {
            addNewPics(questionPictures, type);
        } else {
            NetsUtils.requestPost(mContext, linkedHashMap, jzrurl, handler, 100);
        }

    }

    /**
     * 获取Map集合
     */
    private LinkedHashMap<String, String> setLinkedHashMap(int type) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // Type 121 sends the full consultation (doctor, user, patient, title, detail, original
        // price); other types send only the amount and the payServiceid from the earlier step.
        // Both forms use payType "5".
        if (121 == type) {
            linkedHashMap.put("doctorId", doctor_id);
            linkedHashMap.put("userId", SPUtil.getUserId(mContext));
            linkedHashMap.put("payType", "5");
            linkedHashMap.put("payAmount", zixunprice);
            linkedHashMap.put("consultType", "1");
            linkedHashMap.put("originalPrice", original_price);
            linkedHashMap.put("patientId", jzpatientId);
            linkedHashMap.put("isVisit", isVisit);
            linkedHashMap.put("detail", zhengzdetail);
            linkedHashMap.put("title", zhengztitle);
            linkedHashMap.put("serciveType", "1");
            linkedHashMap.put("questionType", "0");
            linkedHashMap.put("fromClient", "Android" + CommonUtil.getModel());
        } else {
            linkedHashMap.put("payType", "5");
            linkedHashMap.put("payAmount", zixunprice);
            linkedHashMap.put("consultType", "2");
            linkedHashMap.put("payServiceid", payserviceid + "");
        }
        // tagId is sent only when present, so an empty value leaves the key out.
        if (!TextUtils.isEmpty(tagId)) {
            linkedHashMap.put("tagId", tagId);
        }

        if (isyz) {
            linkedHashMap.put("isFreeDoctor", "1");
        } else {
            linkedHashMap.put("isFreeDoctor", "0");
        }

        return linkedHashMap;
    }


    /**
     * 添加图片数据
     */
    private void addNewPics(ArrayList<String> viewPictureList, int type) {
        // Keys are compared by identity, so several entries can share the name questionPictures.
        final IdentityHashMap<String, String> fileMap = new IdentityHashMap<>();
        try {
            // get() compresses synchronously on the calling thread and returns the resulting
            // files; the listener callbacks here only log.
            List<File> files = Luban.with(context)
                    .load(viewPictureList)
                    .putGear(1)
                    .ignoreBy(100)
                    .setFocusAlpha(false)
                    .setTargetDir(getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // GIF paths and empty paths are excluded from compression.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {

                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                            Log.e("99999+start", "开始压缩");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            Log.e("99999+success", file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            Log.e("99999+field", "压缩失败");
                        }
                    })
                    .get();

            // 每张图片用独立的键实例，IdentityHashMap 才能保存同名的多个条目
            for (File file : files
                    ) {
                fileMap.put(new String("questionPictures"), file.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (CustomProgress.isDialogShow()) {
                CustomProgress.dismissDia();
            }
            tvCommitLjzf.setClickable(true);
            ToastUtil.show(mContext, "图片压缩失败,请重试");
            return;
        }
        // The upload carries the same fields as the plain post, and its reply also arrives as
        // message 100.
        NetsUtils.uploadImgList(context, setLinkedHashMap(type), fileMap, jzrurl, handler, 100);
    }

    /**
     * 获取压缩文件存放地址
     */
    private String getPath() {
        // Compressed files go to an image folder under the app's external cache directory; the
        // same path is returned whether or not mkdirs creates it.
        String path = context.getExternalCacheDir().getPath() + "/image/";
        if (new File(path).mkdirs()) {
            return path;
        }
        return path;
    }

    private void getInfoData(final int id) {
        // An id of 0, meaning no order reply was ever received, sends nothing; with no network,
        // only a toast is shown.
        if (id > 0) {
            if (NetsUtils.isNetWorkConnected(mContext)) {
                CustomProgress.show(context, "", false, null);
                //问诊服务下单，需要的参数
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
                linkedHashMap.put("orderId", id + "");

                NetsUtils.requestPost(mContext, linkedHashMap, yszyurl, handler, 101);
                // Set after the post is queued, so the success event handler does not post again
                // while this request is pending.
                isGetInfoData = true;
            } else {
                ToastUtil.show(mContext, getString(R.string.net_excep_txt));
            }
        }
    }

    /**
     * 调起微信支付
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean wxpayinfo) {
        try {
            String appId = wxpayinfo.getAppId();
            // The app id comes from the server's order reply, not from a constant.
            IWXAPI api = WXAPIFactory.createWXAPI(DoctorLiuYanZhiFuActivity.this, appId, false);
            api.registerApp(appId);

            boolean isPaySupported = api.isWXAppInstalled();
            if (!isPaySupported) {
                ToastUtil.show(DoctorLiuYanZhiFuActivity.this, "请安装微信应用");
                return;
            }

            int wxSdkVersion = api.getWXAppSupportAPI();
            // If the installed WeChat reports a supported API level below this threshold, the
            // payment request is not sent.
            boolean isPaySupported2 = (wxSdkVersion >= 570425345);
            if (!isPaySupported2) {
                ToastUtil.show(DoctorLiuYanZhiFuActivity.this, "当前版本不支持支付功能!");
                return;
            }
            PayReq req = new PayReq();
            req.appId = wxpayinfo.getAppId();
            req.partnerId = wxpayinfo.getPartnerId();
            req.prepayId = wxpayinfo.getPrePayId();
            req.nonceStr = wxpayinfo.getNoncestr();
            req.timeStamp = wxpayinfo.getTimestamp();
            req.packageValue = wxpayinfo.getPackageField();
            req.sign = wxpayinfo.getSign();

            // The app id is saved in preferences while a payment is pending; onDestroy clears it.
            SPUtils.putString(this, "appid_useqwz", wxpayinfo.getAppId());

            // sendReq only launches WeChat; the outcome arrives later as a WebPayStatus event.
            api.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付结果回调事件---刷新支付页面
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus event) {
        // Code 0 is success, -1 is failure and -2 is a user cancel; any other code is ignored.
        if (event.getCode() == -1) {
            ToastUtil.show(this, "微信支付失败,请重新支付");
        } else if (event.getCode() == 0) {
            Log.i("支付页", "支付成功-----" + orderId);
            // Several success events still send at most one confirmation, unless a failed
            // confirmation reply has reset the flag.
            if (!isGetInfoData) {
                getInfoData(orderId);
            }
        } else if (event.getCode() == -2) {
            ToastUtil.show(this, "微信支付取消,请重新支付");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering here stops payment events from reaching a destroyed activity; the app id
        // stored by wxPaySDK is cleared as well.
        EventBus.getDefault().unregister(this);
        SPUtils.putString(this, "appid_useqwz", "");
    }


}
