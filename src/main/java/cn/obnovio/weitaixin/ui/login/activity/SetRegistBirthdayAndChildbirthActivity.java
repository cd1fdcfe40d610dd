/*
 * Collects a user's birthday, due date, name, nickname and card number after sign-up and sends
 * them in two chained POST requests. onCreate binds the views and prefills them from the saved
 * current user info, and the date fields are filled through wheel pickers. The next button checks
 * three required fields, encrypts the values with a key derived from the current time, signs them
 * and posts them. The handler's REGIST_UPLOAD_DATA reply saves the user info and, when its state
 * is 1, starts the emergency-contact post. That reply then marks the profile as complete and
 * either closes the screen or opens the main screen. The woBirthday, yuchanqi and username fields
 * carry the submitted values from the click to the handler.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import cn.obnovio.weitaixin.ui.login.bean.RegistUploadBean;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.NewDueMathNoteActivity;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.utils.AESUtils;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SHA1;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.bigkoo.pickerview.TimePickerView;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetRegistBirthdayAndChildbirthActivity extends BaseActivity {
    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.image_three_heng)
    ImageView imageThreeHeng;
    @Bind(R.id.image_header)
    ImageView imageHeader;
    @Bind(R.id.back)
    View back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.ivDelectAction)
    ImageView ivDelectAction;
    @Bind(R.id.tvDelectAction)
    TextView tvDelectAction;
    @Bind(R.id.flDelAction)
    FrameLayout flDelAction;
    @Bind(R.id.et_my_birth)
    TextView etMyBirth;
    @Bind(R.id.et_birthday)
    TextView etBirthday;
    @Bind(R.id.img_arrow1)
    ImageView imgArrow1;
    @Bind(R.id.rl_id)
    RelativeLayout rlId;
    /**
     * This view is the tap target for the due-date picker, while etChildbirth shows the chosen
     * date.
     */
    @Bind(R.id.et_yuchanqi)
    TextView etPasswordLogin;
    @Bind(R.id.et_childbirth)
    TextView etChildbirth;
    @Bind(R.id.img_arrow2)
    ImageView imgArrow2;
    @Bind(R.id.fl_mima)
    RelativeLayout flMima;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.tvconfirm)
    TextView tvconfirm;
    @Bind(R.id.ll_date)
    RelativeLayout llDate;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_input_linkman)
    EditText etInputLinkman;
    @Bind(R.id.et_input_linkphone)
    EditText etInputLinkphone;
    @Bind(R.id.et_input_link)
    EditText etInputLink;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.et_area)
    TextView tvArea;
    @Bind(R.id.fl_area)
    RelativeLayout flArea;
    @Bind(R.id.tvNote)
    TextView tvNote;
    @Bind(R.id.et_card)
    EditText etCard;
    private int textSize;
    /**
     * The list is rebuilt from the string-array resource each time the area row is tapped.
     */
    private List<String> strings;
    private Calendar calendar = Calendar.getInstance();
    /**
     * These three fields are set when next is tapped and read again when the reply arrives, so the
     * saved user info holds exactly the trimmed values that were sent.
     */
    String woBirthday;
    String yuchanqi;
    String username;
    /**
     * 提交注册数据
     */
    private static final int REGIST_UPLOAD_DATA = 2;

    /**
     * 发起紧急联系信息
     */
    private static final int POST_ADDEMERGENCYLINK = 3;

    /**
     * The handler is created along with the activity, so handleMessage runs on the main thread and
     * can touch views; it switches on the same codes the upload methods pass to
     * NetsUtils.requestPost.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case REGIST_UPLOAD_DATA:
                    // Concatenating with an empty string turns a null msg.obj into the text "null"
                    // instead of throwing.
                    String result1 = msg.obj + "";
                    Log.e("MSG", result1);
                    // The progress dialog is dismissed before any checks, so it closes even when
                    // checkoutData rejects the reply.
                    CustomProgress.dismissDia();
                    if (ParserNetsData.checkoutData(getApplicationContext(), result1)) {
                        String json = ParserNetsData.parser(getApplicationContext(), result1);
                        if (!TextUtils.isEmpty(json)) {
                            // A fresh UserInfo receives only these four values plus its defaults
                            // before it is handed to setCurrentUserInfo.
                            UserInfo currentUserInfo = new UserInfo();
                            currentUserInfo.setUsername(username);
                            currentUserInfo.setYuchanqi(yuchanqi);
                            currentUserInfo.setBirthday(woBirthday);
                            currentUserInfo.setNickName(etNickname.getText().toString());
                            SPUtil.setCurrentUserInfo(getApplicationContext(), currentUserInfo);
                            // The second request starts only if parserUploadJson finds state 1 in
                            // the reply.
                            parserUploadJson(json);
                        }
                    }
                    break;

                case POST_ADDEMERGENCYLINK:
                    String result3 = msg.obj + "";
                    // An empty reply skips parsing, but the dialog is still dismissed after the if
                    // block.
                    if (!TextUtils.isEmpty(result3)) {
                        String v3 = ParserNetsData.parser(getApplicationContext(), result3);

                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(v3);
                            // getInt throws if "state" is missing; the catch below turns that into
                            // a generic failure toast.
                            int state = jsonObject.getInt("state");
                            if (state == 1) {
                                SPUtils.putBoolean(SetRegistBirthdayAndChildbirthActivity.this, "is_perfect_info", true);
                                // On success the profile-complete flag is set to true and the
                                // stored current stage is reset to 0.
                                SPUtils.putInt(SetRegistBirthdayAndChildbirthActivity.this, SPUtils.CURRENT_STAGE, 0);
                                // If the launching intent carried service=true, the screen just
                                // closes; otherwise MainActivity is started.
                                if (getIntent().getBooleanExtra("service", false)) {
                                    finish();
                                } else {
                                    startActivity(new Intent(SetRegistBirthdayAndChildbirthActivity.this, MainActivity.class));
                                }

                            } else {
                                // Any state other than 1 sets the flag to false and shows the
                                // server's message text.
                                SPUtils.putBoolean(SetRegistBirthdayAndChildbirthActivity.this, "is_perfect_info", false);
                                String msg1 = jsonObject.getString("message");
                                ToastUtil.show(SetRegistBirthdayAndChildbirthActivity.this, msg1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(SetRegistBirthdayAndChildbirthActivity.this, "提交失败，请重试");
                        }
                    }
                    // This dismissal runs on every path through this case, including the
                    // empty-reply path.
                    CustomProgress.dismissDia();
                    break;
            }
        }

        ;
    };

    /**
     * 解析数据
     */
    private void parserUploadJson(String json) {
        RegistUploadBean registUploadBean = ParserNetsData.fromJson(json, RegistUploadBean.class);
        // Only state 1 continues the flow; any other value stops here, and the handler has already
        // closed the progress dialog.
        Integer state = Integer.valueOf(registUploadBean.getState());
        if (state == 1) {
            upLoadEmergencyLinkData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the ids cannot be found and
        // the required bindings throw.
        setContentView(R.layout.activity_set_regist_birthday_and_childbirth);
        ButterKnife.bind(this);
        // The title is set after binding because titleText is null until bind runs.
        titleText.setText("完善信息");

        // The area row starts hidden, so the area picker cannot be reached from this screen as it
        // is laid out.
        flArea.setVisibility(View.GONE);
        setWhellMainTextSize();
        // Each view is prefilled only when its saved value is non-empty, so the layout's default
        // text stays otherwise.
        if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(this).username)) {
            etUsername.setText(SPUtil.getCurrentUserInfo(this).username);
        }
        if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(this).nickName)) {
            etNickname.setText(SPUtil.getCurrentUserInfo(this).nickName);
        }
        if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(this).yuchanqi)) {
            etChildbirth.setText(SPUtil.getCurrentUserInfo(this).yuchanqi);
        }
        if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(this).birthday)) {
            etBirthday.setText(SPUtil.getCurrentUserInfo(this).birthday);
        }
        if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(this).cardNum)) {
            etCard.setText(SPUtil.getCurrentUserInfo(this).cardNum);
        }
    }

    private void setWhellMainTextSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Density 2.0 gives 40; density 3.0 or any other value, such as 1.5, gives 60.
        if (dm.density == 2.0) {
            textSize = 40;
        } else if (dm.density == 3.0) {
            textSize = 60;
        } else {
            textSize = 60;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy sets every bound view field to null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.et_my_birth, R.id.img_arrow1, R.id.et_yuchanqi, R.id.img_arrow2, R.id.tv_next,
            R.id.tvconfirm, R.id.et_username, R.id.fl_area, R.id.tvNote})
    public void onClick(View view) {
        // The input method service is looked up on every click, including clicks that never hide
        // the keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.et_my_birth:
                //隐藏键盘
                if (inputMethodManager != null) {
                    // Hiding the keyboard from the tapped view's window keeps it from covering the
                    // wheel picker.
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // The picker callback formats the chosen date with DateUtils.shiftDateChinese and
                // writes it into etBirthday.
                WheelPickerUtil.showYearMonthDayPicker(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        etBirthday.setText(DateUtils.shiftDateChinese(date));
                    }
                });
                break;
            case R.id.et_yuchanqi:
                //隐藏键盘
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // The due date uses a different picker variant, and the result goes into
                // etChildbirth in the same format.
                WheelPickerUtil.showYearMonthDayPickerLater(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        etChildbirth.setText(DateUtils.shiftDateChinese(date));
                    }
                });
                break;
            case R.id.fl_area:
                Log.e("click", "onClick: ");
                strings = Arrays.asList(getResources().getStringArray(R.array.handbook_register_area_array));

                // The option picker writes the chosen area string directly into tvArea.
                WheelPickerUtil.showOneLevelOptionPicker(this, strings, tvArea);

                break;
            case R.id.tvNote:
                startActivity(new Intent(this,NewDueMathNoteActivity.class));
                break;
            case R.id.tv_next:
                // The values are trimmed and stored in fields for the handler; nickname and card
                // number are optional and are not checked.
                woBirthday = etBirthday.getText().toString().trim();
                yuchanqi = etChildbirth.getText().toString().trim();
                username = etUsername.getText().toString().trim();
                // For example, if the birthday is filled but the due date is blank, a toast is
                // shown and no request is sent.
                if (TextUtils.isEmpty(yuchanqi) ||
                        TextUtils.isEmpty(username) ||
                        TextUtils.isEmpty(woBirthday)) {
                    ToastUtil.show(this,"请完善信息");
                    return;
                }
                upLoadRegistData();
                break;
        }
    }

    private void upLoadRegistData() {
        //判断网络是否可用 返回结果
        boolean netWorkConnected = NetsUtils.isNetWorkConnected(this);

        // When offline, no progress dialog is shown, only the network-error toast.
        if (netWorkConnected) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

            // The current time in milliseconds serves both as the plaintext for deriving the key
            // and as the unencrypted timestamp parameter.
            String access_tokenData = System.currentTimeMillis() + "";
            // The first 16 characters of the encrypted timestamp become the key for every other
            // field in this request, so each submission uses a different key.
            String access_token1 = AESUtils.encrypt(access_tokenData, "YOUR_AES_KEY_16B", "1234567812345678").substring(0, 16);
            String woBirthday_p = AESUtils.encrypt(woBirthday, access_token1, "1234567812345678");
            String yuchanqi_p = AESUtils.encrypt(yuchanqi, access_token1, "1234567812345678");
            String username_p = AESUtils.encrypt(username, access_token1, "1234567812345678");


            // sourceid and jobid are encryptions of the constant "0"; they enter only the
            // signature and are not sent as parameters.
            String sourceid = AESUtils.encrypt("0", access_token1, "1234567812345678");
            String jobid = AESUtils.encrypt("0", access_token1, "1234567812345678");

            String sign = "";
            try {
                SHA1 sha1 = new SHA1();
                // The signature covers username, birthday, due date, sourceid and jobid in this
                // order; reordering them changes the digest, and nickname, hospital, doctor and
                // card are not included.
                String data = username_p + woBirthday_p + yuchanqi_p + sourceid + jobid;
                sign = sha1.getDigestOfString(data.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            params.put("username", username_p);

            params.put("nickName", AESUtils.encrypt(etNickname.getText().toString(), access_token1, "1234567812345678"));

            params.put("birthday", woBirthday_p);
            params.put("yuchanqi", yuchanqi_p);
            //所在医院
            if (SPUtil.getCurrentUserInfo(this).hospitalId == 0) {
                params.put("hospitalid", "");
            } else {
                params.put("hospitalid", AESUtils.encrypt(SPUtil.getCurrentUserInfo(this).hospitalId + "", access_token1, "1234567812345678"));
            }

            //所在医生
            if (SPUtil.getCurrentUserInfo(this).doctorId == 0) {
                params.put("doctorid", "");
            } else {
                params.put("doctorid", AESUtils.encrypt(SPUtil.getCurrentUserInfo(this).doctorId + "", access_token1, "1234567812345678"));
            }
            params.put("timestamp", access_tokenData);
            params.put("jiuzhenNum", AESUtils.encrypt(etCard.getText().toString(), access_token1, "1234567812345678"));

            params.put("provinceId", "");
            params.put("sign", sign);
            // The URL is a constant followed by the stored user id, and the reply reaches mHandler
            // as REGIST_UPLOAD_DATA.
            NetsUtils.requestPost(this, params, Urls.UPDATE_INFO_NICKY + SPUtil.getUserId(this), mHandler, REGIST_UPLOAD_DATA);

        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }

    }

    /**
     * 提交加急联系信息
     */
    private void upLoadEmergencyLinkData() {
        boolean netWorkConnected = NetsUtils.isNetWorkConnected(this);
        if (netWorkConnected) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // Only userId is filled, in plain text; name, mobile and relationship are sent as
            // empty strings.
            params.put("userId", SPUtil.getUserId(this));
            params.put("name", "");
            params.put("mobile", "");
            params.put("relationship", "");
            // The reply arrives in mHandler under POST_ADDEMERGENCYLINK, which sets the
            // profile-complete flag and navigates.
            NetsUtils.requestPost(this, params, Urls.NEW_POST_ADDEMERGENCYLINK, mHandler, POST_ADDEMERGENCYLINK);

        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }
}
