/*
 * Shows the details of one vaccine whose name and id arrive as intent extras. setMyContentView
 * reads those extras, binds the views and colours the consultation prompt. initData requests the
 * details with the id and tags the reply with what-code 12345. The Handler built in initHandler
 * parses that reply into VaccineItemdetailsBean and fills three text views. The loading dialog
 * opened in initData is closed in the handler, and tapping the prompt opens DoctorListActivity.
 */
package cn.obnovio.weitaixin.ui.yuerTools.vaccine.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorListActivity;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.bean.VaccineItemdetailsBean;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.LinkedHashMap;

/**
 * 功能描述： 疫苗的详情Activity
 */
public class VaccineActivityDtetails extends BaseActivity implements View.OnClickListener{

    /**
     * Both are read from the intent extras in setMyContentView. The name becomes the title, and
     * the id is the only request parameter sent in initData.
     */
    private String mVaccineName;
    private String mVaccineId;
    private TextView titleName;
    private TextView mJjreason;
    private TextView mTheoryId;
    private TextView mMethodId;
    private TextView tvGoZixun;

    @Override
    public void setMyContentView() {
        // This is set first because the colour lookup below, and later the network calls, toasts
        // and intents, all go through context.
        context = this;
        setContentView(R.layout.activity_vaccinedetatils);
        findViewById(R.id.back).setOnClickListener(this);
        Intent intent = getIntent();
        mVaccineName = intent.getStringExtra("vaccineName");
        mVaccineId = intent.getStringExtra("vaccineId");

        titleName = (TextView) findViewById(R.id.title_text_vaccine);
        titleName.setText(mVaccineName);

        mJjreason = (TextView) findViewById(R.id.tv_jjreason);
        mTheoryId = (TextView) findViewById(R.id.tv_vaccine_principle);
        mMethodId = (TextView) findViewById(R.id.tv_vaccine_method);

        //去咨询
        tvGoZixun = (TextView) findViewById(R.id.tv_go_zixun);
        tvGoZixun.setOnClickListener(this);

        String text = "疫苗接种前，若宝宝有感冒发烧、严重腹泻等，要等孩子康复后再接种疫苗。如有疑问，可以咨询在线医生，立即咨询>> ";
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.monitor_green));

        // The span runs from the start of the prompt phrase up to the first space, which is the
        // text's single trailing space. With SPAN_EXCLUSIVE_EXCLUSIVE, exactly the phrase "立即咨询>>"
        // is coloured and the space is not.
        int i = text.indexOf("立即咨询>>");
        int lastIndex = text.indexOf(" ");
        spannableString.setSpan(foregroundColorSpan, i, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGoZixun.setText(spannableString);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only replies tagged 12345, the code that initData passes with its request, are
                // handled here.
                if (msg.what == 12345) {
                    // String concatenation turns a null obj into the text "null" rather than
                    // throwing.
                    String data = "" + msg.obj;
                    String json = ParserNetsData.parser(context, data);
                    if(!TextUtils.isEmpty(json)){
                        VaccineItemdetailsBean vaccineItemdetailsBean = ParserNetsData.fromJson(json, VaccineItemdetailsBean.class);
                        // If the parsed body or its data is missing, the three text views keep
                        // whatever they already show.
                        if(vaccineItemdetailsBean != null
                                && vaccineItemdetailsBean.data != null){
                            mJjreason.setText(vaccineItemdetailsBean.data.reason);
                            mTheoryId.setText(vaccineItemdetailsBean.data.principle);
                            mMethodId.setText(vaccineItemdetailsBean.data.method);
                        }
                    }
                    // This runs whether or not parsing succeeded, so every 12345 reply closes the
                    // dialog opened in initData.
                    CustomProgress.dismissDia();
                }
            }
        };
    }

    @Override
    public void initData() {
        // When offline, only a toast appears and no dialog is opened, so there is nothing for the
        // handler to dismiss.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("id", mVaccineId);
            String url = Urls.YUER_VACCINEDETAILS;
            // This relies on initHandler having already created handler and on setMyContentView
            // having read mVaccineId. The reply reaches handleMessage with what set to 12345.
            NetsUtils.requestGetAES(context, params, url,
                    handler, 12345);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_go_zixun:// 跳转到在线医生列表
                Intent sbokaDoctorIntent = new Intent(context, DoctorListActivity.class);
                sbokaDoctorIntent.putExtra("fromchatactivity", 333);
                startActivity(sbokaDoctorIntent);
                break;
        }
    }
}
