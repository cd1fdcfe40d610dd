package cn.obnovio.weitaixin.ui.main;

import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.utils.SPUtil;

/** Base of the Q&A / circle tests: a user registered, then logged in with the password (which stores the user's profile). */
public abstract class LoggedInTest extends AppTest {
    protected static String logIn(String phone) throws Exception {
        signUp(phone);
        SPUtil.setLogin(RuntimeEnvironment.getApplication(), false);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_number_login, phone);
        type(login, R.id.et_password_login, "abc123");
        click(login, R.id.rv_agree_register);
        click(login, R.id.tv_login_action);
        waitFor("logged in", () -> SPUtil.isLogin(login) && SPUtil.getCurrentUserInfo(login) != null);
        settle();
        return SPUtil.getUserId(login);
    }
}
