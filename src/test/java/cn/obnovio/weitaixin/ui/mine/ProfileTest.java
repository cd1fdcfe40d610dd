/*
 * Edits the signed-up user's profile fields in NewWoInformationActivity and checks three outcomes.
 * Saved values show again on a fresh screen, an emergency phone that is not a valid mobile number
 * is refused with a toast, and the back key after an edit leaves the screen open.
 */
package cn.obnovio.weitaixin.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.NewWoInformationActivity;

/** Edit my profile (name, nickname, emergency contact) in NewWoInformationActivity. */
public class ProfileTest extends AppTest {
    static final String PHONE = "13900006003";

    @Test
    public void savedProfileIsShownNextTime() throws Exception {
        signUp(PHONE);
        NewWoInformationActivity info = start(NewWoInformationActivity.class);
        // The user's phone number appearing in its field shows that the profile has loaded, so
        // typing starts only after that.
        waitFor("profile loaded", () -> PHONE.equals(MineScreens.text(info.getWindow().getDecorView(), R.id.tv_phone_number)));
        type(info, R.id.tv_wo_head_name, "李小红");
        type(info, R.id.et_nickname, "小红妈妈");
        type(info, R.id.et_link_phone, "13900006099");
        click(info, R.id.tvSave);
        // Saving finishes the activity, so finishing is the sign that the save went through.
        waitFor("saved", info::isFinishing);

        // A new instance loads the profile again instead of reusing the first screen's fields.
        NewWoInformationActivity again = start(NewWoInformationActivity.class);
        waitFor("profile loaded", () -> PHONE.equals(MineScreens.text(again.getWindow().getDecorView(), R.id.tv_phone_number)));
        assertEquals("小红妈妈", MineScreens.text(again.getWindow().getDecorView(), R.id.et_nickname));
        assertEquals("李小红", MineScreens.text(again.getWindow().getDecorView(), R.id.tv_wo_head_name));
        assertEquals("13900006099", MineScreens.text(again.getWindow().getDecorView(), R.id.et_link_phone));
    }

    @Test
    public void wrongEmergencyPhoneIsRefused() throws Exception {
        signUp(PHONE);
        NewWoInformationActivity info = start(NewWoInformationActivity.class);
        waitFor("profile loaded", () -> PHONE.equals(MineScreens.text(info.getWindow().getDecorView(), R.id.tv_phone_number)));
        type(info, R.id.tv_wo_head_name, "李小红");
        // Five digits is not a valid mobile number, so saving stops at this check.
        type(info, R.id.et_link_phone, "12345");
        click(info, R.id.tvSave);
        assertEquals("请输入正确的手机号", lastToast());
        // The screen stays open after the refusal.
        assertFalse(info.isFinishing());
    }

    @Test
    public void backKeyAfterAnEditKeepsTheScreen() throws Exception {
        signUp(PHONE);
        NewWoInformationActivity info = start(NewWoInformationActivity.class);
        android.view.View root = info.getWindow().getDecorView();
        waitFor("profile loaded", () -> PHONE.equals(MineScreens.text(root, R.id.tv_phone_number)));
        type(info, R.id.et_nickname, "小红妈妈");
        // Down and up are sent as a pair, the way a real key press delivers them.
        for (int action : new int[]{android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            info.dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
        }
        assertFalse(info.isFinishing());   // the leave prompt is up, the edit is not lost
    }
}
