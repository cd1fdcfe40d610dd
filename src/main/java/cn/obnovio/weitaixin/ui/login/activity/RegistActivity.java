/*
 * Drives three requests through one handler, each keyed by its what code. The code request either
 * starts the countdown or re-enables the button. The register reply stores the login values and
 * sends the profile request. The profile reply always moves on to stage selection. Before any
 * request, input is checked in a fixed order: agreement box, phone, code, then password length.
 * The code button's text and enabled state are shared by the countdown, the failure paths and
 * onDestroy.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.bean.BAWXLoginBean;
import cn.obnovio.weitaixin.ui.login.bean.RegistCodeBean;
import cn.obnovio.weitaixin.ui.main.SelectStageActivity;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.utils.AESUtils;
import cn.obnovio.weitaixin.utils.SHA1;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Register with phone number, SMS code and password. The code comes from
 * MESSAGEPLATFORM2_REGIST (smsType 1, 60 s countdown); the account is created with REGISTER,
 * phone and password encrypted like LoginActivity does. A new account is logged in at once and
 * goes on, with its profile (USER_INFO) stored, to stage selection (SelectStageActivity with
 * register=true), as a new user of the SMS and WeChat logins does.
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

    /**
     * what codes; each one selects a branch of mHandler.
     */
    private static final int GET_SMS_CODE = 1;
    private static final int POST_REGISTER = 2;
    private static final int GET_USERINFO = 3;

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvGetCode;
    private CheckBox cbAgree;

    /**
     * Set by checkPhone and reused by register and parseRegister. It holds the last number that
     * was checked, not whatever the field shows later.
     */
    private String phoneNumber;
    private CountDownTimer countDownTimer;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // A null obj becomes the text "null" instead of throwing.
            String content = msg.obj + "";
            switch (msg.what) {
                case GET_SMS_CODE:
                    CustomProgress.dismissDia();
                    try {
                        String result = ParserNetsData.parser(context, content);
                        if (!TextUtils.isEmpty(result)) {
                            RegistCodeBean bean = ParserNetsData.fromJson(result, RegistCodeBean.class);
                            // Only status 1 starts the countdown. Every other outcome re-enables
                            // the button: another status, an empty result, or an exception
                            // (including a null bean).
                            if (bean.getStatus() == 1) {
                                startCountDown();
                            } else {
                                resetCodeButton();
                                ToastUtil.show(getApplicationContext(), bean.getMsg());
                            }
                        } else {
                            resetCodeButton();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        resetCodeButton();
                    }
                    break;
                case POST_REGISTER:
                    CustomProgress.dismissDia();
                    // If checkoutData fails, nothing more happens here and the user stays on the
                    // form.
                    if (ParserNetsData.checkoutData(context, content)) {
                        try {
                            String result = ParserNetsData.parser(context, content);
                            if (!TextUtils.isEmpty(result)) {
                                parseRegister(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case GET_USERINFO:
                    CustomProgress.dismissDia();
                    // The new user's profile is stored as the SMS login stores it, so the screens
                    // after stage selection find it whichever stage is chosen.
                    if (ParserNetsData.checkoutData(context, content)) {
                        try {
                            UserInfoBean bean = ParserNetsData.fromJson(ParserNetsData.parser(context, content), UserInfoBean.class);
                            if (bean.status == 1) {
                                SPUtil.setCurrentUserInfo(getApplicationContext(), bean.data.userInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached whatever the profile reply was. A failed profile still leads to
                    // stage selection, just without the stored profile.
                    Intent intent = new Intent(RegistActivity.this, SelectStageActivity.class);
                    intent.putExtra("register", true);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_regist);
        etPhone = (EditText) findViewById(R.id.et_regist_phone);
        etCode = (EditText) findViewById(R.id.et_regist_code);
        etPassword = (EditText) findViewById(R.id.et_regist_password);
        tvGetCode = (TextView) findViewById(R.id.tv_regist_get_code);
        cbAgree = (CheckBox) findViewById(R.id.cb_regist_agree);
        findViewById(R.id.iv_regist_back).setOnClickListener(this);
        findViewById(R.id.tv_regist_action).setOnClickListener(this);
        findViewById(R.id.tv_regist_rule).setOnClickListener(this);
        findViewById(R.id.tv_regist_privacy).setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        // Prefills the last number that logged in or registered.
        String rememberNumber = SPUtil.getRememberNumber(getApplicationContext());
        if (!TextUtils.isEmpty(rememberNumber)) {
            etPhone.setText(rememberNumber);
        }
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_regist_back:
                finish();
                break;
            case R.id.tv_regist_get_code:
                getSmsCode();
                break;
            case R.id.tv_regist_action:
                register();
                break;
            case R.id.tv_regist_rule:
                // The string is passed as Protocol_type so ProtocolActivity can choose its text.
                // The rule and privacy buttons differ only in this value.
                openProtocol("111");
                break;
            case R.id.tv_regist_privacy:
                openProtocol("222");
                break;
        }
    }

    private void openProtocol(String type) {
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("Protocol_type", type);
        startActivity(intent);
    }

    /**
     * Checks the number (11 digits, same pattern as LoginActivity), then asks for a code.
     */
    private boolean checkPhone() {
        // The trimmed text is stored in phoneNumber even when the check fails.
        phoneNumber = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(getApplicationContext(), "请输入手机号");
            return false;
        }
        // The length check comes first, so 10 digits fail before the LoginActivity.isMobileNO
        // pattern runs.
        if (phoneNumber.length() != 11 || !LoginActivity.isMobileNO(phoneNumber)) {
            ToastUtil.show(getApplicationContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void getSmsCode() {
        if (!checkPhone()) {
            return;
        }
        if (NetsUtils.isNetWorkConnected(this)) {
            // Disabled before the request so repeated taps cannot send a second code. The handler
            // re-enables it on failure or when the countdown ends.
            tvGetCode.setEnabled(false);
            CustomProgress.show(this, "正在获取验证...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("tel", phoneNumber);
            params.put("smsType", "1");
            params.put("sendType", "1");
            NetsUtils.requestGetSms(this, params, Urls.MESSAGEPLATFORM2_REGIST, mHandler, GET_SMS_CODE);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    private void register() {
        // Checks run in order and stop at the first failure, so an unticked box hides any phone or
        // code errors.
        if (!cbAgree.isChecked()) {
            ToastUtil.show(getApplicationContext(), "请先勾选协议呀，否则不能注册哦");
            return;
        }
        if (!checkPhone()) {
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getApplicationContext(), "请输入验证码");
            return;
        }
        String password = etPassword.getText().toString().trim();
        // Bounds are inclusive and counted after trimming: 6 and 20 characters pass, 5 and 21
        // fail.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtil.show(getApplicationContext(), "密码必须是6~20位的数字和字母");
            return;
        }
        // The same timestamp is both the input of the session key and a sent parameter, so one
        // value must serve both.
        String timestamp = "" + System.currentTimeMillis();
        String sessionKey = AESUtils.encrypt(timestamp, "YOUR_AES_KEY_16B", "1234567812345678");
        // The session key is the first 16 characters of the encrypted timestamp. encrypt must
        // return at least 16 characters, or substring throws.
        sessionKey = sessionKey.substring(0, 16);
        // Phone and password are encrypted with the per-request key, so each attempt sends
        // different ciphertext.
        String encryptedPhone = AESUtils.encrypt(phoneNumber, sessionKey, "1234567812345678");
        String encryptedPwd = AESUtils.encrypt(password, sessionKey, "1234567812345678");
        String sign = "";
        try {
            // sign is the SHA1 digest of the two ciphertexts joined in this order, phone then
            // password. Java always supports UTF-8, so sign stays empty only if the catch is ever
            // reached.
            sign = new SHA1().getDigestOfString((encryptedPhone + encryptedPwd).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Encryption happens before the network check, so an offline tap computes the values but
        // sends nothing.
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "注册中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("tel", encryptedPhone);
            params.put("pass", encryptedPwd);
            params.put("code", code);
            params.put("sign", sign);
            params.put("timestamp", timestamp);
            NetsUtils.requestPost(this, params, Urls.REGISTER, mHandler, POST_REGISTER);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Status 1 with a user id logs the new user in (same stored values as the SMS login) and
     * opens stage selection; anything else shows the server's message.
     */
    private void parseRegister(String result) {
        BAWXLoginBean bean = ParserNetsData.fromJson(result, BAWXLoginBean.class);
        // Success needs all three: status 1, data present, and a positive userId. A status of 1
        // with id 0 still counts as failure and shows msg.
        if (bean.getStatus() == 1 && bean.getData() != null && bean.getData().getUserId() > 0) {
            ToastUtil.show(getApplicationContext(), "注册成功");
            String userId = bean.getData().getUserId() + "";
            SPUtil.saveUserId(getApplicationContext(), userId);
            // Baby-related keys get the user id as both user id and family id, plus a fixed sender
            // name.
            SPUtils.putString(context, "baby_userId", userId);
            SPUtils.putString(context, "baby_familyId", userId);
            SPUtils.putString(context, "baby_sendName", "妈妈");
            SPUtil.saveRememberNumber(getApplicationContext(), phoneNumber);
            SPUtil.setLogin(getApplicationContext(), true);
            // Posted on the default EventBus only after the login values are stored, so
            // subscribers see them.
            EventBus.getDefault().post(new StatesBean(1));
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", userId);
            // This reply goes to GET_USERINFO, which moves on to stage selection whatever it
            // holds.
            NetsUtils.requestGet(this, params, Urls.USER_INFO, mHandler, GET_USERINFO);
        } else {
            ToastUtil.show(getApplicationContext(), bean.getMsg());
        }
    }

    private void startCountDown() {
        // Cancelling the old timer first keeps two timers from writing the button at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 60 000 ms in 1 000 ms steps. Integer division truncates, e.g. 59 998 ms left shows
        // 59s.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                resetCodeButton();
            }
        };
        countDownTimer.start();
    }

    private void resetCodeButton() {
        tvGetCode.setText("获取验证码");
        tvGetCode.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Cancelled so onTick and onFinish no longer touch the views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
