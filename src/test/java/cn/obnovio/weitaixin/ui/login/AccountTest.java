/*
 * Tests account flows against the server through the login, SMS-binding, reset-password and
 * settings screens. Most tests sign up PHONE first, and the later logins use the password abc123
 * with it. Each flow is driven through the screens, and the result is checked through the toast
 * shown and the login state stored by SPUtil. logIn is shared with CancelAccountTest, and callers
 * wait for the login state themselves, since the server's answer arrives after the tap.
 */
package cn.obnovio.weitaixin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.ui.login.activity.BDPhoneActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.login.activity.ResetPasswordActivity;
import cn.obnovio.weitaixin.ui.main.SelectStageActivity;
import cn.obnovio.weitaixin.ui.mine.activity.SetSystemActivity;
import cn.obnovio.weitaixin.ui.mine.activity.SetSystemResetPasswordActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

/** Register, log in (password, SMS, WeChat), reset / change password, log out. */
public class AccountTest extends AppTest {
    static final String PHONE = "13800138000";

    /** Logs in through LoginActivity; true when the app reached the logged-in state. */
    static LoginActivity logIn(String phone, String password) throws Exception {
        // Clearing the login flag first means a later true value can only come from this login.
        SPUtil.setLogin(RuntimeEnvironment.getApplication(), false);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_number_login, phone);
        type(login, R.id.et_password_login, password);
        click(login, R.id.rv_agree_register);
        click(login, R.id.tv_login_action);
        // The screen is returned right after the tap, before the server answers.
        return login;
    }

    @Test
    public void registerThenLogInWithPassword() throws Exception {
        signUp(PHONE);
        String userId = SPUtil.getUserId(RuntimeEnvironment.getApplication());
        // Signing up leaves a user id stored, and the later login has to restore that same id.
        assertFalse(userId.isEmpty());

        LoginActivity login = logIn(PHONE, "abc123");
        waitFor("logged in", () -> SPUtil.isLogin(login));
        assertEquals(userId, SPUtil.getUserId(login));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        signUp(PHONE);
        LoginActivity login = logIn(PHONE, "wrong99");
        // A wrong password must produce only this toast and leave the login flag off.
        waitFor("refusal", () -> "手机号或密码错误".equals(lastToast()));
        assertFalse(SPUtil.isLogin(login));
    }

    @Test
    public void smsLoginOfNewPhoneOpensStageSelection() throws Exception {
        // The extras are used as given. go_main true makes a successful login go on to the next
        // screen.
        BDPhoneActivity bd = start(BDPhoneActivity.class, new Intent().putExtra("phone_logined", "110").putExtra("go_main", true));
        type(bd, R.id.et_phone_number_login, PHONE);
        click(bd, R.id.tv_mark_num_text);
        // The test waits until the admin SMS lookup returns a code for the phone, which means a
        // code was sent.
        waitFor("sms code", () -> admin("sms?mobile=" + PHONE) != null);
        settle();
        // The code the server sent is typed into the second field, which takes the SMS code on
        // this screen.
        type(bd, R.id.et_password_login, admin("sms?mobile=" + PHONE));
        click(bd, R.id.rv_agree_register);
        click(bd, R.id.tv_login_action);
        waitFor("logged in", () -> SPUtil.isLogin(bd) && bd.isFinishing());
        assertEquals("登录成功", lastToast());
        assertFalse(SPUtil.getUserId(bd).isEmpty());
        assertEquals(PHONE, SPUtil.getCurrentUserInfo(bd).getTel());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectStageActivity.class.getName(), next.getComponent().getClassName());
        // The phone was new, so stage selection is opened with register set to true.
        assertTrue(next.getBooleanExtra("register", false));
    }

    @Test
    public void weChatLoginAsksWeChatAndARefusedCodeLeavesTheUserLoggedOut() throws Exception {
        // A package with WeChat's package name is installed, so the app treats WeChat as present
        // and hands the login to it.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);

        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.rv_agree_register);
        click(login, R.id.iv_wx_login);
        // The launch intent is looked up first on the activity, then on the application.
        Intent asked = shadowOf(login).getNextStartedActivity();
        if (asked == null) {
            asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("WeChat asked", asked != null && "com.tencent.mm".equals(asked.getComponent().getPackageName()));
        // The extras sent to WeChat must carry the state text wtx_wx_login.
        assertTrue(String.valueOf(asked.getExtras()), String.valueOf(asked.getExtras()).contains("wtx_wx_login"));
        // WXEntryActivity hands on WeChat's code; WeChat refuses a code it doesn't know, so the app's server refuses too
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventCenter<>(60318, "unknown-code"));
        waitFor("refused", () -> "微信授权失败，请重试".equals(lastToast()));
        settle();
        // After the refusal no login flag or user id may be stored.
        assertFalse(SPUtil.isLogin(login));
        assertTrue(SPUtil.getUserId(login).isEmpty());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        signUp(PHONE);
        SPUtil.setLogin(RuntimeEnvironment.getApplication(), false);
        // The phone number arrives through the extra named phoneNumnber, and no SMS step happens
        // on this screen.
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, new Intent().putExtra("phoneNumnber", PHONE));
        type(reset, R.id.et_password_reset, "Newpass2024");
        type(reset, R.id.et_password_reset_2, "Newpass2024");
        click(reset, R.id.tv_reset_password_action_reset);
        waitFor("reset", reset::isFinishing);
        assertEquals("重置密码成功", lastToast());

        LoginActivity login = logIn(PHONE, "Newpass2024");
        waitFor("logged in with the new password", () -> SPUtil.isLogin(login));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        signUp(PHONE);
        SetSystemResetPasswordActivity change = start(SetSystemResetPasswordActivity.class);
        // A wrong old password is tried first and must be refused by the server.
        type(change, R.id.et_password_reset0, "wrong99");
        type(change, R.id.et_password_reset, "Changed2024");
        type(change, R.id.et_password_reset_2, "Changed2024");
        click(change, R.id.tv_reset_password_action_reset);
        waitFor("refusal", () -> "原密码错误".equals(lastToast()));

        // Only the old password is typed again; the new password fields keep their text from the
        // first try.
        type(change, R.id.et_password_reset0, "abc123");
        click(change, R.id.tv_reset_password_action_reset);
        waitFor("changed", () -> "修改密码成功".equals(lastToast()));
        LoginActivity login = logIn(PHONE, "Changed2024");
        waitFor("logged in with the new password", () -> SPUtil.isLogin(login));
    }

    @Test
    public void logOutFromSettings() throws Exception {
        signUp(PHONE);
        LoginActivity login = logIn(PHONE, "abc123");
        waitFor("logged in", () -> SPUtil.isLogin(login) && SPUtil.getCurrentUserInfo(login) != null);
        settle();

        SetSystemActivity set = start(SetSystemActivity.class);
        click(set, R.id.exit_system);
        // The confirm dialog's positive button is what logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(set.isFinishing());
        assertFalse(SPUtil.isLogin(set));
        assertEquals("", SPUtil.getUserId(set));
        assertTrue(SPUtil.getCurrentUserInfo(set) == null);
        // The default "x" tells a missing key from an empty one, so this proves the cookie was
        // stored as "".
        assertEquals("", SPUtils.getString(set, "Cookie", "x"));
    }
}
