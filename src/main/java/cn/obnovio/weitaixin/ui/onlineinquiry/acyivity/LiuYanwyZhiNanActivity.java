/*
 * Shows a guide screen that comes before a doctor consultation. onCreate binds the views, sends a
 * GET for the guide text and copies the doctor details from the launching intent into fields. The
 * reply returns as message 100 on handler, which parses it and, when its code is 0, fills three
 * headings and three bracketed descriptions. Tapping the consult button passes the stored doctor
 * details on to EditJiuZhenInfoActivity and closes this screen, and the back icon just closes it.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.AskDocZhiNanBean;
import cn.obnovio.weitaixin.utils.ToastUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

public class LiuYanwyZhiNanActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_doctor)
    ImageView ivDoctor;
    @Bind(R.id.tv_wenyi_num)
    TextView tvWenyiNum;
    @Bind(R.id.iv_reply_doc)
    ImageView ivReplyDoc;
    @Bind(R.id.tv_wenyi_time)
    TextView tvWenyiTime;
    @Bind(R.id.iv_wenyi_miaoshu)
    ImageView ivWenyiMiaoshu;
    @Bind(R.id.tv_wenyi_content)
    TextView tvWenyiContent;
    @Bind(R.id.btn_gowenyi)
    Button btnGowenyi;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.tv_title2)
    TextView tvTitle2;
    @Bind(R.id.tv_title3)
    TextView tvTitle3;
    private Context mCotext;
    /**
     * Set when the activity is constructed, so it is ready before onCreate sends the request.
     */
    public String wzurl = Urls.URL_QWZ + "/pregnant/guide";

    private String title1;
    private String title2;
    private String title3;
    private String describe1;
    private String describe2;
    private String describe3;
    private boolean isclick = true;
    private String doctor_id, docheadpic, docname, docjobt, wenyi_price, doc_shenfen, hospital, original_price,
            hospital_level;
    private int where_keshi;
    private boolean isyz;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liu_yanwy_zhi_nan);
        ButterKnife.bind(this);
        mCotext = this;
        // The request uses only wzurl and handler, both field initializers, so it works even
        // though it runs before the intent extras are read. The reply arrives later through
        // handler.
        getDocWenyi();
        doctor_id = getIntent().getStringExtra("doctor_id");
        docheadpic = getIntent().getStringExtra("dhead_pic");
        docname = getIntent().getStringExtra("doctor_name");
        docjobt = getIntent().getStringExtra("doffice");
        // Absent extras read as null, except where_keshi, which falls back to 0, and isyz, which
        // falls back to false.
        where_keshi = getIntent().getIntExtra("where_keshi", 0);
        wenyi_price = getIntent().getStringExtra("wenyi_price");
        doc_shenfen = getIntent().getStringExtra("doc_shenfen");
        hospital = getIntent().getStringExtra("hospital");
        hospital_level = getIntent().getStringExtra("hospital_level");
        original_price = getIntent().getStringExtra("original_price");
        isyz = getIntent().getBooleanExtra("isyz",false);
    }

    @OnClick({R.id.iv_back, R.id.btn_gowenyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_gowenyi:
                // Records an analytics event before leaving the screen.
                MobclickAgent.onEvent(context,"liuyan_zixun_zhinan");
                // Forwards the doctor details this screen received under the same keys, so the
                // next screen reads them as if it had been launched directly.
                Intent intent = new Intent(mCotext, EditJiuZhenInfoActivity.class);
                intent.putExtra("where_keshi", where_keshi);
                intent.putExtra("wenyi_price", wenyi_price);
                intent.putExtra("doctor_id", doctor_id);
                intent.putExtra("doctor_name", docname);
                intent.putExtra("dhead_pic", docheadpic);
                intent.putExtra("doffice", docjobt);
                intent.putExtra("doc_shenfen", doc_shenfen);
                intent.putExtra("hospital", hospital);
                intent.putExtra("hospital_level", hospital_level);
                intent.putExtra("original_price", original_price);
                // isyz is put only when true, so when it is false the next screen sees the key as
                // absent.
                if (isyz) {
                    intent.putExtra("isyz", isyz);
                }
                startActivity(intent);
                // Finishing here drops the guide from the back stack, so going back from the next
                // screen skips it.
                finish();
                break;
        }
    }

    /**
     * 获取问医指南
     */
    private void getDocWenyi() {
        // Without a connection no request is sent and a toast is shown, and the headings keep
        // whatever text the layout defines.
        if (NetsUtils.isNetWorkConnected(mCotext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            // Sends an empty parameter map. 100 is the what value the reply carries back to
            // handler.
            NetsUtils.requestGet(mCotext, map, wzurl, handler, 100);
        } else {
            ToastUtil.show(mCotext, getString(R.string.net_excep_txt));
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    try {
                        // Concatenating with an empty string turns the message object into text,
                        // so a null object becomes the text null.
                        String result = "" + msg.obj;
                        result = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(result)) {
                            AskDocZhiNanBean bean = ParserNetsData.fromJson(result, AskDocZhiNanBean.class);
                            if (bean != null) {
                                // Only code 0 updates the screen. Any other code, a null bean or
                                // an empty parse result leaves the views unchanged.
                                if (bean.getCode() == 0) {
                                    title1 = bean.getReslut().getTitle1();
                                    title2 = bean.getReslut().getTitle2();
                                    title3 = bean.getReslut().getTitle3();
                                    describe1 = bean.getReslut().getDescribe1();
                                    describe2 = bean.getReslut().getDescribe2();
                                    describe3 = bean.getReslut().getDescribe3();
                                    tvTitle1.setText(title1);
                                    tvTitle2.setText(title2);
                                    tvTitle3.setText(title3);
                                    // Descriptions are shown in brackets, so a describe1 of abc
                                    // appears as (abc).
                                    tvWenyiNum.setText("(" + describe1 + ")");
                                    tvWenyiTime.setText("(" + describe2 + ")");
                                    tvWenyiContent.setText("(" + describe3 + ")");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parsing or view error is printed and swallowed, and the screen stays
                        // as it was.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Left empty, because the layout and binding are done in onCreate.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields the binder set.
        ButterKnife.unbind(this);
    }
}
