/*
 * Walks the account cancellation dialogs in order: notice, agreement, SMS code and confirmation,
 * each read as the latest dialog right after the click that opens it. The test then checks what
 * cancelling did: MainActivity logs out when it starts, and logging in with the old password is
 * refused as an unregistered phone.
 */
package cn.obnovio.weitaixin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.mine.activity.SetSystemActivity;
import cn.obnovio.weitaixin.utils.SPUtil;

/** Cancel the account from the settings (agreement, SMS identity check, confirmation). */
public class CancelAccountTest extends AppTest {
    static final String PHONE = "13800138155";

    private static Dialog dialog() {
        // Only the most recent dialog is returned, so every step has to read it right after the
        // click that opens it.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cancelAccountThenMainLogsOutAndLoginIsRefused() throws Exception {
        signUp(PHONE);
        LoginActivity login = AccountTest.logIn(PHONE, "abc123");
        waitFor("logged in", () -> SPUtil.isLogin(login) && SPUtil.getCurrentUserInfo(login) != null);
        settle();

        SetSystemActivity set = start(SetSystemActivity.class);
        click(set, R.id.rl_clear_account);
        waitFor("cancellation notice", () -> dialog() != null && dialog().findViewById(R.id.tv_clear) != null);
        // The notice's latter_return button leads on to the agreement dialog.
        dialog().findViewById(R.id.latter_return).performClick();
        Dialog agreement = dialog();
        agreement.findViewById(R.id.rv_agree_register).performClick();
        agreement.findViewById(R.id.tv_next).performClick();
        Dialog sms = dialog();
        // The code from sign-up is kept, so the wait below can tell when a new code has been sent.
        String signUpCode = admin("sms?mobile=" + PHONE);
        sms.findViewById(R.id.tv_code).performClick();
        waitFor("sms code", () -> !signUpCode.equals(admin("sms?mobile=" + PHONE)));
        ((TextView) sms.findViewById(R.id.et_code)).setText(admin("sms?mobile=" + PHONE));
        sms.findViewById(R.id.tv_next).performClick();
        // The identity check has passed once a new dialog replaces the SMS dialog.
        waitFor("identity checked", () -> dialog() != sms);
        Dialog confirm = dialog();
        confirm.findViewById(R.id.rv_agree_register).performClick();
        // On the confirm dialog, latter_return sends the cancellation after the agreement is
        // ticked.
        confirm.findViewById(R.id.latter_return).performClick();
        waitFor("cancelled", () -> "注销成功".equals(lastToast()));

        // Still logged in on this phone: the main screen asks the server at start and logs out.
        MainActivity main = start(MainActivity.class);
        waitFor("logged out at start", () -> !SPUtil.isLogin(main));
        assertEquals("", SPUtil.getUserId(main));

        LoginActivity again = AccountTest.logIn(PHONE, "abc123");
        // The server now treats the phone as unregistered, so the password login fails with this
        // toast.
        waitFor("refusal", () -> "该手机号未注册".equals(lastToast()));
        assertFalse(SPUtil.isLogin(again));
    }
}
