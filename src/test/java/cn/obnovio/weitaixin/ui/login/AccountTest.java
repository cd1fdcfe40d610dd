package cn.obnovio.weitaixin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.utils.SPUtil;

/** Jobs A4 (register with phone and SMS code) and A5 (log in with phone and password). */
public class AccountTest extends AppTest {
    static final String PHONE = "13800138000";

    @Test
    public void registerThenLogInWithPassword() throws Exception {
        signUp(PHONE);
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
        signUp(PHONE);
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
