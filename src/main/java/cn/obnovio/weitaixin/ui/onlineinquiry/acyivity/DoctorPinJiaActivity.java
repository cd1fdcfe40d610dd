/*
 * Lets the user rate a doctor after a consultation. Three star bars score service attitude, reply
 * speed and effect, a text box takes a comment of up to 100 characters, and a tag layout offers
 * labels fetched from the server. onCreate fills the header from intent extras, wires the inputs
 * and requests the labels. The shared handler receives both the label list (what 101) and the
 * submission result (what 100). Submitting checks the comment and the three scores before posting
 * them with the selected labels; the activity reports 456 on success or 333 when left by back.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.LabelPjingjiaBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.MyAskDocBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.LineBreakLayout;
import cn.obnovio.weitaixin.widget.MyRatingBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class DoctorPinJiaActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.img_zixun)
    CircleImageView imgZixun;
    @Bind(R.id.tv_docname)
    TextView tvDocname;
    @Bind(R.id.tv_doc_shenfen)
    TextView tvDocShenfen;
    @Bind(R.id.star1)
    MyRatingBar star1;
    @Bind(R.id.tv_pj_fenshu_taidu)
    TextView tvPjFenshuTaidu;
    @Bind(R.id.star2)
    MyRatingBar star2;
    @Bind(R.id.tv_pj_fenshu_sudu)
    TextView tvPjFenshuSudu;
    @Bind(R.id.star3)
    MyRatingBar star3;
    @Bind(R.id.tv_pj_fenshu_function)
    TextView tvPjFenshuFunction;
    @Bind(R.id.et_words_inputbs)
    EditText etWordsInputbs;
    @Bind(R.id.tv_input_count)
    TextView tvInputCount;
    @Bind(R.id.rl_have_bs)
    RelativeLayout rlHaveBs;
    @Bind(R.id.tv_keshi)
    TextView tvKeshi;

    private Context mContext;
    /**
     * Doctor id, name, avatar URL and department come from intent extras in onCreate. Of these
     * only doctor_id is sent to the server; the rest fill the header.
     */
    private String doctor_id;
    private String doctor_name;
    private String dhead_pic;
    private String doffice;
    /**
     * Endpoint that receives the evaluation; labelyurl below is the endpoint for the label
     * choices.
     */
    public String yszyurl = Urls.URL_QWZ+"/pregnant/add/question";
    public String labelyurl = Urls.URL_QWZ+"/pregnant/find_choose_label";
    /**
     * Read from the extra named questionids and sent as questionId with the evaluation.
     */
    private String questionid;
    private List<String> selectedLables;
    /**
     * Comma-joined form of selectedLables, rebuilt on each submit.
     */
    private String labels;
    private List<String> arrayList;
    @Bind(R.id.eva_tips)
    LineBreakLayout evaTips;

    /**
     * Returning an empty string drops the whole insertion and shows a toast. Returning null keeps
     * the typed text unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (pattern.matcher(source).find()) {
                ToastUtil.show(context, "不支持输入表情");
                return "";
            }
            return null;
        }

    };

    @Override
    public void initData() {

    }

    /**
     * Rounded star values, kept current by the rating listeners. A value of 0 means not yet rated
     * and blocks submission.
     */
    private int serviceAttitudeScore;
    private int recoverySpeedScore;
    private int effectScore = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_pin_jia);
        ButterKnife.bind(this);
        mContext = this;
        doctor_id = getIntent().getStringExtra("doctor_id");
        doctor_name = getIntent().getStringExtra("doctor_name");
        dhead_pic = getIntent().getStringExtra("dhead_pic");
        doffice = getIntent().getStringExtra("doffice");
        questionid = getIntent().getStringExtra("questionids");
        WtxImageLoader.getInstance().displayImage(mContext, dhead_pic, imgZixun,R.mipmap.doctor_defult_bg);
        tvDocname.setText(doctor_name);
        tvDocShenfen.setText(doffice);
        // Filters run in array order, so a rejected insertion is dropped before the length filter
        // caps the text at 100 characters.
        etWordsInputbs.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(100)});
        etWordsInputbs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's full length after every change, so pasted and deleted text are
                // both counted; for example, 37 characters shows 37/100.
                tvInputCount.setText(etWordsInputbs.getText().length() + "/100");
            }
        });
        // All three bars start at zero, so each must be tapped before its matching score can
        // become positive.
        star1.setClickable(true);
        star1.setStar(0.0f);
        star2.setClickable(true);
        star2.setStar(0.0f);
        star3.setClickable(true);
        star3.setStar(0.0f);

        // Each listener shows the raw float and stores it rounded: 3.5 shows 3.5 and stores 4. A
        // value under 0.5 rounds to 0 and still counts as unrated.
        star1.setStarPingjianumListener(new MyRatingBar.StarPingjianumListener() {
            @Override
            public void setStarnum(float f) {
                tvPjFenshuTaidu.setText("" + f);
                serviceAttitudeScore = Math.round(f);
            }
        });

        star2.setStarPingjianumListener(new MyRatingBar.StarPingjianumListener() {
            @Override
            public void setStarnum(float f) {
                tvPjFenshuSudu.setText("" + f);
                recoverySpeedScore = Math.round(f);
            }
        });

        star3.setStarPingjianumListener(new MyRatingBar.StarPingjianumListener() {
            @Override
            public void setStarnum(float f) {
                tvPjFenshuFunction.setText("" + f);
                effectScore = Math.round(f);
            }
        });

        //获取标签
        getLabel();

    }

    /**
     * Requests the label choices with no parameters; the reply arrives on handler with what 101.
     * Without a network it shows a toast and requests nothing.
     */
    private void getLabel() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> parmasMap = new LinkedHashMap<>();
            NetsUtils.requestGet(context, parmasMap, labelyurl, handler, 101);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * Handles both network replies, told apart by the what code passed with each request.
     * Exceptions while parsing are printed and otherwise ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Submission reply. Only a parsed bean with code 0 counts as success, which sets
                // result 456 and closes the screen. An empty parse or any other code shows a
                // failure toast and keeps the screen open, so the user can submit again.
                case 100:
                    try {
                        String infos = msg.obj + "";
                        String json = ParserNetsData.parser(context, infos);
                        if (!TextUtils.isEmpty(json)) {
                            MyAskDocBean myAskDocBean = ParserNetsData.fromJson(json, MyAskDocBean.class);
                            if (myAskDocBean != null && myAskDocBean.getCode() == 0) {
                                ToastUtil.show(context,"评价提交成功");
                                setResult(456);
                                finish();
                            } else {
                                ToastUtil.show(context,"评价提交失败");
                            }
                        } else {
                            ToastUtil.show(context,"评价提交失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Label reply. Collects each label_name in server order and hands the list to the
                // tag layout; a null or empty result still passes an empty list. Nothing is shown
                // when parsing yields no data or the code is not 0.
                case 101:
                    try {
                        String infos = msg.obj + "";
                        String json = ParserNetsData.parser(context, infos);
                        if (!TextUtils.isEmpty(json)) {
                            LabelPjingjiaBean rexaminationBean = ParserNetsData.fromJson(json, LabelPjingjiaBean.class);
                            if (rexaminationBean != null && rexaminationBean.getCode() == 0) {
                                arrayList = new ArrayList<>();
                                arrayList.clear();
                                if(rexaminationBean.getResult() != null && rexaminationBean.getResult().size() > 0){
                                    for(int i = 0 ; i < rexaminationBean.getResult().size(); i ++){
                                        arrayList.add(rexaminationBean.getResult().get(i).getLabel_name());
                                    }
                                }

                                evaTips.setLables(arrayList,1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    /**
     * Both views arrive here through the binder. Back sets 333 and closes without submitting.
     */
    @OnClick({R.id.back, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(333);
                finish();
                break;
            case R.id.tvSave:
                // Skips the submit when WTXUtils reports a double click, on top of the binder's
                // debounce, so one tap burst does not post the same evaluation twice.
                if(!WTXUtils.isDoubleClick()){
                    commitPingJia();
                }
                break;
        }
    }
    /**
     * Hardware back is consumed here so it reports the same 333 result as the on-screen back
     * button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(333);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops at the first missing item in this order: comment, attitude, speed, effect. Each stop
     * shows one toast and sends nothing, even though the map has already been partly filled.
     */
    private void commitPingJia() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> parmsMap = new LinkedHashMap<String, String>();
            // Trimming means a comment of only spaces counts as empty, and the trimmed text is
            // what gets sent.
            if(TextUtils.isEmpty(etWordsInputbs.getText().toString().trim())){
                ToastUtil.show(context,"评价内容不能为空");
                return;
            }
            parmsMap.put("evaluateComment", etWordsInputbs.getText().toString().trim());
            // evaluateDisplay is sent as 0 on every submit.
            parmsMap.put("evaluateDisplay", "0");
            if(serviceAttitudeScore > 0){
                parmsMap.put("serviceAttitude", serviceAttitudeScore + "");
            }else{
                ToastUtil.show(context,"请对医生的服务态度进行评价");
                return;
            }
            if(recoverySpeedScore > 0){
                parmsMap.put("recoverySpeed", recoverySpeedScore + "");
            }else{
                ToastUtil.show(context,"请对医生的回复速度进行评价");
                return;
            }
            if(effectScore > 0){
                parmsMap.put("effect", effectScore + "");
            }else{
                ToastUtil.show(context,"请对您的作用进行评价");
                return;
            }
            // The user id comes from SPUtil; the doctor and question ids come from the intent
            // extras.
            parmsMap.put("userId", SPUtil.getUserId(context));
            parmsMap.put("doctorId", doctor_id);
            parmsMap.put("questionId", questionid);
            selectedLables = evaTips.getSelectedLables();

            // Joins the selected labels with commas and no spaces: a, b, c gives a,b,c. When none
            // are selected an empty string is sent rather than leaving the key out.
            if(selectedLables != null && selectedLables.size() > 0){
                for(int i = 0; i < selectedLables.size(); i++){
                    if(i == 0){
                        labels = selectedLables.get(i);
                    }else{
                        labels = labels +"," + selectedLables.get(i);
                    }
                }
            }else{
                labels = "";
            }
            parmsMap.put("chooseLabel",labels);
            // The reply comes back on handler with what 100.
            NetsUtils.requestPost(context, parmsMap, yszyurl, handler, 100);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

}
