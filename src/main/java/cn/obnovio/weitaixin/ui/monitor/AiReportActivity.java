/*
 * Shows the AI assessment report for one consultation. initData reads the "adviceId" extra and
 * calls getReport, which sends a signed POST. The reply comes back as message 1002 on the handler
 * built in initHandler, which parses it into an AiReportBean and passes it to setData. setData
 * picks one of three panels by status and writes into the views that initView looked up.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.monitor.bean.AiReportBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.TimeUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.bumptech.glide.Glide;

import java.util.LinkedHashMap;

public class AiReportActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout back;
    private TextView titleText;
    private String adviceId;

    private TextView tvResult;
    private ImageView ivImg;
    private TextView tvBaseline;
    private TextView tvAcc;
    private TextView tvDec;
    private TextView tvCoto;
    private TextView tvAdvice;
    private TextView tvPrompt;
    private LinearLayout llDetails;
    private RelativeLayout rlCreate;
    private RelativeLayout rlNo;
    private TextView tvAiCreate;
    private TextView tvAiNo;
    private ImageView ivAdvice;
    private TextView tvTaidong;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_ai_report);
        initView();
    }

    @Override
    public void initHandler() {
        // handler is inherited from BaseActivity; getReport passes it to NetsUtils.requestPost as
        // the target for the reply message.
        handler = new Handler() {
            @Override
            @SuppressLint("HandlerLeak")
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1002:
                        try {
                            // Concatenating with "" turns a null obj into the text "null" instead
                            // of throwing, so the parser always receives a String.
                            String result = "" + msg.obj;
                            String parserJson = ParserNetsData.parser(context, result);
                            // An empty parse result skips setData, so every panel keeps its layout
                            // visibility; the loading dialog is still closed below.
                            if (!TextUtils.isEmpty(parserJson)) {
                                AiReportBean bean = ParserNetsData.fromJson(parserJson, AiReportBean.class);
                                setData(bean);
                            }

                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * The status selects exactly one visible panel: -1 shows the create panel with the server
     * message, 0 shows the no-report panel with the message, and 1 shows the details. Any other
     * status leaves the visibility unchanged.
     */
    private void setData(AiReportBean bean) {
        if (bean.getStatus()==-1){
            llDetails.setVisibility(View.GONE);
            rlCreate.setVisibility(View.VISIBLE);
            rlNo.setVisibility(View.GONE);

            tvAiCreate.setText(bean.getMsg());

        }else if (bean.getStatus()==0){
            llDetails.setVisibility(View.GONE);
            rlCreate.setVisibility(View.GONE);
            rlNo.setVisibility(View.VISIBLE);
            tvAiNo.setText(bean.getMsg());

        }else if (bean.getStatus()==1){
            llDetails.setVisibility(View.VISIBLE);
            rlCreate.setVisibility(View.GONE);
            rlNo.setVisibility(View.GONE);

            // Each label is a fixed prefix followed by the server value; for example, a baseline
            // of 140 shows the baseline prefix, then 140, then the fixed 110-160 reference note.
            tvResult.setText("评估结果："+bean.getData().getAiResult());
            // The chart image is loaded with Glide, while the guidance image below goes through
            // WtxImageLoader with a placeholder.
            Glide.with(this).load(bean.getData().getImgUrl()).into(ivImg);
            tvBaseline.setText("基线（bpm）："+bean.getData().getBaseline()+"（正常参考范围：110-160）");
            tvAcc.setText("加速："+bean.getData().getAccNum()+"次");
            tvDec.setText("减速："+bean.getData().getDecNum()+"次");
            tvCoto.setText("宫缩："+bean.getData().getCotoNum()+"次");
            tvAdvice.setText("基线变异："+bean.getData().getBaselineVariation());
            tvTaidong.setText("胎动次数："+bean.getData().getFetalMovementsNum());
            tvPrompt.setText(bean.getData().getPrompt());
            WtxImageLoader.getInstance().displayImagePlaceholder(this, bean.getData().getGuidance(), ivAdvice);


        }
    }

    @Override
    public void initData() {
        // If the extra is missing, null is sent as adviceId.
        adviceId = getIntent().getStringExtra("adviceId");
        // The current time is passed as text; it becomes the timestamp parameter and is therefore
        // part of the signed input.
        getReport(adviceId, TimeUtil.getCurrentMmTime() + "");
    }

    private void getReport(String adviceId, String timestamp) {
        // With no connection, only a toast is shown: no dialog opens and no request is sent.
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("adviceId", adviceId);
            params.put("userId", SPUtil.getUserId(this));
            params.put("timestamp", timestamp);
            // The sign is computed over adviceId, userId and timestamp in insertion order, which
            // LinkedHashMap preserves. It is added after computing, so it is not part of its own
            // input.
            String sign = WTXUtils.getSignUp(params);
            params.put("sign", sign);
            NetsUtils.requestPost(this, params, Urls.AiReport, handler, 1002);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.title_text);
        tvResult = (TextView) findViewById(R.id.tv_result);
        ivImg = (ImageView) findViewById(R.id.iv_img);
        tvBaseline = (TextView) findViewById(R.id.tv_baseline);
        tvAcc = (TextView) findViewById(R.id.tv_acc);
        tvDec = (TextView) findViewById(R.id.tv_dec);
        tvCoto = (TextView) findViewById(R.id.tv_coto);
        tvAdvice = (TextView) findViewById(R.id.tv_advice);
        tvPrompt = (TextView) findViewById(R.id.tv_prompt);
        llDetails = (LinearLayout) findViewById(R.id.ll_details);
        rlCreate = (RelativeLayout) findViewById(R.id.rl_create);
        rlNo = (RelativeLayout) findViewById(R.id.rl_no);
        ivImg.setOnClickListener(this);
        tvAiCreate = (TextView) findViewById(R.id.tv_ai_create);
        tvAiNo = (TextView) findViewById(R.id.tv_ai_no);
        //设置标题
        titleText.setText("报告详情");
        ivAdvice = (ImageView) findViewById(R.id.iv_advice);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvTaidong = (TextView) findViewById(R.id.tv_taidong);

    }

    @Override
    public void onClick(View v) {
        // Only the back view finishes the screen; any other id falls through to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
