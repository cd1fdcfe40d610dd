/*
 * Patient-information form for a paid consultation that creates a service order. onCreate sets the
 * layout, binds views, reads doctorId and price from the Intent and fetches the user's patient
 * record. Both network calls post their replies to the handler built in initHandler, tagged
 * BABY_INFO or COMMIT. The BABY_INFO reply fills the form and stores patientId. The ask button
 * validates birthday and weeks, then commit sends the order, and a COMMIT reply with status 1
 * opens AskDoctorPayActivity carrying the parsed bean.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.AskDoctorAurigoBean;
import cn.obnovio.weitaixin.model.AurigoUserInfoBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 付费咨询的就诊人信息界面
 **/
public class AskDoctorAurgioActivity extends BaseActivity {
    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.image_three_heng)
    ImageView imageThreeHeng;
    @Bind(R.id.image_scan)
    ImageView imageScan;
    @Bind(R.id.image_header)
    ImageView imageHeader;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.ivDelectAction)
    ImageView ivDelectAction;
    @Bind(R.id.tvDelectAction)
    TextView tvDelectAction;
    @Bind(R.id.iv_share_Action)
    ImageView ivShareAction;
    @Bind(R.id.flDelAction)
    FrameLayout flDelAction;
    @Bind(R.id.tv_name)
    EditText tvName;
    @Bind(R.id.rb_boy)
    RadioButton rb_boy;
    @Bind(R.id.rb_girl)
    RadioButton rb_girl;
    @Bind(R.id.rg_baby_sex_selelct)
    RadioGroup rgBabySexSelelct;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_weeks)
    EditText tvWeeks;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_ask)
    TextView tvAsk;
    /**
     * doctorId and price come from the launching Intent. patientId is set only by a successful
     * patient fetch, and commit refuses to submit without it.
     */
    private String doctorId;
    private String patientId;
    private String price;
    /**
     * These what codes route each response in handleMessage, so they must stay distinct.
     */
    private final int BABY_INFO = 1001;
    private final int COMMIT = 1002;

    /**
     * Left empty. The layout is set in onCreate instead.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {
        // The no-argument Handler constructor ties it to the Looper of the thread running
        // initHandler, and handleMessage updates views on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // msg.obj holds the raw response text. toString is called on it outside the try
                // blocks, so it must be non-null.
                switch (msg.what) {
                    case BABY_INFO:
                        // checkoutData gates the reply and parser extracts the result text. An
                        // empty result is ignored with no message.
                        if (ParserNetsData.checkoutData(context, msg.obj.toString())) {
                            try {
                                String result = ParserNetsData.parser(context, msg.obj.toString());
                                if (!TextUtils.isEmpty(result)) {

                                    AurigoUserInfoBean info = ParserNetsData.fromJson(result, AurigoUserInfoBean.class);
                                    // Code 0 means success. A null result leaves the form
                                    // unchanged, and any other code shows the failure toast from
                                    // the else below.
                                    if (info.getCode() == 0) {

                                        if (info.getResult() != null) {
                                            tvName.setText(info.getResult().getName());
                                            // String concatenation turns the id into text, which
                                            // commit later checks for emptiness.
                                            patientId = info.getResult().getId() + "";
                                            // Any value other than "男", including null, checks the
                                            // girl button.
                                            if ("男".equals(info.getResult().getSex())) {
                                                rb_boy.setChecked(true);
                                            } else {
                                                rb_girl.setChecked(true);
                                            }
                                            // The server birthday is shown as given. A date-only
                                            // value such as yyyy-MM-dd has ten characters and
                                            // fails the 14-character check at submit, so the user
                                            // must pick a time.
                                            tvBirthday.setText(info.getResult().getBirthday());
                                            tvWeeks.setText(info.getResult().getYunzhou());

                                        }
                                    }

                                else {
                                        toask("就诊人信息获取失败");
                                    }
                                }
                            } catch (Exception e) {
                                // Parse errors are printed and swallowed, so the form keeps
                                // whatever it showed before.
                                e.printStackTrace();
                            }
                        }

                        break;

                    case COMMIT:
                        if (ParserNetsData.checkoutData(context, msg.obj.toString())) {
                            try {
                                String result = ParserNetsData.parser(context, msg.obj.toString());
                                if (!TextUtils.isEmpty(result)) {

                                    AskDoctorAurigoBean bean = ParserNetsData.fromJson(result, AskDoctorAurigoBean.class);
                                    // Unlike the patient reply, success here is status 1. Passing
                                    // the bean through putExtra requires AskDoctorAurigoBean to be
                                    // Serializable or Parcelable.
                                    if (bean.getStatus()==1){
                                        Intent intent = new Intent(context, AskDoctorPayActivity.class);
                                        intent.putExtra("bean",bean);
                                        startActivity(intent);
                                    }else{
                                        // On failure the server's message is shown as is.
                                        toask(bean.getMsg());
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_doctor_aurgio);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        titleText.setText("就诊人信息");
        // getStringExtra returns null for a missing extra, and these values go into the commit
        // parameters unchanged.
        doctorId = getIntent().getStringExtra("doctorId");
        price = getIntent().getStringExtra("price");
        // The fetch is asynchronous, so the form fills in only when the BABY_INFO reply reaches
        // the handler.
        getUserInfo();
        // The listener does nothing. The sex value is read from rb_boy when committing.
        rgBabySexSelelct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPickerUtil.showYearMonthDayHourMinPicker(AskDoctorAurgioActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // This pattern gives 16 characters, which passes the 14-character check.
                        // commit appends ":00" to add seconds.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        tvBirthday.setText(format.format(date));

                    }
                });

            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 200, for example 35 characters gives
                // "(35/200)". It does not enforce the limit.
                tvNum.setText("(" + s.toString().length() + "/200)");
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty or placeholder
                // birthday, birthday shorter than 14 characters (no time part), then empty weeks.
                // Name and remark are not checked.
                if (TextUtils.isEmpty(tvBirthday.getText().toString()) || tvBirthday.getText().toString().equals("请选择出生日期")) {
                    toask("请输入宝宝生日");
                    return;
                } else if (tvBirthday.getText().toString().length() < 14) {
                    toask("请选择带时分的宝宝生日");
                    return;
                } else if (TextUtils.isEmpty(tvWeeks.getText().toString())) {
                    toask("请输入孕周");
                    return;
                }
                commit();

            }
        });
    }

    @Override
    public void initData() {

    }

    private void getUserInfo() {
        // When offline only a toast is shown, with no request and no retry.
        if (NetsUtils.isNetWorkConnected(context)) {
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(context));
            // The user id comes from SPUtil, and the reply is routed as BABY_INFO.
            NetsUtils.requestPost(context, params, Urls.URL_QWZ + "/icterus/patient", handler, BABY_INFO);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void commit() {
        // If patientId is still empty, the patient fetch is shown as failed and is tried again.
        if (TextUtils.isEmpty(patientId)) {
            toask("就诊人信息获取失败");
            // The refetch runs in the background, so the user must tap ask again after it
            // completes.
            getUserInfo();
            return;
        }
        if (NetsUtils.isNetWorkConnected(context)) {
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("doctorId", doctorId);
            // payType, createType and questionType are fixed values sent as is.
            params.put("payType", "5");
            params.put("payAmount", price);
            params.put("patientId", patientId);//    就诊人ID
            params.put("createType", "0");
            params.put("questionType", "6");
            // icterusId is read from the "recordId" extra at commit time and is null if the extra
            // is absent.
            params.put("icterusId", getIntent().getStringExtra("recordId"));
            params.put("yunzhou", tvWeeks.getText().toString());
            params.put("remark", etRemark.getText().toString());
            // Appending ":00" turns the picker's yyyy-MM-dd HH:mm into yyyy-MM-dd HH:mm:ss. The
            // key is sent as spelled.
            params.put("brithday", tvBirthday.getText().toString() + ":00");
            params.put("babyname", tvName.getText().toString());
            // Sex is sent as "0" only when rb_boy is checked, so a girl choice or no choice sends
            // "1".
            params.put("sex", rb_boy.isChecked() ? "0" : "1");
            // The reply is routed as COMMIT, which opens the payment screen on status 1.
            NetsUtils.requestPost(context, params, Urls.URL_QWZ + "/service/createService", handler, COMMIT);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }
}
