/*
 * Shows the last step of a paid consultation and takes the payment through WeChat. onCreate reads
 * the order details from the launching intent and sets the screen to emergency mode when
 * from_jizhen is "120", or to picture-and-text mode otherwise. A pay tap calls gopay, which posts
 * the order to createCYService, compressing and uploading any images with it. The handler receives
 * that response as message 100, stores orderId and passes the prepay data to wxPaySDK. WeChat's
 * result arrives as a WebPayStatus event; on success orderId goes to CYphonePaySuccess, and that
 * answer, message 101, opens NewCYChatActivity.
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
import android.widget.RelativeLayout;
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
 * Its view fields are filled by ButterKnife.bind in onCreate through
 * ErKeZhiFuActivity$$ViewBinder, and they are null before that call and after unbind in onDestroy.
 */
public class ErKeZhiFuActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_wximag)
    ImageView ivWximag;
    @Bind(R.id.tv_commit_ljzf)
    TextView tvCommitLjzf;
    @Bind(R.id.tv_service_price)
    TextView tvServicePrice;
    @Bind(R.id.tv_service_type)
    TextView tvServiceType;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @Bind(R.id.tv_doctor_job)
    TextView tvDoctorJob;
    @Bind(R.id.tv_zixun_time)
    TextView tvZixunTime;
    @Bind(R.id.tv_ask_num)
    TextView tvAskNum;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_zx_type)
    TextView tvZxType;
    @Bind(R.id.rl_doc)
    RelativeLayout rlDoc;
    @Bind(R.id.tv_doc)
    TextView tvDoc;
    @Bind(R.id.rl_hos_name)
    RelativeLayout rlHosName;
    @Bind(R.id.tv_hos)
    TextView tvHos;
    @Bind(R.id.tv_doc_sj)
    TextView tvDocSj;
    @Bind(R.id.rl_job)
    RelativeLayout rlJob;
    @Bind(R.id.tv_commit_ljzf_jz)
    TextView tvCommitLjzfJz;
    /**
     * The value "120" selects emergency mode for the layout and for the back dialog text. Any
     * other value, including null, selects picture-and-text mode.
     */
    private String from_jizhen;
    private Context mContext;
    private String doc_shenfen,hos_name,hos_grade;
    //计费接口请求
    public String jzrurl = Urls.URL_QWZ + "/service/createCYService";
    /**
     * After WeChat reports success, the orderId is posted here, and the answer carries the
     * question data needed to open the chat.
     */
    public String yszyurl = Urls.URL_QWZ+ "/pay/CYphonePaySuccess";
    private String zhengzdetail;
    /**
     * Local image paths passed in from the earlier step. When this is null or empty, the order is
     * posted as a plain form with no upload.
     */
    private ArrayList<String> questionPictures;
    private String clinic_no;
    private String jzpatientId;
    private int qingxidu;
    private String zixunprice;
    private String zhengztitle;
    private String doctor_name;
    private String docHosipitalEk;
    private String docheadpic;
    private String doctor_id;
    private String doc_hosipital_ek;
    /**
     * Stays zero until a create response carries a data block. getInfoData ignores any value that
     * is not above zero, so a success event that arrives before the order exists does nothing.
     */
    private int orderId;
    private boolean isIs_famous_doctor;
    private String isVisit;
    private String tagId;//医生标签
    private String doffice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_ke_zhi_fu);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;

        // All order data arrives as intent extras. Any missing string extra is null here and goes
        // into the request map as a null value.
        from_jizhen=getIntent().getStringExtra("from_jizhen");
        zhengzdetail=getIntent().getStringExtra("zhengzdetail");
        questionPictures = getIntent().getStringArrayListExtra("questionPictures");

        clinic_no=getIntent().getStringExtra("clinic_no");
        jzpatientId=getIntent().getStringExtra("jzpatientId");
        qingxidu=getIntent().getIntExtra("qingxidu",1);
        zhengztitle=getIntent().getStringExtra("zhengztitle");
        zixunprice=getIntent().getStringExtra("wenyi_price");
        doctor_name=getIntent().getStringExtra("doctor_name");//医生名字
        // docHosipitalEk and doc_hosipital_ek read the same extra key, so both fields hold the
        // same value.
        docHosipitalEk=getIntent().getStringExtra("doc_hosipital_ek");//加V
        doffice=getIntent().getStringExtra("docjobt");//医生职务
        doctor_id=getIntent().getStringExtra("doctor_id");//医生id
        docheadpic=getIntent().getStringExtra("docheadpic");//医生头像
        doc_hosipital_ek=getIntent().getStringExtra("doc_hosipital_ek");//认证信息
        doc_shenfen=getIntent().getStringExtra("doc_shenfen");//认证信息
        hos_name=getIntent().getStringExtra("hos_name");
        hos_grade=getIntent().getStringExtra("hos_grade");
        isIs_famous_doctor = getIntent().getBooleanExtra("isIs_famous_doctor",false);
        isVisit=getIntent().getStringExtra("isVisit");
        tagId=getIntent().getStringExtra("tagId");//标签id

        // Emergency mode hides the doctor, hospital and job rows and the normal pay button, shows
        // the emergency pay button, and fixes the time at 30 minutes and the count at "20次". Both
        // modes show the price from wenyi_price; for example, "68" becomes "68 元/次" and " ¥68".
        if("120".equals(from_jizhen)){//如果是急诊页面
            tvTitle.setText("急诊服务-支付（3/3）");
            tvZxType.setText("急诊服务");
            rlDoc.setVisibility(View.GONE);
            rlHosName.setVisibility(View.GONE);
            rlJob.setVisibility(View.GONE);
            tvDoc.setVisibility(View.GONE);
            tvDocSj.setVisibility(View.GONE);
            tvHos.setVisibility(View.GONE);
            tvCommitLjzf.setVisibility(View.GONE);
            tvCommitLjzfJz.setVisibility(View.VISIBLE);
            tvServiceType.setText(zixunprice+" 元/次");
            tvZixunTime.setText("30分钟");
            tvServicePrice.setText(" ¥"+zixunprice);
            tvAskNum.setText("20次");
        }else {
            tvTitle.setText("图文咨询-支付（3/3）");
            tvZxType.setText("图文咨询");
            rlDoc.setVisibility(View.VISIBLE);
            rlHosName.setVisibility(View.VISIBLE);
            rlJob.setVisibility(View.VISIBLE);
            tvDoc.setVisibility(View.VISIBLE);
            tvDocSj.setVisibility(View.VISIBLE);
            tvHos.setVisibility(View.VISIBLE);
            tvCommitLjzf.setVisibility(View.VISIBLE);
            tvCommitLjzfJz.setVisibility(View.GONE);
            tvServiceType.setText(zixunprice+" 元/次");
            tvDoctorName.setText(doctor_name);
            tvHospitalName.setText(docHosipitalEk);//加V认证
            tvDoctorJob.setText(doc_shenfen);
            tvZixunTime.setText("48小时");
            tvServicePrice.setText(" ¥"+zixunprice);
            // In picture-and-text mode the time is "48小时", and the count depends on the
            // famous-doctor flag: "20次" when it is true, "50次" otherwise.
            if(isIs_famous_doctor){
                tvAskNum.setText("20次");
            }else {
                tvAskNum.setText("50次");
            }
        }
    }

    /**
     * 返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the activity does not close at once. The
        // confirmation dialog decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackRemindDialog("120".equals(from_jizhen) ? 120 : 121);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setMyContentView() {

    }

    /**
     * Each pay button passes a fixed type, 120 for emergency and 121 for picture-and-text, without
     * reading from_jizhen. A GONE view cannot be tapped, so the type always matches the mode
     * chosen in onCreate.
     */
    @OnClick({R.id.iv_back, R.id.tv_commit_ljzf,R.id.tv_commit_ljzf_jz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if("120".equals(from_jizhen)){//如果是急诊页面
                    showBackRemindDialog(120);
                }else {
                    showBackRemindDialog(121);
                }
                break;

            case R.id.tv_commit_ljzf_jz://立即支付提交急诊
                gopay(120);
                break;
            case R.id.tv_commit_ljzf://立即支付提交图文
                gopay(121);
                break;
        }
    }

    /**
     * 弹窗选择提示
     */
    private void showBackRemindDialog(int type) {
        // Builds a new dialog on every call. Type 120 names the emergency service in the message,
        // and any other type names the picture-and-text service.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_show_back_remind, null);
        TextView service_msg1 = (TextView) layout.findViewById(R.id.service_msg);
        TextView latter_return = (TextView) layout.findViewById(R.id.latter_return);
        TextView has_return = (TextView) layout.findViewById(R.id.has_return);
        if (120==type){
            service_msg1.setText("您确定要放弃付款，取消本次急诊服务吗？");
        }else {
            service_msg1.setText("您确定要放弃付款，取消本次图文问医服务吗？");
        }
        dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Staying only dismisses the dialog and leaves any order in progress and the button states
        // as they are.
        latter_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // Confirming leaves without paying. The dialog is dismissed first, then finish closes the
        // activity, whose onDestroy unregisters it from EventBus.
        has_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.setContentView(layout);
        // Touching outside the dialog acts like the stay option, so the activity remains open.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * @param type=120急诊
     * 提交图文咨询请求create
     */
    private void gopay(int type) {
        //防止短时间内多次点击
        tvCommitLjzfJz.setClickable(false);
        // Both buttons are disabled whatever the type. They become clickable again only in the
        // handler's message-100 branch or when image compression fails, so any new exit path from
        // this request must restore them too.
        tvCommitLjzf.setClickable(false);
        // The progress dialog is dismissed by the handler or by the compression failure branch in
        // addNewPics.
        CustomProgress.show(this, "", false, null);

        // The map is built before the branch, but the image branch does not use it and builds its
        // own map with the same type.
        LinkedHashMap<String, String> paramsRequest = setLinkedHashMap(type);
        // Both branches post to jzrurl with message code 100, so the handler treats plain and
        // multipart submissions the same way.
        if (questionPictures != null && questionPictures.size() > 0) {
            //有图片添加
            addNewPics(questionPictures,type);
        } else {
            //没有图片正常添加
            NetsUtils.requestPost(mContext, paramsRequest, jzrurl, handler, 100);
        }
    }
    //参数请求
    private LinkedHashMap<String, String> setLinkedHashMap(int type) {
        // LinkedHashMap keeps insertion order, so NetsUtils receives the fields in the order they
        // are written here.
        LinkedHashMap<String,String> maps=new LinkedHashMap<>();

        // Only type 121 is picture-and-text. Every other value, including 120, takes the emergency
        // branch, which sends clinicNo in place of doctorId, isVisit and title.
        if(121==type){
            maps.put("doctorId",doctor_id);
            maps.put("questionType","0");//0-->图文咨询 3-->急诊
            maps.put("payAmount",zixunprice);
            maps.put("isVisit",isVisit);
            maps.put("title",zhengztitle);//标题
            maps.put("patientType","1");//患者类型
        }else{
            maps.put("clinicNo",clinic_no);
            maps.put("questionType","3");//0-->图文咨询 3-->急诊
            maps.put("payAmount",zixunprice);
            // In the emergency branch, clinic_no "1" or "21" sends patientType "0", and any other
            // value, such as "5", sends "1". Picture-and-text orders always send "1".
            if (clinic_no.equals("1") || clinic_no.equals("21")){
                maps.put("patientType","0");
            }else{
                maps.put("patientType","1");
            }
        }
        // The fields from here on are sent for both types. fromClient joins "Android" and the
        // value of CommonUtil.getModel() with no separator.
        maps.put("userId", SPUtil.getUserId(mContext));
        maps.put("payType","5");//5--微信支付
        maps.put("consultType", "1");//就诊类型
        maps.put("patientId",jzpatientId);
        maps.put("detail",zhengzdetail);
        maps.put("fromClient", "Android"+ CommonUtil.getModel());
        // tagId is left out entirely, not sent empty, when it is null or empty.
        if (!TextUtils.isEmpty(tagId)) {
            maps.put("tagId", tagId);//医生标签id,如果没有，不上传该字段即可
        }
        return maps;
    }


    /**
     * 带图片提交
     * @param Images
     */
    private void addNewPics(ArrayList<String> Images, int type) {

        int qingxidu=this.qingxidu;

        // IdentityHashMap compares keys by reference, and each new String below is a separate
        // object. Every file is therefore kept under the same field name "questionPictures", where
        // a HashMap would keep only the last one.
        IdentityHashMap<String, String> maps = new IdentityHashMap<>();
        // 首先压缩图片
        try {
            // Luban's get() compresses synchronously on the calling thread, here the main thread,
            // and returns the resulting files. Failures come out as IOException.
            List<File> files = Luban.with(context).load(Images).putGear(1).ignoreBy(100).setFocusAlpha(false)
                    .setTargetDir(getPath()).filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Paths that are empty or end in .gif in any letter case, for example
                            // "A.GIF", are not run through compression.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    }).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                          Log.e("99999+start","开始压缩");
                        }

                        @Override
                        public void onSuccess(File file) {
                          Log.e("99999+success",file.getAbsolutePath());

                        }

                        @Override
                        public void onError(Throwable e) {
                          Log.e("99999+field","压缩失败");
                        }
                    }).get();
            for (File f: files) {
                // The new String must stay. A literal is the same interned object every time, so
                // all the entries would collapse into one.
                maps.put(new String("questionPictures"), f.getAbsolutePath());
            }

        } catch (IOException e) {
            e.printStackTrace();
            // If compression fails, nothing is posted. The progress dialog closes, both pay
            // buttons become clickable again, and a toast asks the user to submit again.
            if (CustomProgress.isDialogShow()) {
                CustomProgress.dismissDia();
            }
            tvCommitLjzf.setClickable(true);
            tvCommitLjzfJz.setClickable(true);
            ToastUtil.show(mContext, "图片处理失败,请重新提交");
            return;
        }

        //--------网络请求方法-----数组---------------
        NetsUtils.uploadImgList(context, setLinkedHashMap(type), maps, jzrurl, handler, 100);
    }
    /**
     * Returns the image folder under the external cache directory. mkdirs returns false when the
     * folder already exists, so both branches return the same path.
     */
    private String getPath() {
        String path = context.getExternalCacheDir().getPath() + "/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }
    /******
     * 支付成功后获取会话信息
     * @param orderId
     */
    private boolean isGetInfoData;
    /**
     * Asks CYphonePaySuccess for the session created by a paid order. The answer reaches the
     * handler as message 101.
     */
    private void getInfoData(int orderId) {
        // An orderId of zero or less means no order is known yet, so no request is sent.
        if(orderId>0){
            if (NetsUtils.isNetWorkConnected(mContext)) {
                CustomProgress.show(context, "",false, null);
                LinkedHashMap<String , String> params=new LinkedHashMap<String , String>();
                params.put("orderId",orderId+"");
                NetsUtils.requestPost(mContext, params, yszyurl, handler, 101);
                // The flag is set only after the request is posted, so a success event that finds
                // no network can try again later. The 101 branch clears the flag when the answer
                // has no usable question.
                isGetInfoData=true;
            }else {
                ToastUtil.show(mContext, getString(R.string.net_excep_txt));
            }
        }

    }

    /********
     * 微信支付
     *
     * @param info
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean info) {

        // Any exception from the SDK or from reading the bean, including a null info, is printed
        // and ignored, and no message is shown to the user.
        try {
            String appid=info.getAppId();
            final IWXAPI api = WXAPIFactory.createWXAPI(this,appid, false);
            api.registerApp(appid);

            boolean isWX = api.isWXAppInstalled();
            if (!isWX) {
                ToastUtil.show(this, "请安装微信应用");
                return;
            }
            // Payment goes ahead only when the installed WeChat reports an API level at least this
            // constant. Otherwise a toast says payment is unsupported.
            int wxsdkVersion = api.getWXAppSupportAPI();
            if (wxsdkVersion < 570425345) {
                ToastUtil.show(this, "当前版本不支持支付功能!");
                return;
            }
            PayReq req = new PayReq();
            req.appId = info.getAppId();
            req.partnerId = info.getPartnerId();
            req.prepayId = info.getPrePayId();
            req.nonceStr = info.getNoncestr();
            req.timeStamp = info.getTimestamp();
            req.packageValue = info.getPackageField();
            req.sign = info.getSign();
            // The app id is stored under "appid_useqwz" before the request is sent, and onDestroy
            // clears it again.
            SPUtils.putString(this, "appid_useqwz", info.getAppId());
            // sendReq only hands the request to WeChat. The result arrives later as a WebPayStatus
            // event in onEventMainThread.
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private int requestNum = 0;

    /***
     * 支付后的回调
     * @param myEvent
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus myEvent) {
        // Failure (-1) and cancel (-2) only show a toast. The buttons are already clickable again
        // after message 100, so another tap runs gopay and posts a new order.
        if (myEvent.getCode() == -1) {  //支付失败
            ToastUtil.show(this, "微信支付失败,请重新支付");
        } else if (myEvent.getCode() == 0) {
            Log.i("支付页","支付成功-----"+orderId);
            // The flag stops a repeated success event from posting CYphonePaySuccess again while a
            // request is pending or after it has succeeded.
            if(!isGetInfoData){
               getInfoData(orderId);
            }

        } else if (myEvent.getCode() == -2) {
            ToastUtil.show(this, "微信支付取消,请重新支付");
        }
    }

    /**
     * 提交后处理响应信息数据
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // The handler is created with the activity on the main thread and uses that thread's
        // looper, so both branches can update views directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 100 carries the createCYService response. The buttons are made clickable
                // first so that a success, an error status or a later exception all leave them
                // usable.
                case 100://提交信息
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                    try{
                        tvCommitLjzf.setClickable(true);
                        tvCommitLjzfJz.setClickable(true);
                        String ret = msg.obj + "";
                        /**
                         * 返回数据JsonString
                         */

                        String jsonString = ParserNetsData.parser(mContext, ret);
                        Log.i("支付页","+++++++++"+jsonString);
                        if (!TextUtils.isEmpty(jsonString)) {//数据不为空
                            WeichatPayInfoBean weichatPayInfoBean =  ParserNetsData.fromJson(jsonString,  WeichatPayInfoBean.class);
                            // Only status 1 leads to payment. orderId is stored before the SDK
                            // call so that the later success event has an order to confirm.
                            if (weichatPayInfoBean != null && weichatPayInfoBean.getStatus()==1) {
                                WeichatPayInfoBean.DataBean dataBeanId = weichatPayInfoBean.getData();
                                if(dataBeanId!=null){
                                   orderId=dataBeanId.getOrderId();
                                }
                                WeichatPayInfoBean.DataBean dataBean =  weichatPayInfoBean.getData();
                                wxPaySDK(dataBean);
                            }else{
                                ToastUtil.show(mContext,weichatPayInfoBean.getMsg());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                    }

                    break;

                // Message 101 carries the CYphonePaySuccess response.
                case 101://支付后获取信息
                    try{
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }

                        String ret = msg.obj + "";
                        /**
                         * 返回数据JsonString
                         */

                        String jsonString = ParserNetsData.parser(mContext, ret);
                        Log.i("支付页","-----"+jsonString);
                        if (!TextUtils.isEmpty(jsonString)) {//数据不为空
                            PatientBean patientBean =  ParserNetsData.fromJson(jsonString,  PatientBean.class);
                            Log.i("支付页","-----"+patientBean.getQuestion_id());
                            // A usable answer needs code 0 and a question_id above zero. For
                            // example, question_id 57 is passed on as the string "57", like the
                            // other numeric extras.
                            if (patientBean!= null && patientBean.getCode()==0 && patientBean.getQuestion_id()>0) {
                                int questionids=patientBean.getQuestion_id();
                                int is_evaluate=patientBean.getIs_evaluate();
                                int zixunsytime=patientBean.getRemain();
                                int create_time=patientBean.getCreate_time();
                                // The NewCYChatActivity class is passed to AppManager.finishAll,
                                // then a new chat screen starts with the order and doctor details.
                                // This activity finishes afterwards, so back does not return to
                                // the payment screen.
                                AppManager.getAppManager().finishAll(NewCYChatActivity.class );
                                //跳转页面地址
                                Intent intent_group = new Intent(context, NewCYChatActivity.class);
                                intent_group.putExtra("questionids",questionids+"");
                                intent_group.putExtra("is_evaluate",is_evaluate+"");
                                intent_group.putExtra("zixunsytime",zixunsytime+"");//咨询剩余时间
                                intent_group.putExtra("create_time",create_time+"");
                                intent_group.putExtra("zhengztitle",zhengztitle);//标题
                                intent_group.putExtra("zhengzdetail",zhengzdetail);
                                intent_group.putExtra("doctor_name",doctor_name);
                                intent_group.putStringArrayListExtra("questionPictures",questionPictures);//图片选择
                                intent_group.putExtra("first_im_message", true);
                                intent_group.putExtra("wherefrom",from_jizhen);
                                intent_group.putExtra("isIs_famous_doctor",isIs_famous_doctor);
                                intent_group.putExtra("doctor_id",doctor_id);
                                intent_group.putExtra("dhead_pic",docheadpic);
                                intent_group.putExtra("doffice",doffice);//医生职位
                                intent_group.putExtra("doc_shenfen",doc_shenfen);//医生身份
                                intent_group.putExtra("hos_name",hos_name);//医生所在医院名称
                                intent_group.putExtra("hos_grade",hos_grade);//医生所在医院级别
                                startActivity(intent_group);
                                finish();
                                Log.i("支付页","支付成功去创建会话");
                            } else {
                                // Clearing the flag lets the next success event request the
                                // session again.
                                isGetInfoData=false;
                                Log.i("支付页","支付重新请求数据");

                                if (CustomProgress.isDialogShow()) {
                                    CustomProgress.dismissDia();
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                    }

                    break;


            }
        }

    };

    /**
     * Unregistering stops WebPayStatus events from reaching the destroyed activity, and
     * ButterKnife.unbind nulls the view fields through the binder's unbind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        SPUtils.putString(this, "appid_useqwz","");
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }
}
