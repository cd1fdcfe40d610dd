package cn.obnovio.weitaixin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.BabyGrowthDetailsActivity;
import cn.obnovio.weitaixin.ui.login.activity.BabyInfoRegisterActivity;
import cn.obnovio.weitaixin.ui.main.GrowthRecordEditActivity;
import cn.obnovio.weitaixin.ui.yuerTools.BabyRecordsTest;

/** The growth diary tab (list, header, family, intimacy, albums), creating a growth record with a photo, and commenting on a record. */
public class GrowthTest extends AppTest {
    static final String PHONE = "13900005101";

    private static String photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "baby.png");
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** A new user, logged in again with the password so that the app holds the full user info. */
    private static String user() throws Exception {
        String uid = signUp(PHONE);
        logInAgain(PHONE);
        return uid;
    }

    /** The record editor with one photo taken, "share to circle" switched off. */
    private static GrowthRecordEditActivity editor(String uid) throws Exception {
        GrowthRecordEditActivity edit = start(GrowthRecordEditActivity.class, new Intent().putExtra("userid", uid)
                .putExtra("sendName", "妈妈").putExtra("isTake", true).putExtra("imgPath", photo()));
        settle();
        waitFor("circle offered for sharing", () -> Screens.shows(edit.getWindow().getDecorView(), "孕期交流"));
        click(edit, R.id.rl_slected_quanzi);
        return edit;
    }

    /** A record (title, text, height, weight) saved through the editor, which then closes. */
    private static void record(String uid, String title, String words, String height, String weight) throws Exception {
        GrowthRecordEditActivity edit = editor(uid);
        type(edit, R.id.et_baobao_title, title);
        type(edit, R.id.et_words_input, words);
        type(edit, R.id.et_height, height);
        type(edit, R.id.et_weight, weight);
        Thread.sleep(1100); // the save button ignores taps closer than the double-click guard
        click(edit, R.id.tv_save);
        waitFor("saved", edit::isFinishing);
    }

    @Test
    public void savedRecordShowsInTheDiary() throws Exception {
        String uid = user();
        record(uid, "第一次翻身", "今天宝宝自己翻身了", "60", "6.5");
        assertEquals("保存成功", lastToast());
        // a second record of the same day: the diary lists both under one date
        record(uid, "第一次笑出声", "宝宝咯咯笑了", "60", "6.5");

        FragmentActivity tab = Screens.host(BabyGrowthFragment.getInstance(uid, uid, "妈妈"));
        waitFor("record in the diary", () -> Screens.shows(tab.getWindow().getDecorView(), "今天宝宝自己翻身了"));
        assertTrue(Screens.shows(tab.getWindow().getDecorView(), "宝宝咯咯笑了"));
    }

    @Test
    public void growthTabShowsHeaderFamilyIntimacyAndAlbum() throws Exception {
        String uid = user();
        BabyInfoRegisterActivity baby = start(BabyInfoRegisterActivity.class);
        settle();
        type(baby, R.id.et_baby_nick_name, "豆豆");
        type(baby, R.id.tv_baby_birth_register, "2026年10月1日");
        ((android.widget.RadioButton) baby.findViewById(R.id.rb_prince)).setChecked(true);
        click(baby, R.id.tv_baby_save);
        waitFor("baby saved", baby::isFinishing);
        // albums are made on the H5 album page, which the stub server takes through its admin route
        admin("growth/album?userId=" + uid + "&familyId=" + uid + "&aname=" + java.net.URLEncoder.encode("满月照", "UTF-8")
                + "&pics=https://img.example/album/1.png");

        // (before any photo record: the header's photo slideshow would keep the paused looper busy)
        FragmentActivity tab = Screens.host(new NewGrowFragment());
        android.view.View v = tab.getWindow().getDecorView();
        waitFor("header", () -> Screens.shows(v, "小王子：豆豆"));
        assertTrue(Screens.shows(v, "1家人"));
        waitFor("family and album tabs", () -> Screens.shows(v, "妈妈(我)") && Screens.shows(v, "满月照"));
        // the tab left before its header arrives: the late reply finds the views gone
        org.robolectric.android.controller.ActivityController<FragmentActivity> left = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup();
        left.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewGrowFragment()).commitNow();
        left.pause().stop().destroy();
        settle();

        record(uid, "满月", "宝宝满月啦", "55", "4.5");
        FragmentActivity intimacy = Screens.host(BabyFamilyIntimacyFragment.getInstance(uid, uid));
        waitFor("intimacy", () -> Screens.shows(intimacy.getWindow().getDecorView(), "发布：1"));
        assertTrue(Screens.shows(intimacy.getWindow().getDecorView(), "来访：1"));
    }

    @Test
    public void recordWithoutHeightIsNotSent() throws Exception {
        String uid = user();
        GrowthRecordEditActivity edit = editor(uid);
        type(edit, R.id.et_baobao_title, "无身高");
        type(edit, R.id.et_words_input, "没有填身高的记录");
        type(edit, R.id.et_weight, "6.5");
        click(edit, R.id.tv_save);
        assertEquals(((android.widget.EditText) edit.findViewById(R.id.et_height)).getHint().toString(), lastToast());
        FragmentActivity tab = Screens.host(BabyGrowthFragment.getInstance(uid, uid, "妈妈"));
        settle();
        assertTrue(!Screens.shows(tab.getWindow().getDecorView(), "没有填身高的记录"));
    }

    @Test
    public void commentOnARecordShowsInItsDetail() throws Exception {
        String uid = user();
        BabyRecordsTest.measure();  // a measurement is no diary record: the diary still lists and opens its own
        GrowthRecordEditActivity edit = editor(uid);
        type(edit, R.id.et_baobao_title, "第一次坐稳");
        type(edit, R.id.et_words_input, "宝宝能自己坐稳了");
        type(edit, R.id.et_height, "66");
        type(edit, R.id.et_weight, "7.8");
        click(edit, R.id.tv_save);
        waitFor("saved", () -> "保存成功".equals(lastToast()));

        FragmentActivity tab = Screens.host(BabyGrowthFragment.getInstance(uid, uid, "妈妈"));
        waitFor("record row", () -> Screens.shows(tab.getWindow().getDecorView(), "宝宝能自己坐稳了"));
        assertTrue(Screens.clickRow(tab.getWindow().getDecorView(), "宝宝能自己坐稳了"));
        Intent open = org.robolectric.Shadows.shadowOf(tab).getNextStartedActivity();
        assertEquals(BabyGrowthDetailsActivity.class.getName(), open.getComponent().getClassName());

        BabyGrowthDetailsActivity detail = start(BabyGrowthDetailsActivity.class, open);
        waitFor("detail", () -> Screens.shows(detail.getWindow().getDecorView(), "宝宝能自己坐稳了"));
        android.widget.EditText reply = (android.widget.EditText) detail.findViewById(R.id.reply_content);
        reply.setText("宝宝坐得真稳呀");
        reply.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitFor("comment shown", () -> Screens.shows(detail.getWindow().getDecorView(), "宝宝坐得真稳呀"));
    }
}
