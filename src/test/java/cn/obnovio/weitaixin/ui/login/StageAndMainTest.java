/*
 * Drives the post-registration stage chooser and the main screen through Robolectric. pregnantUser
 * registers a phone, opens SelectStageActivity with the register extra, fills the pregnant form
 * and returns once the screen finishes, and the other tests build on that stored state. Assertions
 * read stored preferences through SPUtils and SPUtil, the next started Intent, and the visible
 * views and fragments. tapTabs takes alternating tab ids and fragment-name suffixes, and after
 * each tap checks that exactly one page shows under fragment_container.
 */
package cn.obnovio.weitaixin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.SelectStageActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

/** Choosing the stage after registering, and the main screen by stage with its start-up calls. */
public class StageAndMainTest extends AppTest {
    /**
     * Phone number of the single pregnant user these tests register; the parent-stage and
     * birthday-wheel tests sign up their own numbers.
     */
    static final String PHONE = "13800138333";

    /** A new user who registered and chose "pregnant" with name, birthday and due date. */
    public static SelectStageActivity pregnantUser(String phone) throws Exception {
        // Registers first, so the stage chooser has a user to attach the stage and profile to.
        signUp(phone);
        // The register extra opens the chooser as the step that follows registration.
        SelectStageActivity s = start(SelectStageActivity.class, new Intent().putExtra("register", true));
        // Choosing pregnant shows the name, birthday and due-date fields; the parent choice uses
        // other field ids and a save button instead of continue.
        click(s, R.id.pregannt_iv);
        type(s, R.id.etName, "王小丽");
        type(s, R.id.et_birthday, "1995年03月04日");
        // Dates are typed in the year-month-day character form, which the assertions read back
        // unchanged.
        type(s, R.id.tvDue, "2027年05月20日");
        click(s, R.id.tvContinue);
        // The chooser finishing signals that the stage was saved; settle then runs the remaining
        // queued work so callers see the stored state.
        waitFor("stage chosen", s::isFinishing);
        settle();
        return s;
    }

    @Test
    public void chooseStagePregnantAfterRegistering() throws Exception {
        SelectStageActivity s = pregnantUser(PHONE);
        // Stage 0 is the pregnant stage and 1 the parenting stage (see the parent case below); the
        // -1 default tells an unset value apart.
        assertEquals(0, SPUtils.getInt(s, SPUtils.CURRENT_STAGE, -1));
        assertEquals("王小丽", SPUtils.getString(s, "regist_username", ""));
        assertEquals("2027年05月20日", SPUtil.getCurrentUserInfo(s).yuchanqi);
        // Read from the application rather than the activity, it returns the intent the finished
        // chooser handed on, which must target MainActivity.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A stored cookie with this prefix shows that the registration session was kept.
        assertTrue(SPUtils.getString(s, "Cookie", "").startsWith("yme__user_login="));

        // The server kept the profile: a fresh password login reads it back.
        LoginActivity login = AccountTest.logIn(PHONE, "abc123");
        // Waits for the stored profile's phone to equal PHONE, so that a profile left over from
        // before this login is not read.
        waitFor("profile from the server", () -> SPUtil.isLogin(login) && PHONE.equals(SPUtil.getCurrentUserInfo(login).getTel()));
        assertEquals("王小丽", SPUtil.getCurrentUserInfo(login).username);
        // personStatus 0 on the server matches the stage 0 stored by the chooser.
        assertEquals(0, SPUtil.getCurrentUserInfo(login).personStatus);
        assertEquals("2027年05月20日", SPUtil.getCurrentUserInfo(login).yuchanqi); // the form the monitor screens parse
    }

    @Test
    public void mainScreenShowsPregnancyTabsAndRunsStartUpCalls() throws Exception {
        pregnantUser(PHONE);
        MainActivity main = start(MainActivity.class);
        settle();
        // For stage 0 the monitor tab row is shown and the growth row is gone; the parent stage
        // swaps them.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_taixin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_taixin_growth).getVisibility());
        // The start-up calls are expected to store these price and points-page values in the
        // preferences.
        assertEquals("9.9", SPUtils.getString(main, "wd_price", ""));
        assertEquals("https://mall.appvendor.example/points/index.html", SPUtils.getString(main, "INTEGRAL_URL", ""));
        // Scans every shown dialog; only an AlertDialog whose title starts like the update prompt
        // fails the test, and a null title passes.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog) {
                CharSequence title = shadowOf((android.app.AlertDialog) d).getTitle();
                assertTrue("no update offered when the versions match", title == null || !title.toString().startsWith("发现新版本"));
            }
        }
    }

    /** Each main tab, tapped as a user taps it, shows its own page: for a pregnant user and for one who signed up as a parent. */
    @Test
    public void eachMainTabShowsItsPageForBothStages() throws Exception {
        // Pregnant stage: home shows YunQiFragment and the monitor tab shows MonitorFragment.
        pregnantUser(PHONE);
        tapTabs(start(MainActivity.class), R.id.btn_home, "YunQiFragment", R.id.btn_ketang, "SecFragment",
                R.id.btn_taixin, "MonitorFragment", R.id.btn_quanzi, "QuanZiFragment", R.id.btn_mine, "NewMineFragment");

        // A second account in the same test, so the parent stage starts from a fresh registration.
        signUp("13800138444");
        SelectStageActivity s = start(SelectStageActivity.class, new Intent().putExtra("register", true));
        // The parent choice fills baby name, gender and birthday, then saves with tvSave rather
        // than tvContinue.
        click(s, R.id.pareting_iv);
        type(s, R.id.etBabyName, "豆豆");
        click(s, R.id.rbBoy);
        type(s, R.id.tvBabyBirthday, "2026年10月01日");
        click(s, R.id.tvSave);
        waitFor("stage chosen", s::isFinishing);
        // Parent stage stores 1.
        assertEquals(1, SPUtils.getInt(s, SPUtils.CURRENT_STAGE, -1));
        assertEquals(MainActivity.class.getName(), next(s).getComponent().getClassName());
        // Parent stage: home shows YuErQiFragment, and btn_taixin_grth with GrowFragment takes the
        // place of the monitor tab.
        tapTabs(start(MainActivity.class), R.id.btn_quanzi, "QuanZiFragment", R.id.btn_home, "YuErQiFragment",
                R.id.btn_ketang, "SecFragment", R.id.btn_mine, "NewMineFragment", R.id.btn_taixin_grth, "GrowFragment");
        // the baby growth picture above the tab row opens the growth tab too
        MainActivity again = start(MainActivity.class);
        settle();
        // Tapping the growth picture should select the growth tab button just as tapping the tab
        // does.
        click(again, R.id.baby_grow_img);
        settle();
        assertTrue(again.findViewById(R.id.btn_taixin_grth).isSelected());
    }

    /** The mother's birthday on the wheels: turning the year off the range's first year keeps the month and day shown. */
    @Test
    public void birthdayWheelsKeepMonthAndDayWhenTheYearTurns() throws Exception {
        // Own number, so this registration does not reuse PHONE.
        signUp("13800138555");
        SelectStageActivity s = start(SelectStageActivity.class, new Intent().putExtra("register", true));
        click(s, R.id.pregannt_iv);
        // Tapping the birthday field opens the wheel dialog; the date is not typed here.
        click(s, R.id.et_birthday);
        // Breadth-first walk of the dialog's views: each ViewGroup appends its children to the
        // same list, and the loop re-reads its size, so nested views are visited too; pickers are
        // collected in visit order, and the view whose text is the confirm label is kept as ok.
        List<View> views = new ArrayList<>();
        views.add(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        View ok = null;
        for (int n = 0; n < views.size(); n++) {
            View v = views.get(n);
            if (v instanceof android.widget.NumberPicker) wheels.add((android.widget.NumberPicker) v);
            else if (v instanceof android.widget.TextView && "确定".contentEquals(((android.widget.TextView) v).getText())) ok = v;
            else if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        // Assumes the first three pickers found are year, month and day, in that order.
        android.widget.NumberPicker year = wheels.get(0), month = wheels.get(1), day = wheels.get(2);
        // NumberPicker.setValue does not notify the listener, so each change is reported by hand:
        // first from the current index to 0, then from 0 to 1.
        for (int to = 0; to < 2; to++) { // to the first year of the range, then one year on
            int from = year.getValue();
            year.setValue(to);
            shadowOf(year).getOnValueChangeListener().onValueChange(year, from, to);
        }
        // Expected text is the year at index 1 plus the month and day the wheels show after the
        // year has turned.
        String shown = year.getDisplayedValues()[1] + month.getDisplayedValues()[month.getValue()] + day.getDisplayedValues()[day.getValue()];
        ok.performClick();
        // Confirming writes exactly that text into the birthday field.
        assertEquals(shown, ((android.widget.TextView) s.findViewById(R.id.et_birthday)).getText().toString());
        java.util.Calendar c = java.util.Calendar.getInstance();
        // If index 0 is 60 years back, index 1 is 59 years back; with the month and day kept, the
        // expected date is today's month and day in that year, zero-padded, e.g. month 3 and day 4
        // give 03月04日.
        c.add(java.util.Calendar.YEAR, -59); // the range starts 60 years back, on today's month and day
        assertEquals(String.format("%d年%02d月%02d日", c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DATE)), shown);
    }

    /** Taps each tab (id, then the simple name the one shown page's class ends with). */
    static void tapTabs(MainActivity main, Object... tabs) throws Exception {
        // Settles before the first tap so that the activity's initial fragments are attached.
        settle();
        // Steps by two through id/name pairs; an odd-length argument list would fail on tabs[i +
        // 1].
        for (int i = 0; i < tabs.length; i += 2) {
            click(main, (Integer) tabs[i]);
            settle();
            List<String> shown = new ArrayList<>();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Pages are switched by hiding, so other tab fragments stay attached; only the
                // unhidden ones in the container count.
                if (f.getId() == R.id.fragment_container && !f.isHidden()) {
                    shown.add(f.getClass().getSimpleName());
                }
            }
            // Exactly one visible page, so a tab that left the previous page showing fails.
            assertEquals(1, shown.size());
            // The message lists the visible pages and the tab's position in the pair list (i / 2).
            assertTrue(shown + " after tapping tab " + i / 2, shown.get(0).endsWith((String) tabs[i + 1]));
            // The tapped tab button must also be marked selected.
            assertTrue(main.findViewById((Integer) tabs[i]).isSelected());
        }
    }
}
