/*
 * Lets the current user change their password, with the user id read through SPUtil. Three
 * password fields (old, new, confirm) each have a checkbox that toggles masked or plain text,
 * keeping the state in the checkbox tag as "0" or "1". The reset button runs a chain of checks on
 * trimmed input. If all pass and the network is up, it shows a progress dialog and posts the three
 * values. The reply arrives on mHandler, which parses it, then either reports success and closes
 * the screen or shows the server's message, and always dismisses the dialog.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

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
import cn.obnovio.weitaixin.ui.mine.bean.ResetPWDResult;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.LinkedHashMap;

/**
 * reset password activity.
 */
public class SetSystemResetPasswordActivity extends BaseActivity {
    /**
     * 更改密码
     */
    private static final int POST_RESETPASSWORD = 1;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.et_password_reset_2)
    EditText et_password_reset_2;
    @Bind(R.id.et_password_reset)
    EditText et_password_reset;
    @Bind(R.id.et_password_reset0)
    EditText et_password_reset0;//输入旧密码
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.ivShowPassword_2)
    CheckBox ivShowPassword_2;
    @Bind(R.id.ivShowPassword)
    CheckBox ivShowPassword;
    @Bind(R.id.ivShowPassword0)
    CheckBox ivShowPassword0;
    /**
     * Trimmed copies of the three fields, refreshed on each reset click; newPassword0 holds the
     * old-password field's text.
     */
    public String newPassword, newPassword_2, newPassword0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        ButterKnife.bind(this);
        title_text.setText("修改密码");

        // Tags start at "0", meaning masked; without them getTag returns null and the first toggle
        // click would take the else branch and mask again instead of revealing.
        ivShowPassword0.setTag("0");
        ivShowPassword.setTag("0");
        ivShowPassword_2.setTag("0");
    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }


    @Override
    protected void onResume() {

        super.onResume();

    }

    @OnClick(R.id.ivShowPassword)
    public void ivShowPassword() {
        // Example: tag "0" switches the field to plain text and sets "1"; the next click masks it
        // and restores "0".
        if ("0".equals(ivShowPassword.getTag())) {
            et_password_reset.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivShowPassword.setTag("1");
        } else {
            et_password_reset.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivShowPassword.setTag("0");
        }
    }
    @OnClick(R.id.ivShowPassword_2)
    public void ivShowPassword_2() {
        if ("0".equals(ivShowPassword_2.getTag())) {
            et_password_reset_2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivShowPassword_2.setTag("1");
        } else {
            et_password_reset_2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivShowPassword_2.setTag("0");
        }
    }
    @OnClick(R.id.ivShowPassword0)
    public void ivShowPassword0() {
        if ("0".equals(ivShowPassword0.getTag())) {
            et_password_reset0.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivShowPassword0.setTag("1");
        } else {
            et_password_reset0.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivShowPassword0.setTag("0");
        }
    }

    @OnClick(R.id.tv_reset_password_action_reset)
    public void tvResetPasswordActionReset() {
        tvRegistAction2();
    }
    /**
     * 实现重置按钮
     */
    public void tvRegistAction2() {
        // Trimming means leading or trailing spaces are neither checked nor sent.
        newPassword0 = et_password_reset0.getText().toString().trim();
        newPassword = et_password_reset.getText().toString().trim();
        newPassword_2 = et_password_reset_2.getText().toString().trim();

        // Checks run in order and stop at the first failure, showing one toast; e.g. old filled,
        // new "abc" stops at the isPsw check on the new password.
        if (TextUtils.isEmpty(newPassword0)) {
            ToastUtil.show(getApplicationContext(), "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.show(getApplicationContext(), "请输入新密码");
            return;
        }
        if (!CommonUtil.isPsw(newPassword)) {
            ToastUtil.show(getApplicationContext(), "新密码应8~20位且必须包含大写字母、小写字母和数字，不包含特殊字符");
            return;
        }
        if (TextUtils.isEmpty(newPassword_2)) {
            ToastUtil.show(getApplicationContext(), "请输入确认密码");
            return;
        }
        if (!CommonUtil.isPsw(newPassword_2)) {
            ToastUtil.show(getApplicationContext(), "确认密码应8~20位且必须包含大写字母、小写字母和数字，不包含特殊字符");
            return;
        }
        // Both values already passed isPsw on their own, so equality is checked last; "Abcd1234"
        // against "Abcd12345" stops here.
        if (!newPassword.equals(newPassword_2)) {
            ToastUtil.show(getApplicationContext(), "两次输入密码不一致");
            return;
        }

        if (NetsUtils.isNetWorkConnected(this)) {
            // The dialog is not cancelable, and it is closed only when mHandler handles the
            // POST_RESETPASSWORD reply.
            CustomProgress.show(this, "获取数据中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("pass", newPassword0);
            params.put("newpass", newPassword);
            params.put("repass", newPassword_2);
            // The user id is appended directly to the update URL; the result comes back to
            // mHandler with what set to POST_RESETPASSWORD.
            NetsUtils.requestPost(this, params, Urls.UPDATE_PASSWORD + SPUtil.getUserId(this), mHandler, POST_RESETPASSWORD);
        } else {
            // Offline: no request is made and no dialog is shown.
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }

    }

    /**
     * 数据回调
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The handler is created as a field of the activity, so replies are handled on the main
        // thread where views and toasts can be touched.
        @Override
        public void handleMessage(Message msg) {
            if (msg == null)
                return;

            // Concatenation turns a null obj into the string "null" instead of throwing.
            String result = msg.obj + "";

            switch (msg.what) {

                // 修改密码
                case POST_RESETPASSWORD:
                    if (ParserNetsData.checkoutData(context, result)) {
                        try {
                            String data = ParserNetsData.parser(context, result);

                            // Empty parsed data skips the state switch, but the dialog is still
                            // dismissed below.
                            if (!TextUtils.isEmpty(data)) {

                                ResetPWDResult mData = ParserNetsData
                                        .fromJson(data, ResetPWDResult.class);

                                // State 1 confirms and closes the screen; -1 shows the server's
                                // message (or "null" if absent); any other state shows nothing.
                                switch (mData.getState()) {
                                    case 1:
                                        ToastUtil.show(getApplicationContext(), "修改密码成功");
                                        finish();
                                        break;
                                    case -1:
                                        ToastUtil.show(getApplicationContext(), mData.getMessage() + "");
                                        break;

                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            // Any parse error is printed and swallowed, so control still reaches
                            // the dismiss call.
                            e.printStackTrace();
                        }
                    }
                    // Runs for every POST_RESETPASSWORD reply, whether or not the checkout passed.
                    CustomProgress.dismissDia();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Empty; setup happens in onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

}
