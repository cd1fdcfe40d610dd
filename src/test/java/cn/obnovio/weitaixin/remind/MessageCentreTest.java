package cn.obnovio.weitaixin.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.fragment.Screens;
import cn.obnovio.weitaixin.ui.mine.activity.SetYCQActivity;

/** Job M5: the message centre opens the pregnancy reminders, worked out by the server from the due date. */
public class MessageCentreTest extends AppTest {
    static final String PHONE = "13900005103";

    @Test
    public void pregnancyRemindersFollowTheDueDate() throws Exception {
        signUp(PHONE);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_YEAR, 10 * 7 + 3); // about week 30 today
        SetYCQActivity ycq = start(SetYCQActivity.class);
        settle();
        type(ycq, R.id.tv_yuchanqi, new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(due.getTime()));
        click(ycq, R.id.save_feedback);
        waitFor("due date saved", () -> "保存成功".equals(lastToast()));

        MessageNotificationActivity centre = start(MessageNotificationActivity.class);
        click(centre, R.id.tv_msg_noti_pregnancy);
        Intent open = next(centre);
        assertEquals(PregnancyRemindActivity.class.getName(), open.getComponent().getClassName());
        PregnancyRemindActivity remind = start(PregnancyRemindActivity.class, open);
        waitFor("reminders shown", () -> Screens.shows(remind.getWindow().getDecorView(), "第五次产检提醒"));
        assertFalse(Screens.shows(remind.getWindow().getDecorView(), "第六次产检提醒"));
    }
}
