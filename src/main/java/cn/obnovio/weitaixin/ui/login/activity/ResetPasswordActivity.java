/*
 * Lets a user set a new password for the phone number passed in the starting intent. onCreate
 * inflates the layout and binds the views through ButterKnife. Two checkbox handlers switch each
 * password field between masked and plain text, tracking the mode in a "0"/"1" view tag. The reset
 * button runs tvRegistAction2, which validates both entries and posts them. The reply comes back
 * through mHandler, which checks and unwraps it, hands the payload to parseJson and closes the
 * progress dialog; parseJson finishes the activity on success or otherwise toasts the server's
 * message.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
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
import cn.obnovio.weitaixin.ui.login.bean.ResetPWDResult;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.LinkedHashMap;

public class ResetPasswordActivity extends BaseActivity {

    @Bind(R.id.et_password_reset)
    EditText et_password_reset;
    @Bind(R.id.et_password_reset_2)
    EditText et_password_reset_2;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.ivShowPassword)
    CheckBox ivShowPassword;
    @Bind(R.id.ivShowPassword_2)
    CheckBox ivShowPassword_2;

    /**
     * Filled from the two input fields, after trimming, on each reset attempt.
     */
    public String newPassword;
    public String newPassword_2;
    /**
     * Read once in onCreate from the "phoneNumnber" intent extra and appended to the reset URL.
     */
    public String phoneNumnber;

    /**
     * Message code passed to requestPost, so handleMessage can recognise the reset reply.
     */
    private static final int POST_RESETPASS = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message != null) {
                switch (message.what) {
                    // 重置密码
                    case POST_RESETPASS:
                        // String concatenation turns any reply object into text, and a null obj
                        // becomes the string "null" rather than throwing.
                        String result = message.obj + "";
                        // Parsing happens only when checkoutData accepts the reply; otherwise
                        // nothing is parsed, but the dialog is still closed below.
                        boolean isTrue = ParserNetsData.checkoutData(BaseActivity.context, result);
                        if (isTrue) {
                            try {
                                String returData = ParserNetsData.parser(BaseActivity.context, result);
                                if (!TextUtils.isEmpty(returData)) {
                                    parseJson(returData);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs for every POST_RESETPASS message, whether the check failed, parsing
                        // threw or the payload was empty, so the dialog opened in tvRegistAction2
                        // is closed each time.
                        CustomProgress.dismissDia();
                        break;

                }

            }
        }
    };
    // 重置密码
    private void parseJson(String returnData) {
        ResetPWDResult resetPWDResult = ParserNetsData.fromJson(returnData, ResetPWDResult.class);
        // State 1 is the only value treated as success here, and finishing returns to the previous
        // screen. Any other state shows the server's message, and a null message prints as "null".
        if (resetPWDResult.getState() == 1) {
            ToastUtil.show(getApplicationContext(), "重置密码成功");
            finish();
        } else {
            ToastUtil.show(getApplicationContext(), "" + resetPWDResult.getMessage());
        }
    }

    @Override
    public void setMyContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        ButterKnife.bind(this);
        title_text.setText("重置密码");
        phoneNumnber = getIntent().getStringExtra("phoneNumnber");
        // Both tags start at "0" (masked), so the first tap on each checkbox reveals its text.
        // Without this tag the first tap would take the hide branch.
        ivShowPassword.setTag("0");
        ivShowPassword_2.setTag("0");
    }

    @Override
    public void initHandler() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }

    // 显示密码
    @OnClick(R.id.ivShowPassword)
    public void ivShowPassword() {
        // The tag, not the checkbox's checked state, decides the mode. "0" means masked, so this
        // branch reveals the text and records "1", and the next tap takes the else branch back to
        // masked.
        if ("0".equals(ivShowPassword.getTag())) {
            // 显示密码
            et_password_reset.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            ivShowPassword.setTag("1");
        } else {
            // 隐藏密码
            et_password_reset.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            ivShowPassword.setTag("0");
        }
    }

    /**
     * Same toggle as ivShowPassword, applied to the confirmation field with its own independent
     * tag.
     */
    @OnClick(R.id.ivShowPassword_2)
    public void ivShowPassword_2() {
        if ("0".equals(ivShowPassword_2.getTag())) {
            // 显示密码
            et_password_reset_2.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            ivShowPassword_2.setTag("1");
        } else {
            // 隐藏密码
            et_password_reset_2.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            ivShowPassword_2.setTag("0");
        }
    }

    @OnClick(R.id.tv_reset_password_action_reset)
    public void tvResetPasswordActionReset() {
        tvRegistAction2();
    }

    public void tvRegistAction2() {
        // 验证输入
        newPassword = et_password_reset.getText().toString().trim();
        newPassword_2 = et_password_reset_2.getText().toString().trim();
        // Checks run in order and stop at the first failure, each with its own toast: new password
        // empty, new password rejected by CommonUtil.isPsw, confirmation empty, confirmation
        // rejected, then mismatch. For example, with both fields empty only the first toast
        // appears.
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.show(getApplicationContext(), "请输入密码");
            return;
        }else if (!CommonUtil.isPsw(newPassword)) {
            ToastUtil.show(getApplicationContext(), "新密码应8~20位且必须包含大写字母、小写字母和数字，不包含特殊字符");
            return;
        }else if (TextUtils.isEmpty(newPassword_2)) {
            ToastUtil.show(getApplicationContext(), "请输入确认密码");
            return;
        }else if (!CommonUtil.isPsw(newPassword_2)) {
            ToastUtil.show(getApplicationContext(), "确认密码应8~20位且必须包含大写字母、小写字母和数字，不包含特殊字符");
            return;
        }else if (!newPassword.equals(newPassword_2)) {
            ToastUtil.show(getApplicationContext(), "两次输入密码不一致");
            return;
        }
        // Without a connection nothing is sent and no dialog is shown, so mHandler never receives
        // a reply.
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "登录中...", false, null);
            // LinkedHashMap keeps the insertion order, newpass then repass.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("newpass", newPassword);
            map.put("repass", newPassword_2);
            // The phone number is appended directly to the reset URL, and the reply is handed to
            // mHandler under POST_RESETPASS.
            NetsUtils.requestPost(this, map, Urls.RESET_PASSWORD + phoneNumnber, mHandler, POST_RESETPASS);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

}
