/*
 * Covers the message centre end to end against the server, switching between two accounts with the
 * signUp, logIn, logInAgain and switchTo helpers it inherits. A mother is given a due date about
 * thirty weeks along. The tests then open MessageNotificationActivity and follow each entry into
 * the screen it starts. They check reminder rows, the unread dot on a family member's growth
 * share, forum reply counts and deletions, and the follower list. Reopening a screen as a new
 * activity instance is how each test checks that a read or deleted state lasted beyond the screen
 * that made it.
 */
package cn.obnovio.weitaixin.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.fragment.Screens;
import cn.obnovio.weitaixin.ui.BabyGrowthDetailsActivity;
import cn.obnovio.weitaixin.ui.main.GrowthRecordEditActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.QuanZiFatieActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.MessageFollowActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.MessageFollowListAdapter;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiDetailActivity;
import cn.obnovio.weitaixin.ui.quanzi.Users;
import cn.obnovio.weitaixin.ui.mine.activity.SetYCQActivity;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/**
 * The message centre opens the pregnancy reminders, worked out by the server from the due date, and the family's
 * shares; its forum messages are marked read and deleted, and its new-followers row lists who followed me.
 */
public class MessageCentreTest extends Users {
    static final String PHONE = "13900005103";

    static final String FAMILY_PHONE = "13900005131";

    /** A new user whose due date makes today about week 30. */
    private static String dueAtWeek30(String phone) throws Exception {
        String uid = signUp(phone);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_YEAR, 10 * 7 + 3);
        SetYCQActivity ycq = start(SetYCQActivity.class);
        settle();
        type(ycq, R.id.tv_yuchanqi, new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(due.getTime()));
        click(ycq, R.id.save_feedback);
        waitFor("due date saved", () -> "保存成功".equals(lastToast()));
        return uid;
    }

    @Test
    public void pregnancyRemindersFollowTheDueDate() throws Exception {
        String mum = dueAtWeek30(PHONE);

        MessageNotificationActivity centre = start(MessageNotificationActivity.class);
        click(centre, R.id.tv_msg_noti_pregnancy);
        Intent open = next(centre);
        assertEquals(PregnancyRemindActivity.class.getName(), open.getComponent().getClassName());
        PregnancyRemindActivity remind = start(PregnancyRemindActivity.class, open);
        waitFor("reminders shown", () -> Screens.shows(remind.getWindow().getDecorView(), "第五次产检提醒"));
        // Seeing the fifth checkup but not the sixth is the check that the list depends on the due
        // date just saved.
        assertFalse(Screens.shows(remind.getWindow().getDecorView(), "第六次产检提醒"));

        // a family member writes in the baby's diary: the share shows unread, and is read once opened
        signUp(FAMILY_PHONE);
        logInAgain(FAMILY_PHONE);
        // Pointing baby_userId at the mother's id makes the family member's record go into her
        // baby's diary.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "baby_userId", mum);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "share.png");
        // An 8×8 PNG written to the cache directory gives the edit screen a real image file for
        // its imgPath extra.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GrowthRecordEditActivity edit = start(GrowthRecordEditActivity.class, new Intent().putExtra("userid", mum)
                .putExtra("sendName", "爸爸").putExtra("isTake", true).putExtra("imgPath", photo.getAbsolutePath()));
        settle();
        click(edit, R.id.rl_slected_quanzi);
        type(edit, R.id.et_baobao_title, "第一次抬头");
        type(edit, R.id.et_words_input, "宝宝会抬头了");
        type(edit, R.id.et_height, "55");
        type(edit, R.id.et_weight, "5.2");
        click(edit, R.id.tv_save);
        waitFor("record saved", () -> "保存成功".equals(lastToast()));

        // Back as the mother, the message centre opened earlier is reused to start the shares
        // screen.
        logInAgain(PHONE);
        click(centre, R.id.tv_msg_noti_share);
        MessageImageEnjoyActivity shares = start(MessageImageEnjoyActivity.class, next(centre));
        View list = shares.getWindow().getDecorView();
        waitFor("share shown", () -> Screens.shows(list, "分享了成长记录：第一次抬头"));
        // A visible red_point marks the share as unread before it is opened.
        assertEquals(View.VISIBLE, list.findViewById(R.id.red_point).getVisibility());
        assertTrue(Screens.clickRow(list, "分享了成长记录：第一次抬头"));
        assertEquals(BabyGrowthDetailsActivity.class.getName(), next(shares).getComponent().getClassName());
        settle();
        // A new shares screen is started after the click so the red point is read fresh; it must
        // now be gone.
        MessageImageEnjoyActivity again = start(MessageImageEnjoyActivity.class);
        waitFor("share read", () -> Screens.shows(again.getWindow().getDecorView(), "第一次抬头")
                && again.findViewById(R.id.red_point).getVisibility() == View.GONE);
    }

    @Test
    public void aDeletedReminderStaysDeleted() throws Exception {
        // Both accounts get the same due date, the other one first, so the deletion below is made
        // while another user holds the same reminders.
        dueAtWeek30(FAMILY_PHONE);  // another user gets the same reminders
        dueAtWeek30(PHONE);
        PregnancyRemindActivity remind = start(PregnancyRemindActivity.class);
        waitFor("reminders shown", () -> Screens.shows(remind.getWindow().getDecorView(), "第五次产检提醒"));
        ((SwipeMenuListView) remind.findViewById(R.id.hd_list)).onMenuItemClick(0, null, 0);  // the newest row
        waitFor("deleted", () -> "删除成功！".equals(lastToast()));

        PregnancyRemindActivity again = start(PregnancyRemindActivity.class);
        waitFor("reminders again", () -> Screens.shows(again.getWindow().getDecorView(), "第四次产检提醒"));
        // A fresh screen lists the fourth reminder but no longer the fifth, so the deletion
        // outlasts the screen that made it.
        assertFalse(Screens.shows(again.getWindow().getDecorView(), "第五次产检提醒"));
    }

    /**
     * Native graphics mode makes drawing the window into a bitmap produce real pixels, which the
     * tab-bar dot check below compares.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void forumMessagesAreReadAndDeletedAndNewFollowersListed() throws Exception {
        String mum = logIn(PHONE);
        forumSession();
        QuanZiFatieActivity post = start(QuanZiFatieActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QuanZiFatieActivity.class).putExtra("group_id", "1").putExtra("group_name", "孕期交流"));
        ((EditText) cn.obnovio.weitaixin.ui.main.Screens.find(post, R.id.content)).setText("三十周了，大家都准备了哪些待产用品");
        click(post, R.id.send);
        // The post screen finishing is taken as the sign that publishing went through.
        waitFor("post published", post::isFinishing);

        // another mother comments on the post and follows its author
        String fan = logIn(FAMILY_PHONE);
        forumSession();
        QuanZiDetailActivity d = start(QuanZiDetailActivity.class, new Intent().putExtra("tiethreadid", "30001"));
        waitFor("post shown", () -> cn.obnovio.weitaixin.ui.main.Screens.shows(d, "大家都准备了哪些待产用品"));
        type(d, R.id.reply_content, "我准备了产褥垫和吸奶器");
        click(d, R.id.tv_send);
        settle();
        PersonActivity her = start(PersonActivity.class, new Intent().putExtra("user_id", mum));
        settle();
        click(her, R.id.follow);
        waitFor("followed", () -> "关注成功".equals(lastToast()));

        // Back to the first account, which now has one unread reply and one new follower.
        switchTo(PHONE);
        // the Mine tab's 消息 entry counts the unread reply
        View mine = Screens.host(new cn.obnovio.weitaixin.fragment.NewMineFragment()).findViewById(R.id.msgCount);
        waitFor("unread counted", () -> mine.getVisibility() == View.VISIBLE && "1".equals(((android.widget.TextView) mine).getText().toString()));
        // and the tab bar's dot beside 我的 reaches the screen, drawn over the tab's button
        ImageView dot = start(MainActivity.class).findViewById(R.id.new_msg_red_iv);
        waitFor("dot shown", () -> dot.getVisibility() == View.VISIBLE);
        // The whole window is drawn into a bitmap, and the pixel at the dot's centre is compared
        // with pixel (12, 12) of the dot's own image; if another view were drawn over the dot, the
        // two would differ. For a dot at window position (x, y), the pixel read is (x + width / 2,
        // y + height / 2).
        Bitmap screen = Bitmap.createBitmap(dot.getRootView().getWidth(), dot.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        dot.getRootView().draw(new Canvas(screen));
        int[] at = new int[2];
        dot.getLocationInWindow(at);
        assertEquals(((BitmapDrawable) dot.getDrawable()).getBitmap().getPixel(12, 12),
                screen.getPixel(at[0] + dot.getWidth() / 2, at[1] + dot.getHeight() / 2));
        MessageNotificationActivity centre = start(MessageNotificationActivity.class);
        waitFor("forum message unread", () -> cn.obnovio.weitaixin.ui.main.Screens.shows(centre, "我准备了产褥垫和吸奶器")
                && centre.findViewById(R.id.msg_count).getVisibility() == View.VISIBLE);
        ListView forum = centre.findViewById(R.id.lv_msg_noti_forum);
        // Tapping the first forum row opens the reply list, and having opened it is what the new
        // screen below checks as read.
        forum.performItemClick(forum.getChildAt(0), 0, 0);
        assertEquals(TieZiReplyListActivity.class.getName(), next(centre).getComponent().getClassName());
        settle();
        MessageNotificationActivity again = start(MessageNotificationActivity.class);
        waitFor("forum message read", () -> cn.obnovio.weitaixin.ui.main.Screens.shows(again, "我准备了产褥垫和吸奶器")
                && again.findViewById(R.id.msg_count).getVisibility() == View.GONE);
        ((SwipeMenuListView) again.findViewById(R.id.lv_msg_noti_forum)).onMenuItemClick(0, null, 0);
        waitFor("deleted", () -> "删除成功！".equals(lastToast()));
        waitFor("gone", () -> !cn.obnovio.weitaixin.ui.main.Screens.shows(again, "我准备了产褥垫和吸奶器"));
        // A newly started centre must also lack the reply, so the deletion is more than a row
        // removed from one screen.
        assertFalse(cn.obnovio.weitaixin.ui.main.Screens.shows(start(MessageNotificationActivity.class), "我准备了产褥垫和吸奶器"));

        // the follower rows animate a GifDrawable, whose native library Robolectric lacks: the screen runs unshown
        click(again, R.id.tv_msg_noti_follow);
        ActivityController<MessageFollowActivity> c = Robolectric.buildActivity(MessageFollowActivity.class, next(again));
        EasyRecyclerView list = c.create().start().resume().get().findViewById(R.id.list_view);
        // Exactly one follower row is expected, and its toUserId must be the second account's id.
        waitFor("new follower", () -> ((MessageFollowListAdapter) list.getAdapter()).getCount() == 1
                && fan.equals(((MessageFollowListAdapter) list.getAdapter()).getItem(0).getToUserId()));
        // The controller built by hand is taken through pause, stop and destroy, so the screen's
        // lifecycle is closed.
        c.pause().stop().destroy();
    }
}
