/*
 * Shows the detail of one paid jaundice consultation order and lets the user end it early. The
 * order arrives as a JSON string extra, is turned into a DataBean, and that bean fills the order,
 * doctor, payment, status and progress-list views. The confirmation dialog's confirm button posts
 * a refund request, which replies to the handler with what 1005. A successful refund then posts a
 * state query, which replies with what 1003. A successful state reply is broadcast on EventBus
 * under codes 11130 and 11131, and the screen then closes.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.Model;
import cn.obnovio.weitaixin.ui.refund.adapter.ProgressAdapter;
import cn.obnovio.weitaixin.ui.store.bean.AurigoQuesStateBean;
import cn.obnovio.weitaixin.ui.store.bean.AurigoQuestionbean;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AurigoAskDetailActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout back;
    private TextView titleText,tvNext;
    private TextView tvOrderNum;  //订单编号
    private ImageView ivImg;
    private TextView tvOrderGoodsName;  //商品的标题
    private TextView tvOrderGoodsPrice;  //商品的价格
    private RecyclerView rlvProgress;  //咨询进度
    private TextView tvOrderType;  //商品类型
    private CircleImageView imgDoctorHead;
    private TextView tvDoctorName;
    private TextView tvDoctorDec;
    private TextView tvDoctorInfo;
    private TextView tvTotalPrice;
    private TextView tvRealPrice;
    private TextView tvPayType;
    private TextView tvPayTime;
    private ImageView ivRecord;
    private ProgressAdapter adapter;
    private TextView tvOrderStaus;
    /**
     * Every view filled in initView reads from this bean, so it must be set before initView runs.
     */
    private AurigoQuestionbean.DataBean dataBean;  //传递过来的订单实体类数据
    /**
     * Read from the "progess" extra, false when the extra is absent. When true, initView hides the
     * ivRecord button.
     */
    private boolean progess;  //咨询详情

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_aurigo_ask_detail);
    }

    @Override
    public void initData() {
       // The extra is parsed without a null check, so every later step assumes a complete order
       // JSON, including its doctor info and process list.
       String sample=getIntent().getStringExtra("data");
        dataBean=new Gson().fromJson(sample,AurigoQuestionbean.DataBean.class);
        progess=getIntent().getBooleanExtra("progess",false);
        initView();

        titleText.setText("黄疸服务");
        adapter=new ProgressAdapter(this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvProgress.setLayoutManager(manager);
        rlvProgress.setAdapter(adapter);
        // Reverses the bean's own list in place before handing it to the adapter, so [a, b, c] is
        // displayed as c, b, a.
        Collections.reverse(dataBean.getQuestionProcess());

        adapter.setData(dataBean.getQuestionProcess());
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        back=(RelativeLayout)findViewById(R.id.back);
        titleText=(TextView)findViewById(R.id.title_text);
        tvNext=(TextView)findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        tvOrderNum=(TextView)findViewById(R.id.tv_order_num);
        ivImg=(ImageView)findViewById(R.id.iv_img);
        tvOrderGoodsName=(TextView)findViewById(R.id.tv_order_goods_name);
        tvOrderGoodsPrice=(TextView)findViewById(R.id.tv_order_goods_price);
        rlvProgress=(RecyclerView)findViewById(R.id.rlv_progress);
        tvOrderType=(TextView)findViewById(R.id.tv_order_type);
        imgDoctorHead=(CircleImageView)findViewById(R.id.img_doctor_head);
        tvDoctorName=(TextView)findViewById(R.id.tv_doctor_name);
        tvDoctorDec=(TextView)findViewById(R.id.tv_doctor_dec);
        tvDoctorInfo=(TextView)findViewById(R.id.tv_doctor_info);
        tvTotalPrice=(TextView)findViewById(R.id.tv_total_price);
        tvRealPrice=(TextView)findViewById(R.id.tv_real_price);
        tvPayType=(TextView)findViewById(R.id.tv_pay_type);
        tvPayTime=(TextView)findViewById(R.id.tv_pay_time);
        ivRecord=(ImageView)findViewById(R.id.iv_record);
        ivRecord.setOnClickListener(this);

        tvOrderNum.setText(dataBean.getOrderNo());
        // Goods price, total price and real price all show the same payMoney, prefixed by the
        // currency symbol and a tab.
        tvOrderGoodsPrice.setText(getString(R.string.symbol_rmb)+"\t"+dataBean.getPayMoney());
        WtxImageLoader.getInstance().displayImage(this,dataBean.getDoctorInfo().getHeadpic(),imgDoctorHead,R.mipmap.doctor_defult_bg);
          tvDoctorName.setText(dataBean.getDoctorInfo().getDoctorName());
         tvDoctorDec.setText(dataBean.getDoctorInfo().getDepartment());
         tvDoctorInfo.setText(dataBean.getDoctorInfo().getHospitalName());
          switchPayType(dataBean.getPayType());
        // A missing pay time shows a single space, so the view never receives a null.
        tvPayTime.setText(dataBean.getPayTime() == null ? " " : dataBean.getPayTime());
         tvTotalPrice.setText(getString(R.string.symbol_rmb)+"\t"+dataBean.getPayMoney());
         tvRealPrice.setText(getString(R.string.symbol_rmb)+"\t"+dataBean.getPayMoney());
         // tvOrderStaus must be looked up before setType on the next line, because setType writes
         // to it.
         tvOrderStaus=(TextView)findViewById(R.id.tv_order_staus);
          setType(dataBean.getQuestionState());
        if(progess){
        ivRecord.setVisibility(View.GONE);}
        // The end-consultation button appears only while the state is 1 (consulting) and the
        // doctor has given no answer time.
        if((dataBean.getQuestionState()==1)&&(TextUtils.isEmpty(dataBean.getAnswerTime()))){
            tvNext.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 支付方式
     *
     * @param payType
     */
    private void switchPayType(int payType) {
        // Pay types other than 1, 2 or 3 leave tvPayType at its layout text.
        switch (payType) {
            case 1:
                tvPayType.setText("微信支付");
                break;
            case 2:
                tvPayType.setText("支付宝支付");
                break;
            case 3:
                tvPayType.setText("押金扣除");
                break;
        }
    }

    /**
     * 设置订单状态
     *
     * @param state
     */
    private void setType(int state) {
        // States outside 0 to 6 leave the status view at its layout text.
        switch (state) {
            case 0:
                tvOrderStaus.setText("未支付");
                break;
            case 1:
                tvOrderStaus.setText("咨询中");
                break;
            case 2:
                tvOrderStaus.setText("咨询结束");
                break;
            case 3:
                tvOrderStaus.setText("已退款");
                break;
            case 4:
                tvOrderStaus.setText("退款失败");
                break;
            case 5:
                tvOrderStaus.setText("已评价");
                break;
            case 6:
                tvOrderStaus.setText("退款中");
                break;
        }
    }


    @Override
    public void initHandler() {
        // Receives the network replies from the two request methods. The message what tells the
        // state query (1003) apart from the refund (1005), and obj holds the raw response.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1003:
                        try{
                            // Concatenating with an empty string turns a null obj into the text
                            // "null", so a null reply is not an error at this step.
                            String result=msg.obj+"";
                            String data= ParserNetsData.parser(context,result);
                            if(TextUtils.isEmpty(data)){
                                return;
                            }
                            AurigoQuesStateBean stateBean= ParserNetsData.fromJson(data,
                                    AurigoQuesStateBean.class);
                            // Only status 1 broadcasts the new state data as JSON (code 11130) and
                            // an empty VoiceBean (code 11131), then closes the screen. Any other
                            // status leaves the screen open.
                            if(stateBean.getStatus()==1){
                                EventBus.getDefault().post(new EventCenter<>(11130,new Gson().toJson(stateBean.getData())));
                                VoiceBean voiceBean=new VoiceBean();
                                EventBus.getDefault().post(new EventCenter<>(11131,voiceBean));
                              finish();
                            }


                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 1005:
                        try{
                            String result=msg.obj+"";
                            Model model=ParserNetsData.fromJson(ParserNetsData.parser(context,result),
                                    Model.class);
                            // On a successful refund, the new state is fetched by the order's id,
                            // and the end button is hidden so the order cannot be ended twice.
                            if(model.getStatus()==1){
                                questionState(dataBean.getId());
                                tvNext.setVisibility(View.GONE);
                            }
                            // The server's data message is shown to the user whatever the status
                            // was.
                            toask(model.getData());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Sits outside the try, so the progress dialog is dismissed even when
                        // parsing throws.
                        if(CustomProgress.isDialogShow()) CustomProgress.dismissDia();
                        break;

                }
            }
        };
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The record button only closes this screen.
            case R.id.iv_record:
                finish();
                break;
            case R.id.tv_next:
                // Ending a consultation early always asks for confirmation first.
                resultDialog("当前咨询还未完成，确定要结束么？");
                break;
        }
    }
    /**
     * Builds a modal confirmation dialog from a reused layout and hides its price line. Cancel and
     * the close icon only dismiss it; confirm sends the refund for this order and then dismisses
     * it.
     */
    private void resultDialog(String text) {
        LayoutInflater mInflator = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(AurigoAskDetailActivity.this, R.style.Dialog);
        View datePickView = mInflator.inflate(R.layout.dialog_aurigo_info_baby, null);
        ImageView ivClose=(ImageView)datePickView.findViewById(R.id.iv_close);
        TextView tvTitle=(TextView)datePickView.findViewById(R.id.tv_title);
        tvTitle.setText(text);
        TextView tvAskPrice=(TextView)datePickView.findViewById(R.id.tv_ask_price);
        tvAskPrice.setVisibility(View.GONE);
        TextView tvCancel = (TextView) datePickView.findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        TextView tvConfirm = (TextView) datePickView.findViewById(R.id.tv_next);
        tvConfirm.setText("确定");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.addContentView(datePickView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refund(dataBean.getId());
                dialog.dismiss();
            }
        });

        // Back presses and outside touches cannot close the dialog, so only its three controls
        // can.
        dialog.setCancelable(false);
        dialog.setContentView(datePickView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Posts the order id as questionId. The reply comes back to the handler with what 1005.
     */
    private void refund(int id) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("questionId",id+"");
        NetsUtils.requestPost(context, params, Urls.AURIGO_QUESREFUND, handler, 1005);

    }
    /**
     * Posts the order id as questionId. The reply comes back to the handler with what 1003.
     */
    private void questionState(int id) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("questionId",id+"");
        NetsUtils.requestPost(context, params, Urls.AURIGO_QUES_STATE, handler, 1003);

    }
}
