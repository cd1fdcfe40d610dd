package cn.obnovio.weitaixin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.login.activity.RegistActivity;
import cn.obnovio.weitaixin.utils.SPUtil;

/** Jobs A4 (register with phone and SMS code) and A5 (log in with phone and password). */
public class AccountTest extends AppTest {
    static final String PHONE = "13800138000";

    static void register(String phone, String password) throws Exception {
        RegistActivity r = start(RegistActivity.class);
        type(r, R.id.et_regist_phone, phone);
        click(r, R.id.tv_regist_get_code);
        waitFor("sms code", () -> admin("sms?mobile=" + phone) != null);
        type(r, R.id.et_regist_code, admin("sms?mobile=" + phone));
        type(r, R.id.et_regist_password, password);
        ((CheckBox) r.findViewById(R.id.cb_regist_agree)).setChecked(true);
        click(r, R.id.tv_regist_action);
        waitFor("registered", () -> SPUtil.isLogin(r));
    }

    @Test
    public void registerThenLogInWithPassword() throws Exception {
        register(PHONE, "abc123");
        String userId = SPUtil.getUserId(RuntimeEnvironment.getApplication());
        assertFalse(userId.isEmpty());
        SPUtil.setLogin(RuntimeEnvironment.getApplication(), false);

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_number_login, PHONE);
        type(login, R.id.et_password_login, "abc123");
        click(login, R.id.rv_agree_register);
        click(login, R.id.tv_login_action);
        waitFor("logged in", () -> SPUtil.isLogin(login));
        assertEquals(userId, SPUtil.getUserId(login));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        register(PHONE, "abc123");
        SPUtil.setLogin(RuntimeEnvironment.getApplication(), false);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_number_login, PHONE);
        type(login, R.id.et_password_login, "wrong99");
        click(login, R.id.rv_agree_register);
        click(login, R.id.tv_login_action);
        waitFor("refusal", () -> "手机号或密码错误".equals(lastToast()));
        assertFalse(SPUtil.isLogin(login));
    }
}
