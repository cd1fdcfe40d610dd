package cn.obnovio.weitaixin.ui.main;

import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.utils.SPUtil;

/** Base of the Q&A / circle tests: a user registered, then logged in with the password (which stores the user's profile). */
public abstract class LoggedInTest extends AppTest {
    protected static String logIn(String phone) throws Exception {
        signUp(phone);
        logInAgain(phone);
        return SPUtil.getUserId(RuntimeEnvironment.getApplication());
    }
}
