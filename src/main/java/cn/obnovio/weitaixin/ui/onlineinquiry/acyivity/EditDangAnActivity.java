/*
 * Screen that edits an existing patient health record or creates a new one, depending on the
 * "xin_Zeng" intent extra. onCreate reads the record from intent extras and fills the form in edit
 * mode. Clicks come in through onViewClicked, which opens pickers and yes/no dialogs or checks the
 * form and sends it. Answers to save and delete requests come back to the Handler as what codes
 * 102 and 103; on success it sets a result code and closes the screen. The guomingshi and bingshi
 * flags, set from the dialog or from the extras, decide which description fields go into the
 * request.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.JiuZhenRenSaveBean;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Uses onCreate to set the layout and bind views; the BaseActivity hooks overridden below do
 * nothing here.
 */
public class EditDangAnActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView imageBack;
    @Bind(R.id.tv_title)
    TextView titleText;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.et_baby_nick_name)
    EditText etBabyNickName;
    @Bind(R.id.tv_baby_sex)
    TextView tvBabySex;
    @Bind(R.id.rl_baby_xingbie)
    RelativeLayout rlBabyXingbie;
    @Bind(R.id.tv_baby_birth_register)
    TextView tvBabyBirthRegister;
    @Bind(R.id.tv_guominshi)
    TextView tvGuominshi;
    @Bind(R.id.et_words_inputgms)
    EditText etWordsInputgms;
    @Bind(R.id.tv_input_countnum)
    TextView tvInputCountnum;
    @Bind(R.id.rl_have_gms)
    RelativeLayout rlHaveGms;
    @Bind(R.id.tv_bingshi)
    TextView tvBingshi;
    @Bind(R.id.et_words_inputbs)
    EditText etWordsInputbs;
    @Bind(R.id.tv_input_count)
    TextView tvInputCount;
    @Bind(R.id.rl_have_bs)
    RelativeLayout rlHaveBs;
    @Bind(R.id.baby_info_layout)
    LinearLayout babyInfoLayout;
    @Bind(R.id.ll_xs_layout)
    LinearLayout llXsLayout;
    @Bind(R.id.tv_nicheng)
    TextView tvNicheng;
    @Bind(R.id.tv_delete_da)
    TextView tvDeleteDa;

    /**
     * Set to this activity in onCreate; used by the handler, the dialogs and the network calls.
     */
    private Context context;
    /**
     * "110" turns on edit mode in onCreate. On save, only "111" picks the add request; any other
     * value sends the update request.
     */
    private String xin_zeng;
    /**
     * The jzr_* values are read from extras only to prefill the form. Saving reads the views, not
     * these fields.
     */
    private String jzr_nickname;
    private String jzr_birthday;
    private String jzr_sex;
    private String jzr_gms;
    private String jzr_gms_des;
    private String jzr_bs;
    private String jzr_bs_des;
    /**
     * 1 means an allergy history is recorded, 0 means none; it is sent as isAllergy. Until
     * onCreate or the dialog sets it, it keeps its default of 0.
     */
    private int guomingshi;
    private int bingshi;
    /**
     * Sent as patientId by both the update and the delete request.
     */
    private String patientId;
    private String patient_type;
    /**
     * Comes from the "isBenren" extra with -1 as the default; in edit mode only 0 hides the delete
     * button.
     */
    private int isBenren;//是否是本人
    /**
     * Endpoints built on Urls.URL_QWZ: delete, update (merge) and add.
     */
    public String delurl= Urls.URL_QWZ+"/counselling/delete/patient";
    public String jzraddurl = Urls.URL_QWZ+"/counselling/merge_patient";
    public String xzurl = Urls.URL_QWZ + "/counselling/add/patient";

    /**
     * Receives the network replies that NetsUtils is given this handler and a what code for: 102
     * for add or update, 103 for delete. Because it handles them here, the toasts and finish() run
     * on the handler's thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 102:
                    try {
                        // Concatenating with an empty string turns a null obj into the text "null"
                        // rather than throwing.
                        String ss = msg.obj + "";
                        // An empty string from the parser counts as a failed save. Otherwise the
                        // JSON is mapped to JiuZhenRenSaveBean, and a code of 0 means success.
                        String json = ParserNetsData.parser(context, ss);
                        if (!TextUtils.isEmpty(json)) {
                            JiuZhenRenSaveBean mJiuZhenRenSave = ParserNetsData.fromJson(json, JiuZhenRenSaveBean.class);
                            if (mJiuZhenRenSave!=null&&mJiuZhenRenSave.getCode()==0){
                                ToastUtil.show(context,"信息保存成功");
                                // Result 101 tells the caller the record was saved; back
                                // navigation returns the same code.
                                setResult(101);
                                finish();
                            }else{
                                ToastUtil.show(context,"信息保存失败");
                            }
                        }else{
                            ToastUtil.show(context,"信息保存失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(context,"信息保存失败");
                    }
                    break;
                case 103:
                    try {
                        String ss = msg.obj + "";
                        String json = ParserNetsData.parser(context, ss);
                        // Unlike the save branch, an empty parse result here shows no toast.
                        if (!TextUtils.isEmpty(json)) {
                            JiuZhenRenSaveBean mJiuZhenRenSave = ParserNetsData.fromJson(json, JiuZhenRenSaveBean.class);
                            if (mJiuZhenRenSave!=null&&mJiuZhenRenSave.getCode()==0){
                                ToastUtil.show(context,"删除成功");
                                // Result 102 signals a deleted record.
                                setResult(102);
                                finish();
                            }else{
                                ToastUtil.show(context,"删除失败");
                            }
                        }
                    } catch (Exception e) {
                        // Parse exceptions in the delete branch are only logged, without any
                        // toast.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };



    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_dangan);
        context = this;
        // Binding must follow setContentView so the layout's ids exist when the binder looks them
        // up.
        ButterKnife.bind(this);
        xin_zeng = getIntent().getStringExtra("xin_Zeng");//接收新增还是修改
        jzr_nickname = getIntent().getStringExtra("jzr_nickname");//昵称
        jzr_sex = getIntent().getStringExtra("jzr_sex");//性别
        jzr_birthday = getIntent().getStringExtra("jzr_birthday");//出生日期
        jzr_gms = getIntent().getStringExtra("jzr_gms");//过敏史
        jzr_gms_des = getIntent().getStringExtra("jzr_gms_des");//过敏描述
        jzr_bs = getIntent().getStringExtra("jzr_bs");//病史
        jzr_bs_des = getIntent().getStringExtra("jzr_bs_des");//病史描述
        patientId = getIntent().getStringExtra("patientId");//就诊人id
        patient_type = getIntent().getStringExtra("patient_type");//就诊人类型
        // When the extra is missing, -1 is used; in edit mode that value still shows the delete
        // button.
        isBenren = getIntent().getIntExtra("isBenren",-1);//是否是本人
        // Edit mode copies the passed values into the views and sets the two flags. Any other
        // value shows an empty "add" form with both flags left at 0.
        if ("110".equals(xin_zeng)) {
            titleText.setText("编辑健康档案");
            etBabyNickName.setText(jzr_nickname);
            tvBabySex.setText(jzr_sex);
            tvBabyBirthRegister.setText(jzr_birthday);
            //过敏史
            if ("有".equals(jzr_gms)) {
                guomingshi = 1;
                rlHaveGms.setVisibility(View.VISIBLE);
                tvGuominshi.setText("有过敏史");
                etWordsInputgms.setText(jzr_gms_des);
                // Puts the cursor after the prefilled text. The counter reads length/100, so a
                // 12-character description shows "12/100".
                etWordsInputgms.setSelection(etWordsInputgms.getText().length());
                tvInputCountnum.setText(etWordsInputgms.getText().length() + "/" + 100);

                // Keeps the counter current as the user types in the allergy description.
                etWordsInputgms.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        tvInputCountnum.setText(etWordsInputgms.getText().length() + "/" + 100);
                    }
                });
            } else {
                // Any value other than "有", null included, is treated as no allergy and hides the
                // description area.
                guomingshi = 0;
                rlHaveGms.setVisibility(View.GONE);
                tvGuominshi.setText("无过敏史");
            }
            //病史
            if ("有".equals(jzr_bs)) {
                bingshi = 1;
                rlHaveBs.setVisibility(View.VISIBLE);
                tvBingshi.setText("有病史");
                etWordsInputbs.setText(jzr_bs_des);
                etWordsInputbs.setSelection(etWordsInputbs.getText().length());
                tvInputCount.setText(etWordsInputbs.getText().length() + "/" + 100);
                etWordsInputbs.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        tvInputCount.setText(etWordsInputbs.getText().length() + "/" + 100);
                    }
                });
            } else {
                // Mirrors the allergy branch: anything other than "有" clears the flag and hides
                // the history description.
                bingshi = 0;
                rlHaveBs.setVisibility(View.GONE);
                tvBingshi.setText("无病史");
            }
            // Only isBenren == 0 hides deletion in edit mode; every other value, including the
            // default -1, shows it.
            if (isBenren==0){
                tvDeleteDa.setVisibility(View.GONE);
            }else {
                tvDeleteDa.setVisibility(View.VISIBLE);
            }
        } else {
            // A new record has nothing to delete yet, so the delete button is hidden.
            tvDeleteDa.setVisibility(View.GONE);
            titleText.setText("新增健康档案");
        }
    }
    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_baby_sex, R.id.tv_baby_birth_register, R.id.tv_guominshi, R.id.tv_bingshi, R.id.tvSave,R.id.tv_delete_da})
    public void onViewClicked(View view) {
        // The ids here are the same seven that the binder wires to debounced listeners.
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaving by the back arrow returns 101, the same code as a successful save.
                setResult(101);
                finish();
                break;
            case R.id.tv_baby_sex:
                WTXUtils.hideBoard(context, tvBabySex);
                // Closes the keyboard first, then shows a one-column picker over the sex options
                // from the string array; the picker writes its choice into tvBabySex.
                WheelPickerUtil.showOneLevelOptionPicker(this, Arrays.asList(getResources().getStringArray(R.array.parenting_baby_sex_array1)), tvBabySex);
                break;
            case R.id.tv_baby_birth_register:
                WTXUtils.hideBoard(context, view);
                // The chosen date is formatted by DateUtils.shiftDate and shown in
                // tvBabyBirthRegister, and save sends that text as birthDay.
                WheelPickerUtil.showYearMonthDayPickerControl(EditDangAnActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvBabyBirthRegister.setText(DateUtils.shiftDate(date));
                    }
                });
                break;
            case R.id.tv_guominshi:
                // Type 1 opens the yes/no dialog for allergy history; type 2 opens it for medical
                // history.
                showBingShiDialog(1);
                break;
            case R.id.tv_bingshi:
                showBingShiDialog(2);
                break;
            case R.id.tv_delete_da:
                showBackRemindDialog();
                break;
            case R.id.tvSave:
                // Checks run in this order: nickname, sex, birth date, allergy choice and its
                // description, history choice and its description. The first empty one shows a
                // toast and stops the save.
                if (TextUtils.isEmpty(etBabyNickName.getText().toString().trim())) {
                    ToastUtil.show(this, "请点击填写昵称");
                    return;
                }
                if (TextUtils.isEmpty(tvBabySex.getText().toString().trim())) {
                    ToastUtil.show(this, "请点击选择性别");
                    return;
                }
                if (TextUtils.isEmpty(tvBabyBirthRegister.getText().toString().trim())) {
                    ToastUtil.show(this, "请点击选择出生日期");
                    return;
                }
                if (TextUtils.isEmpty(tvGuominshi.getText().toString().trim())) {
                    ToastUtil.show(this, "请点击填写过敏史");
                    return;
                }
                // This check reads the label text, while the request reads the guomingshi flag.
                // The dialog and onCreate set the two together.
                if ("有过敏史".equals(tvGuominshi.getText().toString().trim())) {
                    rlHaveGms.setVisibility(View.VISIBLE);
                    etWordsInputgms.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            tvInputCountnum.setText(etWordsInputgms.getText().length() + "/" + 100);
                        }
                    });
                    // A "has allergy" choice with a blank description blocks the save; a "none"
                    // choice skips the description entirely.
                    if (TextUtils.isEmpty(etWordsInputgms.getText().toString().trim())) {
                        ToastUtil.show(context, "请填写过敏原");
                        return;
                    }
                } else {
                    rlHaveGms.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(tvBingshi.getText().toString().trim())) {
                    ToastUtil.show(this, "请点击填写病史");
                    return;
                }
                if ("有病史".equals(tvBingshi.getText().toString().trim())) {
                    rlHaveBs.setVisibility(View.VISIBLE);
                    etWordsInputbs.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            tvInputCount.setText(etWordsInputbs.getText().length() + "/" + 100);
                        }
                    });
                    if (TextUtils.isEmpty(etWordsInputbs.getText().toString().trim())) {
                        ToastUtil.show(context, "请填写病史");
                        return;
                    }
                } else {
                    rlHaveBs.setVisibility(View.GONE);
                }
                // WTXUtils.isDoubleClick gates the request, so a quick second tap on save sends
                // nothing.
                if (!WTXUtils.isDoubleClick()) {
                    if("111".equals(xin_zeng)){
                        saveXZRecord();
                    }else{
                        saveRecord();
                    }
                }
                break;
        }
    }

    //删除档案
    private void deleteInfo() {
        // Only patientId is posted. The reply arrives as what 103, and the handler returns result
        // 102 on success.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("patientId", patientId);
        NetsUtils.requestPost(context, map, delurl, handler, 103);
    }

    //修改健康档案
    private void saveRecord() {
        LinkedHashMap map = new LinkedHashMap<>();
        // patientType becomes "1" when the type is exactly "宝宝" and "0" for anything else,
        // including null.
        if ("宝宝".equals(patient_type)) {
            map.put("patientType", 1 + "");
        }else{
            map.put("patientType", 0+"");
        }
        map.put("patientId",patientId);
        // The nickname is sent untrimmed here, although validation trimmed it before checking that
        // it was not empty.
        map.put("nickName", etBabyNickName.getText().toString());
        map.put("birthDay", tvBabyBirthRegister.getText().toString().trim());
        map.put("isAllergy", guomingshi + "");
        // The description key is added only when the flag is 1, so text left in a hidden field is
        // not sent.
        if (guomingshi == 1) {
            map.put("allergyDescribe", etWordsInputgms.getText().toString().trim());
        }
        map.put("medicalHistory", bingshi + "");
        if (bingshi == 1) {
            map.put("medicalHistoryDescribe", etWordsInputbs.getText().toString().trim());
        }
        // Sex is encoded as "1" for "女" and "0" for any other text.
        if ("女".equals(tvBabySex.getText().toString().trim())) {
            map.put("sex", 1 + "");
        } else {
            map.put("sex", 0 + "");
        }
        map.put("userId", SPUtil.getUserId(context));
        // Posts to the update endpoint. The reply comes back as what 102, the same code the add
        // request uses.
        NetsUtils.requestPost(context, map, jzraddurl, handler, 102);
    }
    //    新增一份健康档案
    private void saveXZRecord(){
        // The add request goes through upload2 with an empty image map. Its reply also uses what
        // 102, so the handler treats add and update the same.
        LinkedHashMap<String, String> imageMap=new LinkedHashMap<>();
        NetsUtils.upload2(context,setLinkedHashMap(), imageMap, xzurl, handler, 102);
    }
    //新增健康档案的请求参数
    private LinkedHashMap<String, String> setLinkedHashMap(){
        LinkedHashMap map=new LinkedHashMap<>();
        // Unlike the update request, the add request sends patient_type as received. A type of
        // "宝宝" goes out as "宝宝" here, but as "1" in saveRecord.
        map.put("patientType",patient_type);
        map.put("nickName",etBabyNickName.getText().toString());
        map.put("birthDay", tvBabyBirthRegister.getText().toString().trim());
        map.put("isAllergy",guomingshi+"");
        if(guomingshi==1){
            map.put("allergyDescribe",etWordsInputgms.getText().toString().trim());
        }
        map.put("medicalHistory",bingshi+"");
        if(bingshi==1){
            map.put("medicalHistoryDescribe",etWordsInputbs.getText().toString().trim());
        }
        if("女".equals(tvBabySex.getText().toString().trim())){
            map.put("sex",1+"");
        }else{
            map.put("sex",0+"");
        }
        map.put("userId",SPUtil.getUserId(context));
        return map;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 有无病史的Dialog
     */
    private void showBingShiDialog(final int type) {
        // A shared yes/no dialog: type 1 edits tvGuominshi and guomingshi, any other type edits
        // tvBingshi and bingshi.
        LayoutInflater inflaterDl = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(context, R.style.Dialog);
        View layout = inflaterDl.inflate(R.layout.jiuzhenren_bingshi, null);
        dialog.addContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Gravity and match-parent width make the dialog sit at the bottom of the screen across
        // its full width.
        w.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        TextView tvNoType = (TextView) layout.findViewById(R.id.tv_nobingtype);
        TextView tvType = (TextView) layout.findViewById(R.id.tv_bingtype);
        RelativeLayout rlHasType = (RelativeLayout) layout.findViewById(R.id.rl_has_bingshi);
        ImageView ivHasType = (ImageView) layout.findViewById(R.id.iv_bingshi);
        RelativeLayout rlNotype = (RelativeLayout) layout.findViewById(R.id.rl_wubingshi);
        ImageView ivNoType = (ImageView) layout.findViewById(R.id.iv_wubingshi);
        if (1 == type) {
            tvType.setText("有过敏史");
            tvNoType.setText("无过敏史");
            // When the label is still empty, neither icon is marked, so a fresh form opens with no
            // option preselected.
            if (!TextUtils.isEmpty(tvGuominshi.getText().toString().trim())) {
                if (tvGuominshi.getText().toString().trim().equals("有过敏史")) {
                    ivHasType.setSelected(true);
                    ivNoType.setSelected(false);
                } else {
                    ivHasType.setSelected(false);
                    ivNoType.setSelected(true);
                }
            }
        } else {
            tvType.setText("有病史");
            tvNoType.setText("无病史");
            if (!TextUtils.isEmpty(tvBingshi.getText().toString().trim())) {
                if (tvBingshi.getText().toString().trim().equals("有病史")) {
                    ivHasType.setSelected(true);
                    ivNoType.setSelected(false);
                } else {
                    ivHasType.setSelected(false);
                    ivNoType.setSelected(true);
                }
            }
        }
        rlHasType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; then the chosen label, flag and description visibility
                // are updated together.
                dialog.dismiss();
                if (1 == type) {
                    tvGuominshi.setText("有过敏史");
                    // The label was set just above, so this check always passes: the flag becomes
                    // 1 and the description area shows.
                    if ("有过敏史".equals(tvGuominshi.getText().toString().trim())) {
                        guomingshi = 1;
                        rlHaveGms.setVisibility(View.VISIBLE);
                        etWordsInputgms.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                tvInputCountnum.setText(etWordsInputgms.getText().length() + "/" + 100);
                            }
                        });
                    } else {
                        rlHaveGms.setVisibility(View.GONE);
                    }
                } else {
                    tvBingshi.setText("有病史");
                    if ("有病史".equals(tvBingshi.getText().toString().trim())) {
                        bingshi = 1;
                        rlHaveBs.setVisibility(View.VISIBLE);
                        etWordsInputbs.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                tvInputCount.setText(etWordsInputbs.getText().length() + "/" + 100);
                            }
                        });
                    } else {
                        rlHaveBs.setVisibility(View.GONE);
                    }
                }
            }
        });

        rlNotype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing "none" clears the flag and hides the description. Any typed text stays
                // in the EditText, but it is not sent while the flag is 0.
                dialog.dismiss();
                if (1 == type) {
                    tvGuominshi.setText("无过敏史");
                    guomingshi = 0;
                    rlHaveGms.setVisibility(View.GONE);
                } else {
                    tvBingshi.setText("无病史");
                    bingshi = 0;
                    rlHaveBs.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields through the generated binder after the base teardown.
        ButterKnife.unbind(this);
    }

    /**
     * 确认是否删除档案
     */
    private void showBackRemindDialog() {
        LayoutInflater inflaterDl = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Confirmation dialog; the deletion request starts only from its confirm button.
        final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View layout = inflaterDl.inflate(R.layout.dialog_show_reminds, null);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_titles);
        TextView clearMsg = (TextView) layout.findViewById(R.id.service_msg);
        TextView latetoReturn = (TextView) layout.findViewById(R.id.latter_return);
        TextView imRemind = (TextView) layout.findViewById(R.id.has_return);
        tvTitle.setText("删除档案");
        clearMsg.setText("确定删除档案么？");
        dialog.addContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The latter_return view is the confirm action here: it dismisses the dialog and then
        // posts the delete request.
        latetoReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteInfo();
            }
        });
        // The has_return view only closes the dialog, and the record is kept.
        imRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns result 101 and finishes, like the back arrow, and consumes
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(101);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
