package cn.obnovio.weitaixin.ui.quanzi;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.ui.main.LoggedInTest;
import cn.obnovio.weitaixin.ui.main.QuanZiFatieActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

/** Tests with two users: switching the app (and its forum session) from one registered user to another. */
public abstract class Users extends LoggedInTest {
    /** Logs the registered user in again through LoginActivity, then opens the forum session anew (the composer does it). */
    protected static String switchTo(String phone) throws Exception {
        logInAgain(phone);
        forumSession();
        return SPUtil.getUserId(RuntimeEnvironment.getApplication());
    }

    /** Drops the stored forum session and lets the composer log the current user in to the forum. */
    protected static void forumSession() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (String k : new String[]{"Cookie", "yme__user_login", "yme__Session"}) {
            SPUtils.putString(app, k, "");
        }
        QuanZiFatieActivity f = start(QuanZiFatieActivity.class, new Intent(app, QuanZiFatieActivity.class)
                .putExtra("group_id", "1").putExtra("group_name", "孕期交流"));
        waitFor("forum session", () -> SPUtil.getUserId(app).equals(SPUtils.getString(f, "yme__user_login", "")));
        f.finish();
    }
}
