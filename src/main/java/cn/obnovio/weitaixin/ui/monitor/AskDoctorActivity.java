/*
 * Collects a question, a contact phone number and selected labels for the record given by the
 * jianceId extra, and posts them in one of two modes chosen by the ai_ask extra. On start it loads
 * contact and service-hours info and asks whether the print option applies. Every reply comes back
 * through the one Handler and is routed by msg.what. Taps on label views toggle entries in
 * riskList or aiTagList, and the three radio groups report through onCheckedChanged. Submitting
 * validates the form, then either sends the ai request directly or runs a check whose reply, or a
 * confirmation dialog, leads to the final askDoctor post; the chosen labels are saved in
 * preferences and restored next time.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.JianHuState;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.model.AskCheckBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.monitor.bean.AskDoctorBean;
import cn.obnovio.weitaixin.ui.monitor.bean.CloudDetailsResp;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.MaxLengthWatcher;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.AskDoctorTimeOutDialog;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MultiRadioGroup;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the checked-change listener for its three MultiRadioGroups. The ButterKnife binder
 * fills the annotated fields, which is why they stay non-private.
 */
public class AskDoctorActivity extends BaseActivity implements MultiRadioGroup.OnCheckedChangeListener {

    @Bind(R.id.title_text)
    TextView titleText;

    @Bind(R.id.rb_ask_doc_2)
    RadioButton rbAskDoc2;
    @Bind(R.id.rb_ask_doc_3)
    RadioButton rbAskDoc3;
    @Bind(R.id.rb_ask_doc_5)
    RadioButton rbAskDoc5;
    @Bind(R.id.rb_ask_doc_6)
    RadioButton rbAskDoc6;

    @Bind(R.id.rb_ask_doc_mood_happy)
    RadioButton rbAskDocMoodHappy;
    @Bind(R.id.rb_ask_doc_mood_normal)
    RadioButton rbAskDocMoodNormal;
    @Bind(R.id.rb_ask_doc_mood_sad)
    RadioButton rbAskDocMoodSad;
    @Bind(R.id.ask_doc_content)
    EditText askDocContent;
    @Bind(R.id.ask_doc_tel)
    EditText askDocTel;
    @Bind(R.id.ask_doc_time_content)
    TextView askDocTimeContent;
    @Bind(R.id.ask_doc_time)
    TextView askDocTime;
    @Bind(R.id.ask_doc_time_content_sec)
    TextView askDocTimeContentSec;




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
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.ivDelectAction)
    ImageView ivDelectAction;
    @Bind(R.id.tvDelectAction)
    TextView tvDelectAction;
    @Bind(R.id.flDelAction)
    FrameLayout flDelAction;
    @Bind(R.id.textView18)
    TextView textView18;
    /**
     * Read from the intent and sent as adviceId by every request except the initial info load. It
     * is null if the extra is absent.
     */
    private String jianceId;
    /**
     * Passed through unchanged as the inside field on both submission paths.
     */
    private String inside_value;

    @Bind(R.id.monitor_goal)
    MultiRadioGroup monitorGoal;
    @Bind(R.id.monitor_mood)
    MultiRadioGroup monitorMood;
    /**
     * A single Dialog that showDelDialog creates on first use and reuses on later calls.
     */
    private Dialog dialog;

    @Bind(R.id.word_count)
    TextView wordCountTv;

    @Bind(R.id.tv_tel_null_text)
    TextView telNullTv;

    @Bind(R.id.service_layout)
    LinearLayout service_layout;

    @Bind(R.id.risk_1)
    TextView risk1;
    @Bind(R.id.risk_2)
    TextView risk2;
    @Bind(R.id.risk_3)
    TextView risk3;
    @Bind(R.id.risk_4)
    TextView risk4;
    @Bind(R.id.risk_5)
    TextView risk5;
    @Bind(R.id.risk_6)
    TextView risk6;
    @Bind(R.id.risk_7)
    TextView risk7;
    @Bind(R.id.risk_8)
    TextView risk8;
    @Bind(R.id.risk_9)
    TextView risk9;
    @Bind(R.id.risk_10)
    TextView risk10;
    @Bind(R.id.risk_11)
    TextView risk11;
    @Bind(R.id.risk_12)
    TextView risk12;
    @Bind(R.id.risk_13)
    TextView risk13;
    @Bind(R.id.risk_14)
    TextView risk14;
    @Bind(R.id.risk_15)
    TextView risk15;
    @Bind(R.id.risk_16)
    TextView risk16;
    @Bind(R.id.risk_17)
    TextView risk17;
    @Bind(R.id.rb_ask_doc_1)
    RadioButton rbAskDoc1;
    @Bind(R.id.tv_print_tips)
    TextView tvPrintTips;
    @Bind(R.id.la_type)
    LinearLayout laType;
    @Bind(R.id.la_normal)
    LinearLayout laNormal;
    @Bind(R.id.rb_print)
    RadioButton rbPrint;
    @Bind(R.id.monitor_type)
    MultiRadioGroup monitorType;

    /**
     * Holds 1 while rb_ask_doc_1 is the chosen type and 2 after rb_print is chosen, and is sent as
     * the type field. It decides whether a goal is required and whether intentions is filled, and
     * starts at 1 even before any type is checked.
     */
    private int askType = 1;
    @Bind(R.id.rb_ask_doc_h1)
    RadioButton rbAskDocH1;
    @Bind(R.id.rb_ask_doc_h2)
    RadioButton rbAskDocH2;
    @Bind(R.id.rb_ask_doc_h3)
    RadioButton rbAskDocH3;
    @Bind(R.id.rb_ask_doc_h4)
    RadioButton rbAskDocH4;
    @Bind(R.id.rb_ask_doc_h5)
    RadioButton rbAskDocH5;
    @Bind(R.id.rb_ask_doc_h6)
    RadioButton rbAskDocH6;
    @Bind(R.id.rb_ask_doc_h7)
    RadioButton rbAskDocH7;
    @Bind(R.id.rb_ask_doc_h8)
    RadioButton rbAskDocH8;
    @Bind(R.id.la_hainan)
    LinearLayout laHainan;

    /**
     * Selects ai mode. The initial true is overwritten in setMyContentView by the extra, whose
     * default is false, so the field is true only when ai_ask is passed as true.
     */
    private boolean aiTag = true;
    /**
     * When set, it hides the back control in normal mode and stops the back key from closing the
     * screen.
     */
    private boolean Special;

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    /**
     * Binds the views and reads every intent extra. initData relies on aiTag as set here and on
     * the bound fields, so this method has to have run before it.
     */
    @Override
    public void setMyContentView() {
        setContentView(R.layout.acticity_ask_doc_new);

        ButterKnife.bind(this);
        context = this;
        jianceId = getIntent().getStringExtra("jianceId");
        inside_value = getIntent().getStringExtra("inside_value");
        aiTag = getIntent().getBooleanExtra("ai_ask", false);
        Special = getIntent().getBooleanExtra("special",false);
        // In ai mode the screen swaps the normal label sections for laHainan, relabels the submit
        // button and hides back whatever Special holds.
        if(aiTag){
            titleText.setText("监护信息");
            ((Button)findViewById(R.id.bt_ask_doc)).setText("提交");
            laHainan.setVisibility(View.VISIBLE);
            laNormal.setVisibility(View.GONE);
            back.setVisibility(View.GONE);
        }else {
            if(Special){
                back.setVisibility(View.GONE);
            }else {
                back.setVisibility(View.VISIBLE);
            }
            titleText.setText("问医生");
            ((Button)findViewById(R.id.bt_ask_doc)).setText("提交问医");
            laHainan.setVisibility(View.GONE);
            laNormal.setVisibility(View.VISIBLE);
        }


    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // One handler receives every request on this screen, and each request passes its own what
        // code (1, 10010, 10011, 10012 or 10021) so its reply reaches the matching case. Each case
        // catches every exception and only prints it, so a malformed reply leaves the screen as it
        // was.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String json = "";

                switch (msg.what) {
                    // Handles the reply to getData. The progress dialog is dismissed first so that
                    // it closes even when parsing then fails.
                    case 1:
                        CustomProgress.dismissDia();
                        try {
                            json = msg.obj + "";
                            // An empty result from the parser skips the rest of the case; only a
                            // non-empty string is decoded.
                            json = ParserNetsData.parser(context, json);
                            if (!TextUtils.isEmpty(json)) {
                                TestModel testModel = ParserNetsData.fromJson(json, TestModel.class);
                                if (testModel.getStatus() == 1) {
                                    CloudDetailsResp bean = ParserNetsData.fromJson(json, CloudDetailsResp.class);
                                    // Uses the server's linkManMobile when its string form has
                                    // exactly 11 characters, and the locally saved jinjiphone
                                    // value otherwise. A null number becomes the 4-character text
                                    // null and so falls back.
                                    askDocTel.setText((("" + bean.getData().getLinkManMobile()).length() == 11) ? "" + bean.getData().getLinkManMobile() : SPUtils.getString(AskDoctorActivity.this, "jinjiphone", ""));
                                    // An empty work time hides the service row with INVISIBLE,
                                    // which keeps its space in the layout.
                                    if (TextUtils.isEmpty(bean.getData().getWorkTime())) {
                                        service_layout.setVisibility(View.INVISIBLE);
                                    } else {
                                        service_layout.setVisibility(View.VISIBLE);
                                        askDocTime.setText("" + bean.getData().getWorkTime());
                                    }

                                } else {
                                    ToastUtil.show(context, testModel.getMsg());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Handles the reply to askDoctor, the normal-mode submission.
                    case 10010:
                        try {
                            json = msg.obj + "";
                            json = ParserNetsData.parser(context, json);
                            if (!TextUtils.isEmpty(json)) {
                                AskDoctorBean askDoctorBean = ParserNetsData.fromJson(json, AskDoctorBean.class);
                                // The return leaves handleMessage at once instead of reaching
                                // break; nothing else follows in this case, so the outcome is the
                                // same.
                                if (askDoctorBean == null)
                                    return;
                                if (askDoctorBean.getStatus() == 1 && askDoctorBean.getData() != null) {
                                    // With online 0 the result screen opens with the reply
                                    // attached, and this screen closes only on code 200. With any
                                    // other online value the screen closes after posting
                                    // JianHuState(2) on code 200, and any other code leaves it
                                    // open with no message.
                                    if (askDoctorBean.getData().getOnline() == 0) {
                                        Intent intent = new Intent(context, AxkResultActivity.class);
                                        intent.putExtra("data", askDoctorBean);
                                        startActivity(intent);
                                        if (askDoctorBean.getData().getCode() == 200) {
                                            finish();
                                        }
                                    } else {
                                        if (askDoctorBean.getData().getCode() == 200) {
                                            EventBus.getDefault().post(new JianHuState(2));
                                            finish();
                                        }
                                    }
                                } else if (askDoctorBean.getStatus() == -2) {
                                    AskDoctorTimeOutDialog timeOutDialog = new AskDoctorTimeOutDialog(AskDoctorActivity.this);
                                    if (!TextUtils.isEmpty(askDoctorBean.getMsg()))
                                        timeOutDialog.setContent(askDoctorBean.getMsg());
                                    timeOutDialog.setOnClickListener(new AskDoctorTimeOutDialog.OnClickListener() {
                                        @Override
                                        public void sure() {
                                            EventBus.getDefault().post(new StatesBean(202));
                                            finish();
                                            AppManager.getAppManager().returnToActivity(MainActivity.class);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    timeOutDialog.show();
                                } else {
                                    // Any other status shows the server message as a toast.
                                    ToastUtil.show(context, askDoctorBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    // Handles the reply to checkCanAsk. Status 1 goes straight to askDoctor with
                    // the current question text. Any other status shows its message in
                    // showDelDialog, from which the user can still continue to askDoctor.
                    case 10011:
                        try {
                            json = msg.obj + "";
                            json = ParserNetsData.parser(context, json);
                            if (!TextUtils.isEmpty(json)) {
                                AskDoctorBean askDoctorBean = ParserNetsData.fromJson(json, AskDoctorBean.class);
                                if (askDoctorBean == null)
                                    return;
                                if (askDoctorBean.getStatus() == 1) {
                                    askDoctor(askDocContent.getText().toString());
                                } else {
                                    showDelDialog(askDoctorBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Handles the reply to aiAskDoctor. Unlike case 10010, every successful reply
                    // closes the screen: with online 0 after opening the result screen flagged ai,
                    // and otherwise after posting JianHuState(2), which happens only on code 200.
                    case 10012:
                        try {
                            json = msg.obj + "";
                            json = ParserNetsData.parser(context, json);
                            if (!TextUtils.isEmpty(json)) {
                                AskDoctorBean askDoctorBean = ParserNetsData.fromJson(json, AskDoctorBean.class);
                                if (askDoctorBean == null)
                                    return;
                                if (askDoctorBean.getStatus() == 1 && askDoctorBean.getData() != null) {
                                    if (askDoctorBean.getData().getOnline() == 0) {
                                        Intent intent = new Intent(context, AxkResultActivity.class);
                                        intent.putExtra("data", askDoctorBean);
                                        intent.putExtra("ai",true);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        if (askDoctorBean.getData().getCode() == 200) {
                                            EventBus.getDefault().post(new JianHuState(2));
                                        }
                                        finish();
                                    }
                                } else if (askDoctorBean.getStatus() == -2) {
                                    AskDoctorTimeOutDialog timeOutDialog = new AskDoctorTimeOutDialog(AskDoctorActivity.this);
                                    if (!TextUtils.isEmpty(askDoctorBean.getMsg()))
                                        timeOutDialog.setContent(askDoctorBean.getMsg());
                                    timeOutDialog.setOnClickListener(new AskDoctorTimeOutDialog.OnClickListener() {
                                        @Override
                                        public void sure() {
                                            EventBus.getDefault().post(new StatesBean(202));
                                            finish();
                                            AppManager.getAppManager().returnToActivity(MainActivity.class);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    timeOutDialog.show();
                                } else {
                                    ToastUtil.show(context, askDoctorBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    // Handles the reply to askCheck. rbPrint's visibility changes only when the
                    // outer status is 1: it is hidden when the inner data status is 1 and shown
                    // otherwise. Other replies leave it as laid out.
                    case 10021:
                        try {
                            json = msg.obj + "";
                            json = ParserNetsData.parser(context, json);
                            if (!TextUtils.isEmpty(json)) {
                                AskCheckBean askCheckBean = ParserNetsData.fromJson(json, AskCheckBean.class);
                                if (askCheckBean == null) {
                                    return;
                                }
                                if (askCheckBean.getStatus() == 1) {
                                    if(askCheckBean.getData().getStatus() == 1){
                                        rbPrint.setVisibility(View.GONE);
                                    }else {
                                        rbPrint.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Labels of the tapped risk views in tap order; addItemToList keeps each label in it at most
     * once.
     */
    private List<String> riskList = new ArrayList<>();
    /**
     * The 17 risk views, in the order used when restoring saved labels.
     */
    private List<TextView> textViewList;

    /**
     * Radio buttons whose checked state is set from the saved tags in initData.
     */
    private List<RadioButton> radioButtonList;
    /**
     * Filled with the eight h views only in ai mode. It stays empty otherwise, so the ai restore
     * loop does nothing.
     */
    private List<TextView> aiViewList;
    /**
     * The saved label text, loaded from the preference key of the current mode.
     */
    private String tags;

    /**
     * Labels of the tapped h views. They are sent as readme on the ai path, and that submit
     * requires at least one.
     */
    private List<String> aiTagList = new ArrayList<>();

    /**
     * Wires the group listeners, restores saved selections, sets up the two text fields, and then
     * starts the info and check requests.
     */
    @Override
    public void initData() {
        monitorGoal.setOnCheckedChangeListener(this);
        monitorMood.setOnCheckedChangeListener(this);
        monitorType.setOnCheckedChangeListener(this);

        radioButtonList = new ArrayList<>();
        textViewList = new ArrayList<>();
        radioButtonList.add(rbAskDoc1);
        radioButtonList.add(rbPrint);
        radioButtonList.add(rbAskDoc2);
        radioButtonList.add(rbAskDoc3);
        radioButtonList.add(rbAskDoc5);
        radioButtonList.add(rbAskDoc6);
        radioButtonList.add(rbAskDocMoodHappy);
        radioButtonList.add(rbAskDocMoodNormal);
        radioButtonList.add(rbAskDocMoodSad);
        radioButtonList.add(rbAskDoc1);
        textViewList.add(risk1);
        textViewList.add(risk2);
        textViewList.add(risk3);
        textViewList.add(risk4);
        textViewList.add(risk5);
        textViewList.add(risk6);
        textViewList.add(risk7);
        textViewList.add(risk8);
        textViewList.add(risk9);
        textViewList.add(risk10);
        textViewList.add(risk11);
        textViewList.add(risk12);
        textViewList.add(risk13);
        textViewList.add(risk14);
        textViewList.add(risk15);
        textViewList.add(risk16);
        textViewList.add(risk17);

        aiViewList = new ArrayList<>();
        // Each mode restores from its own preference key, the same key its submit method writes.
        if(aiTag) {
            aiViewList.add(rbAskDocH1);
            aiViewList.add(rbAskDocH2);
            aiViewList.add(rbAskDocH3);
            aiViewList.add(rbAskDocH4);
            aiViewList.add(rbAskDocH5);
            aiViewList.add(rbAskDocH6);
            aiViewList.add(rbAskDocH7);
            aiViewList.add(rbAskDocH8);
            tags = SPUtils.getString(context, "ASK_DOCTOR_AI_TAG", "");
        }else {
            tags = SPUtils.getString(context, "ASK_DOCTOR_TAG", "");
        }
        // Matching uses contains on the concatenated text, so a label counts as saved when its
        // text appears anywhere in it. For example, saved text AB restores both a label A and a
        // label B. Both lists are empty at this point, so each toggle call adds the label and
        // applies the highlighted style.
        if(!TextUtils.isEmpty(tags)){
            for (int i = 0 ; i<radioButtonList.size(); i++){
                if(tags.contains(radioButtonList.get(i).getText().toString())){
                    radioButtonList.get(i).setChecked(true);
                }else {
                    radioButtonList.get(i).setChecked(false);
                }
            }
            for (int i = 0 ; i<textViewList.size(); i++){
                if(tags.contains(textViewList.get(i).getText().toString())){
                    addItemToList(textViewList.get(i));
                }
            }
            for (int i = 0 ; i<aiViewList.size(); i++){
                if(tags.contains(aiViewList.get(i).getText().toString())) {
                    addAiItemToList(aiViewList.get(i));
                }
            }
        }

        // Lets the multi-line question field scroll its own text.
        askDocContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        askDocContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asks every ancestor not to intercept this touch, so an enclosing scroll
                // container does not take the gesture from the field. Returning false keeps the
                // field's own touch handling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // MaxLengthWatcher is given the limit 200, the field, and the counter view.
        askDocContent.addTextChangedListener(new MaxLengthWatcher(200, askDocContent, wordCountTv));
        askDocTel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Prefills the phone field from jinjiphone only when the saved value has 11 characters.
        // The reply to getData may replace it later.
        if (!SPUtils.getString(this, "jinjiphone", "").equals("") && SPUtils.getString(this, "jinjiphone", "").length() == 11) {
            askDocTel.setText(SPUtils.getString(this, "jinjiphone", ""));
        }


        // Saves the phone to jinjiphone whenever the text becomes an 11-character number that
        // isMobileNO accepts, so the last valid entry is reused next time. It also hides the
        // empty-phone warning once anything is typed.
        askDocTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断是否为正确的电话号码
                if (s.toString().length() == 11 && CommonUtil.isMobileNO(s.toString())) {
                    SPUtils.putString(AskDoctorActivity.this, "jinjiphone", s.toString());
                }
                if (!TextUtils.isEmpty(String.valueOf(s)))
                    telNullTv.setVisibility(View.GONE);
            }
        });
        // Both requests start back to back, and their replies may arrive in either order; they
        // update different views.
        getData();
        askCheck(jianceId);
    }

    /**
     * Shows a progress dialog that case 1 of the handler dismisses. Without a network it shows a
     * toast, and neither the dialog nor the request starts.
     */
    private void getData() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // A GET with an empty parameter map; the user id from SPUtil is appended straight to
            // the path.
            NetsUtils.requestGet(context, map, Urls.ASK_DOC_LOAD_INFO + SPUtil.getUserId(this), handler, 1);

        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * The final normal-mode post. It runs either from a successful check reply or from the
     * dialog's continue button.
     */
    private void askDoctor(String text) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("question", text);
            // For type 1, intentions is a fixed prefix followed by the selected goal label; for
            // type 2 it is empty.
            map.put("intentions", askType == 1 ? "日常监护-" + selectGoalBtn() : "");
            map.put("mood", selectMoodBtn());
            map.put("linkManMobile", askDocTel.getText().toString());
            map.put("inside", inside_value);
            map.put("type", askType+"");
            map.put("adviceId", jianceId);

            // riskList is sent as its list text with the brackets cut off, so items are joined by
            // a comma and a space. For example, [A, B] becomes A, B. With no labels the risk field
            // is left out.
            if(riskList != null && riskList.size()>0)
                map.put("risk", riskList.toString().substring(1,riskList.toString().length()-1));
            // The labels are saved as soon as the request is sent, whatever the reply turns out to
            // be.
            SPUtils.putString(context, "ASK_DOCTOR_TAG", getAskDoctorTags());
            NetsUtils.requestPost(context, map, Urls.NEW_ASK_DOC, handler, 10010);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Asks the server whether the print option applies to this record; the reply, handled in case
     * 10021, toggles rbPrint.
     */
    private void askCheck(String jianceId) {
        if(NetsUtils.isNetWorkConnected(context)){
            LinkedHashMap<String,String> map = new LinkedHashMap<>();
            map.put("adviceId",jianceId);
            NetsUtils.requestPost(context,map,Urls.ASK_DOC_CHECK,handler,10021);
        }else {
            ToastUtil.show(this,getString(R.string.net_excep_txt));
        }
    }
    /**
     * The ai-mode post. It sends the question, phone, inside, adviceId and the joined risk and h
     * labels, but no mood, intentions or type.
     */
    private void aiAskDoctor(String text){
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("question", text);
            map.put("linkManMobile", askDocTel.getText().toString());
            map.put("inside", inside_value);
            map.put("adviceId", jianceId);

            if(riskList != null && riskList.size()>0)
                map.put("risk", riskList.toString().substring(1,riskList.toString().length()-1));
            if(aiTagList != null && aiTagList.size()>0)
                map.put("readme", aiTagList.toString().substring(1,aiTagList.toString().length()-1));
            // The signature is computed from the map as it stands at this point, so any field
            // meant to be covered by it must be put before this line.
            map.put("sign", WTXUtils.getSignUp(map));
            // Saved under the ai key, which initData reads when ai_ask is true.
            SPUtils.putString(context, "ASK_DOCTOR_AI_TAG", getAskDoctorTags());
            NetsUtils.requestPost(context, map, Urls.PHP+"/advice_ai_judgment", handler, 10012);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }
    /**
     * Joins the labels with no separator: risk labels first and, in ai mode, the h labels after
     * them. initData later matches against this text with contains.
     */
    private String getAskDoctorTags(){
        StringBuilder stringBuilder = new StringBuilder();
        for (String tag : riskList){
            stringBuilder.append(tag);
        }
        if(aiTag){
            for (String tag : aiTagList){
                stringBuilder.append(tag);
            }
        }

        return  stringBuilder.toString();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shared validation for both modes, checked in this order: a non-empty question, a non-empty
     * phone, then isMobileNO. Only the first failure is reported. An empty phone shows the inline
     * warning rather than a toast.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(askDocContent.getText().toString())) {
            ToastUtil.show(this, "请输入具体的问医描述");
            return false;
        }
        if (TextUtils.isEmpty(askDocTel.getText().toString())) {
            telNullTv.setVisibility(View.VISIBLE);
            return false;
        } else {
            telNullTv.setVisibility(View.GONE);
        }
        //判断是否为正确的电话号码
        if (!CommonUtil.isMobileNO(askDocTel.getText().toString())) {
            ToastUtil.show(this, "请输入正确的联系方式");
            return false;
        }
        return true;
    }

    /**
     * Restyles the selection within each group. The goal and mood groups first reset all their
     * buttons to gray, so only the checked button looks selected.
     */
    @Override
    public void onCheckedChanged(MultiRadioGroup group, @IdRes int checkedId) {
        if (group.getId() == R.id.monitor_goal) {
            resetColor();
            switch (checkedId) {
                case R.id.rb_ask_doc_2:
                    rbAskDoc2.setTextColor(getResources().getColor(R.color.pink_ask_doc));
                    rbAskDoc2.setBackground(getResources().getDrawable(R.drawable.corner_background_pink_stroke_line));
                    break;
                case R.id.rb_ask_doc_3:
                    rbAskDoc3.setTextColor(getResources().getColor(R.color.pink_ask_doc));
                    rbAskDoc3.setBackground(getResources().getDrawable(R.drawable.corner_background_pink_stroke_line));

                    break;
                case R.id.rb_ask_doc_5:
                    rbAskDoc5.setTextColor(getResources().getColor(R.color.pink_ask_doc));
                    rbAskDoc5.setBackground(getResources().getDrawable(R.drawable.corner_background_pink_stroke_line));

                    break;
                case R.id.rb_ask_doc_6:
                    rbAskDoc6.setTextColor(getResources().getColor(R.color.pink_ask_doc));
                    rbAskDoc6.setBackground(getResources().getDrawable(R.drawable.corner_background_pink_stroke_line));

                    break;

            }
            selectGoalBtn();

        } else if (group.getId() == R.id.monitor_mood) {
            resetMoodColor();
            switch (checkedId) {
                case R.id.rb_ask_doc_mood_happy:
                    rbAskDocMoodHappy.setTextColor(getResources().getColor(R.color.pink_ask_doc));
                    rbAskDocMoodHappy.setBackground(getResources().getDrawable(R.drawable.corner_background_pink_stroke_line));
                    break;
                case R.id.rb_ask_doc_mood_normal:
                    rbAskDocMoodNormal.setTextColor(getResources().getColor(R.color.pink_ask_doc));
                    rbAskDocMoodNormal.setBackground(getResources().getDrawable(R.drawable.corner_background_pink_stroke_line));
                    break;
                case R.id.rb_ask_doc_mood_sad:
                    rbAskDocMoodSad.setTextColor(getResources().getColor(R.color.pink_ask_doc));
                    rbAskDocMoodSad.setBackground(getResources().getDrawable(R.drawable.corner_background_pink_stroke_line));

                    break;
            }
            selectMoodBtn();
        } else if (group.getId() == R.id.monitor_type) {
            // The type group styles its two buttons directly and switches askType. It shows the
            // goal section for type 1 and the print tips for type 2.
            switch (checkedId) {
                case R.id.rb_ask_doc_1:
                    askType = 1;
                    rbAskDoc1.setTextColor(getResources().getColor(R.color.pink_ask_doc));
                    rbAskDoc1.setBackground(getResources().getDrawable(R.drawable.corner_background_pink_stroke_line));
                    rbPrint.setTextColor(getResources().getColor(R.color.gray));
                    rbPrint.setBackground(getResources().getDrawable(R.drawable.corner_background_black_stroke_line));
                    laType.setVisibility(View.VISIBLE);
                    tvPrintTips.setVisibility(View.GONE);

                    break;
                case R.id.rb_print:
                    askType = 2;
                    rbPrint.setTextColor(getResources().getColor(R.color.pink_ask_doc));
                    rbPrint.setBackground(getResources().getDrawable(R.drawable.corner_background_pink_stroke_line));
                    rbAskDoc1.setTextColor(getResources().getColor(R.color.gray));
                    rbAskDoc1.setBackground(getResources().getDrawable(R.drawable.corner_background_black_stroke_line));
                    laType.setVisibility(View.GONE);
                    tvPrintTips.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @OnClick({R.id.back, R.id.bt_ask_doc, R.id.risk_1, R.id.risk_2, R.id.risk_3, R.id.risk_4, R.id.risk_5, R.id.risk_6, R.id.risk_7, R.id.risk_8, R.id.risk_9, R.id.risk_10, R.id.risk_11, R.id.risk_12, R.id.risk_13, R.id.risk_14, R.id.risk_15, R.id.risk_16, R.id.risk_17
            ,R.id.rb_ask_doc_h1
            ,R.id.rb_ask_doc_h2
            ,R.id.rb_ask_doc_h3
            ,R.id.rb_ask_doc_h4
            ,R.id.rb_ask_doc_h5
            ,R.id.rb_ask_doc_h6
            ,R.id.rb_ask_doc_h7
            ,R.id.rb_ask_doc_h8
            ,R.id.iv_to_get_tel})
    public void onViewClicked(View view) {
        // Every clickable id arrives here through its own debounced listener, and this switch
        // tells them apart.
        switch (view.getId()) {
            case R.id.iv_to_get_tel:
                // Requests the contacts permission on every tap. If granted, it opens the contact
                // picker with request code 0, whose result onActivityResult handles; if refused,
                // it shows a toast.
                new RxPermissions(AskDoctorActivity.this)
                        .request(Manifest.permission.READ_CONTACTS)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                                } else {
                                    Toast.makeText(context, "未授权通讯录权限,请同意授权后重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                break;
            case R.id.back:
                finish();
                break;
            case R.id.bt_ask_doc:
                // In ai mode the form must pass checkData and have at least one h label.
                // isDoubleClick then drops a second submit made in quick succession.
                if(aiTag){
                    if(checkData()){
                        if(aiTagList.size() == 0){
                            ToastUtil.show(AskDoctorActivity.this,"请选择孕妇主诉");
                            return;
                        }
                        if (WTXUtils.isDoubleClick())
                            return;
                        aiAskDoctor(askDocContent.getText().toString());
                    }

                }else {
                    // Normal mode checks, in order, that a type is chosen, that a goal is chosen
                    // when the type is 1, that a mood is chosen, and then checkData. The request
                    // then goes to checkCanAsk, not directly to askDoctor.
                    if (!rbAskDoc1.isChecked() && !rbPrint.isChecked()) {
                        ToastUtil.show(this, "请选择监护目的");
                        return;
                    }
                    if(askType == 1){
                        if (TextUtils.isEmpty(selectGoalBtn())) {
                            ToastUtil.show(this, "请选择“此时您的状态”");
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(selectMoodBtn())) {
                        ToastUtil.show(this, "请选择监护心情");
                        return;
                    }
                    //判断其他
                    if (checkData()) {
                        if (WTXUtils.isDoubleClick())
                            return;
                        checkCanAsk();
                    }
                }
                // Hides the keyboard after a submit attempt; the early returns above skip this
                // step.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    //关闭软键盘
                    if (AskDoctorActivity.this.getCurrentFocus() != null && AskDoctorActivity.this.getCurrentFocus().getWindowToken() != null)
                        imm.hideSoftInputFromWindow(AskDoctorActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                break;
            // Each risk tap toggles its label in riskList and switches its highlight.
            case R.id.risk_1:
                addItemToList(risk1);
                break;
            case R.id.risk_2:
                addItemToList(risk2);
                break;
            case R.id.risk_3:
                addItemToList(risk3);
                break;
            case R.id.risk_4:
                addItemToList(risk4);
                break;
            case R.id.risk_5:
                addItemToList(risk5);
                break;
            case R.id.risk_6:
                addItemToList(risk6);
                break;
            case R.id.risk_7:
                addItemToList(risk7);
                break;
            case R.id.risk_8:
                addItemToList(risk8);
                break;
            case R.id.risk_9:
                addItemToList(risk9);
                break;
            case R.id.risk_10:
                addItemToList(risk10);
                break;
            case R.id.risk_11:
                addItemToList(risk11);
                break;
            case R.id.risk_12:
                addItemToList(risk12);
                break;
            case R.id.risk_13:
                addItemToList(risk13);
                break;
            case R.id.risk_14:
                addItemToList(risk14);
                break;
            case R.id.risk_15:
                addItemToList(risk15);
                break;
            case R.id.risk_16:
                addItemToList(risk16);
                break;
            case R.id.risk_17:
                addItemToList(risk17);
                break;
            // All eight h views share one path that toggles the tapped view in aiTagList.
            case R.id.rb_ask_doc_h1:
            case R.id.rb_ask_doc_h2:
            case R.id.rb_ask_doc_h3:
            case R.id.rb_ask_doc_h4:
            case R.id.rb_ask_doc_h5:
            case R.id.rb_ask_doc_h6:
            case R.id.rb_ask_doc_h7:
            case R.id.rb_ask_doc_h8:
                addAiItemToList((TextView)view);
                break;

        }
    }
    /**
     * Finishes only in normal mode; in ai mode the back press leaves the screen open.
     */
    @Override
    public void onBackPressed(){
        if(!aiTag){
            finish();
        }
    }

    /**
     * The pre-submit check for normal mode. Its reply, handled in case 10011, decides between
     * askDoctor and the confirmation dialog.
     */
    private void checkCanAsk() {
        if(NetsUtils.isNetWorkConnected(context)){
            LinkedHashMap<String,String> map = new LinkedHashMap<>();
            map.put("adviceId",jianceId);
            NetsUtils.requestPost(context,map,Urls.URL_NEW+"/app/advice/askDoctor/check",handler,10011);
        }else {
            ToastUtil.show(this,getString(R.string.net_excep_txt));
        }
    }

    /**
     * A toggle: a label already in the list is removed and grayed, and a missing one is added and
     * highlighted. Null views are ignored, and tapping the same risk twice leaves riskList as it
     * was.
     */
    private void addItemToList(TextView tv) {
        if(tv == null || riskList == null ){
            return;
        }

        String text = tv.getText().toString();
        if(riskList.contains(text)){
            riskList.remove(text);
            clearTv(tv);
        }else {
            riskList.add(text);
            addTv(tv);
        }
    }
    /**
     * The same toggle as addItemToList, applied to aiTagList.
     */
    private void addAiItemToList(TextView tv) {
        if(tv == null || aiTagList == null ){
            return;
        }

        String text = tv.getText().toString();
        if(aiTagList.contains(text)){
            aiTagList.remove(text);
            clearTv(tv);
        }else {
            aiTagList.add(text);
            addTv(tv);
        }
    }

    /**
     * Pink text and a pink outline mark a selected label; clearTv restores gray text and a black
     * outline.
     */
    private void addTv(TextView tv){
        tv.setTextColor(getResources().getColor(R.color.pink_ask_doc));
        tv.setBackground(getResources().getDrawable(R.drawable.corner_background_pink_stroke_line));
    }
    private void clearTv(TextView tv){
        tv.setTextColor(getResources().getColor(R.color.gray));
        tv.setBackground(getResources().getDrawable(R.drawable.corner_background_black_stroke_line));
    }
    /**
     * Reuses the single dialog: a showing instance is closed, then fresh content is inflated and
     * set on it each time, with outside touches disabled.
     */
    private void showDelDialog(String string) {
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
        }
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_delete, null);
        TextView content = (TextView) v.findViewById(R.id.content);
        TextView negativeButton = (TextView) v.findViewById(R.id.negativeButton);
        // The negative button is relabelled as the continue action; it closes the dialog and calls
        // askDoctor without running the check again. The positive button only closes the dialog.
        negativeButton.setText("去问医");
        //点击取消按钮后消失
        v.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        //点击后关闭对话框并继续问医
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                askDoctor(askDocContent.getText().toString());
            }
        });
        content.setText(string);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Returns the label of the checked goal button, or an empty string when the checked id finds
     * no view. Callers treat the empty result as a missing choice.
     */
    private String selectGoalBtn() {
        RadioButton rb = (RadioButton) findViewById(monitorGoal.getCheckedRadioButtonId());
        if (rb != null) {
            return rb.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Same lookup as selectGoalBtn, for the mood group; the result is sent as mood.
     */
    private String selectMoodBtn() {
        RadioButton rb = (RadioButton) findViewById(monitorMood.getCheckedRadioButtonId());
        return rb != null ? rb.getText().toString() : "";
    }

    /**
     * Grays all three mood buttons before onCheckedChanged highlights one of them.
     */
    private void resetMoodColor() {
        rbAskDocMoodHappy.setTextColor(getResources().getColor(R.color.gray));
        rbAskDocMoodNormal.setTextColor(getResources().getColor(R.color.gray));
        rbAskDocMoodSad.setTextColor(getResources().getColor(R.color.gray));

        rbAskDocMoodHappy.setBackground(getResources().getDrawable(R.drawable.corner_background_black_stroke_line));
        rbAskDocMoodNormal.setBackground(getResources().getDrawable(R.drawable.corner_background_black_stroke_line));
        rbAskDocMoodSad.setBackground(getResources().getDrawable(R.drawable.corner_background_black_stroke_line));

    }

    /**
     * Grays the four goal buttons; rbAskDoc1 is styled by the type group instead.
     */
    private void resetColor() {
        rbAskDoc2.setTextColor(getResources().getColor(R.color.gray));
        rbAskDoc3.setTextColor(getResources().getColor(R.color.gray));
        rbAskDoc5.setTextColor(getResources().getColor(R.color.gray));
        rbAskDoc6.setTextColor(getResources().getColor(R.color.gray));
        rbAskDoc2.setBackground(getResources().getDrawable(R.drawable.corner_background_black_stroke_line));
        rbAskDoc3.setBackground(getResources().getDrawable(R.drawable.corner_background_black_stroke_line));
        rbAskDoc5.setBackground(getResources().getDrawable(R.drawable.corner_background_black_stroke_line));
        rbAskDoc6.setBackground(getResources().getDrawable(R.drawable.corner_background_black_stroke_line));
    }

    /**
     * The contact picker is the only activity started for a result here, so any RESULT_OK is read
     * as a picked contact and the request code is not examined.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //处理返回的data
            String phoneNumber = "";
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();

            // Reads the picked contact's _ID, then queries that contact's phone rows by the id.
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            if (null != cursor)
                cursor.moveToFirst();

            cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            // Each phone row overwrites the field with its spaces removed, so when there are
            // several numbers the last one stays. Each row that passes isMobileNO is also saved to
            // jinjiphone, so the saved value is the last valid one.
            while (phone.moveToNext()) {
                phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                askDocTel.setText(phoneNumber.replace(" ", ""));
                if (CommonUtil.isMobileNO(askDocTel.getText().toString())) {
                    SPUtils.putString(this, "jinjiphone", askDocTel.getText().toString());
                }
            }
            // Closes the phone cursor once all rows have been read.
            phone.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen unless Special is set or ai mode is on. Back is consumed here,
        // so the default back handling does not run; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!Special && !aiTag)
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
