/*
 * Exercises the profile and stage screens for the user that StageAndMainTest.pregnantUser creates:
 * the full pregnancy profile, the due date, the baby registration and the switch to the parenting
 * stage. Each change is checked in the local preferences and then on the server through
 * serverProfile, which logs in again with the password and returns the stored profile. Dates are
 * typed in dash form and come back from the server in the year-month-day character form.
 */
package cn.obnovio.weitaixin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.fragment.NewMineFragment;
import cn.obnovio.weitaixin.ui.login.activity.BabyInfoRegisterActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.login.activity.SetRegistBirthdayAndChildbirthActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.activity.BaoBaoGrownTongjiActivty;
import cn.obnovio.weitaixin.ui.mine.activity.CurrentStatusActivity;
import cn.obnovio.weitaixin.ui.mine.activity.SetYCQActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

/** Completing the pregnancy profile, setting the due date, baby info, switching stage, and the Mine tab after saving the baby. */
public class StatusProfileTest extends AppTest {
    static final String PHONE = "13800138444";

    /** The profile the server holds, read back through a fresh password login. */
    private static UserInfo serverProfile() throws Exception {
        // A fresh login makes the app fetch the profile again; the wait on the phone number makes
        // sure the profile read belongs to PHONE.
        LoginActivity login = AccountTest.logIn(PHONE, "abc123");
        waitFor("profile", () -> SPUtil.isLogin(login) && SPUtil.getCurrentUserInfo(login) != null
                && PHONE.equals(SPUtil.getCurrentUserInfo(login).getTel()));
        // Settles so that the remaining writes of the profile finish before it is returned.
        settle();
        return SPUtil.getCurrentUserInfo(login);
    }

    @Test
    public void completePregnancyProfile() throws Exception {
        StageAndMainTest.pregnantUser(PHONE);
        SetRegistBirthdayAndChildbirthActivity s = start(SetRegistBirthdayAndChildbirthActivity.class);
        type(s, R.id.et_username, "李梅");
        type(s, R.id.et_nickname, "梅子");
        type(s, R.id.et_birthday, "1993-08-15");
        type(s, R.id.et_childbirth, "2027-04-10");
        type(s, R.id.et_card, "A1024");
        click(s, R.id.tv_next);
        // The is_perfect_info flag turning true marks the save as done; the stage stays 0.
        waitFor("profile saved", () -> SPUtils.getBoolean(s, "is_perfect_info", false));
        assertEquals(0, SPUtils.getInt(s, SPUtils.CURRENT_STAGE, -1));
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        UserInfo u = serverProfile();
        assertEquals("李梅", u.username);
        assertEquals("梅子", u.nickName);
        assertEquals("2027年04月10日", u.yuchanqi);
    }

    @Test
    public void setDueDate() throws Exception {
        StageAndMainTest.pregnantUser(PHONE);
        SetYCQActivity s = start(SetYCQActivity.class);
        settle();
        // Typed with dashes, read back from the server in the character form.
        type(s, R.id.tv_yuchanqi, "2027-06-01");
        click(s, R.id.save_feedback);
        waitFor("saved", s::isFinishing);
        assertEquals("2027年06月01日", serverProfile().yuchanqi);
        // the Mine tab names the week once ("孕16+2", not "孕孕16+2")
        TextView week = cn.obnovio.weitaixin.fragment.Screens.host(new NewMineFragment()).findViewById(R.id.pregnant_time);
        // The week text fills in asynchronously, so the test waits for it before matching.
        waitFor("week", () -> week.getText().length() > 0);
        // Accepts 孕N周 or 孕N+D with a single 孕 prefix, so a doubled prefix fails.
        assertTrue(week.getText().toString(), week.getText().toString().matches("孕\\d+(周|\\+\\d)"));
    }

    @Test
    public void unsetDueDateIsNotSaved() throws Exception {
        // Registered only, with no stage chosen, so there is no due date and the placeholder
        // shows.
        signUp("13800138445");
        SetYCQActivity s = start(SetYCQActivity.class);
        TextView date = s.findViewById(R.id.tv_yuchanqi);
        waitFor("placeholder", () -> "去设置".equals(date.getText().toString()));
        click(s, R.id.save_feedback);
        // Saving the placeholder is refused with a toast, and the screen stays open.
        assertEquals("预产期不能为空", lastToast());
        assertTrue(!s.isFinishing());
    }

    @Test
    public void babyBornSwitchesToParenting() throws Exception {
        StageAndMainTest.pregnantUser(PHONE);
        // Started before the stage changes, so the later tapTabs calls check how this same
        // instance reacts.
        MainActivity main = start(MainActivity.class);
        CurrentStatusActivity status = start(CurrentStatusActivity.class);
        settle();
        // With no baby stored, the parenting choice opens baby registration instead of switching
        // stage.
        click(status, R.id.iv_yuer);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("no baby yet: enter it first", BabyInfoRegisterActivity.class.getName(), i.getComponent().getClassName());

        BabyInfoRegisterActivity baby = start(BabyInfoRegisterActivity.class);
        settle();
        type(baby, R.id.et_baby_nick_name, "豆豆");
        type(baby, R.id.tv_baby_birth_register, "2026年11月20日");
        ((RadioButton) baby.findViewById(R.id.rb_prince)).setChecked(true);
        click(baby, R.id.tv_baby_save);
        waitFor("baby saved", baby::isFinishing);
        // The save toast is checked only after the screen has finished.
        assertEquals("保存成功", lastToast());
        // still pregnant: the first tap on 我的 after saving the baby shows the Mine page
        StageAndMainTest.tapTabs(main, R.id.btn_mine, "NewMineFragment");
        // the birth announcement (nothing starts it) sums up the pregnancy: due 2027-05-20, born 2026-11-20
        BaoBaoGrownTongjiActivty born = start(BaoBaoGrownTongjiActivty.class);
        // The announcement text loads asynchronously; the test waits for it before checking the
        // day count.
        waitFor("announcement", () -> "豆豆出生啦".equals(((TextView) born.findViewById(R.id.gxbm)).getText().toString()));
        assertEquals("孕育之旅 99 天", ((TextView) born.findViewById(R.id.tv_yuncheng)).getText().toString());

        // A second status screen now reads the saved baby, so tapping parenting switches the stage
        // this time.
        CurrentStatusActivity again = start(CurrentStatusActivity.class);
        settle();
        assertEquals("豆豆", SPUtil.getCurrentBabyInfo(again).babyName);
        click(again, R.id.iv_yuer);
        // The stage switch is written asynchronously, so the test waits until it reads 1.
        waitFor("parenting stage", () -> SPUtils.getInt(again, SPUtils.CURRENT_STAGE, -1) == 1);
        // the pregnancy stage's pages are gone: the growth tab's page is the only one under the tabs
        StageAndMainTest.tapTabs(main, R.id.btn_taixin_grth, "GrowFragment");
        // The server's personStatus follows the switch to 1.
        assertEquals(1, serverProfile().personStatus);
        // Only the date prefix is compared, so any suffix on the stored birthday is ignored.
        assertTrue(SPUtil.getCurrentBabyInfo(again).babyBirthday.startsWith("2026-11-20"));
    }
}
