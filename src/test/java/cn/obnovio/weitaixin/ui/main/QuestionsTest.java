package cn.obnovio.weitaixin.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import com.tencent.mm.opensdk.constants.Build;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.ui.mine.activity2.MyQuestionsActivity;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.InviteAnswerDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/** The Q&A community (browse, help cards, ask and invite, answer, leaderboard, hide, comment and delete,
 *  a paid question, my questions). */
public class QuestionsTest extends LoggedInTest {
    static final String PHONE = "13900000414";
    static final String TITLE = "孕32周腿抽筋怎么缓解比较好";

    private static Intent with(Class<?> c, String k, String v) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra(k, v);
    }

    /** The invite dialog QuesActivity opens after a question is asked; the row's invite button of the given user. */
    private static TextView inviteButton(QuesActivity q, String user) throws Exception {
        waitFor("invite dialog", () -> ShadowDialog.getLatestDialog() instanceof InviteAnswerDialog
                && Screens.text(Screens.root(ShadowDialog.getLatestDialog()), user) != null);
        View name = Screens.text(Screens.root(ShadowDialog.getLatestDialog()), user);
        return (TextView) Screens.find((View) name.getParent(), R.id.tv_invite);
    }

    /** Asks TITLE through AskQuesActivity; returns the new question's id handed to the next screen. */
    private static AskQuesActivity askScreen(String title) throws Exception {
        AskQuesActivity a = start(AskQuesActivity.class);
        RadioGroup tags = a.findViewById(R.id.radioGroup);
        waitFor("question tags", () -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        type(a, R.id.et_title, title);
        type(a, R.id.et_content, "晚上睡觉经常小腿抽筋，需要补钙吗？");
        click(a, R.id.submit);
        waitFor("published", a::isFinishing);
        assertEquals("发布成功", lastToast());
        return a;
    }

    @Test
    public void browseQuestions() throws Exception {
        QuesActivity q = start(QuesActivity.class);
        // The lists' first load is lost (QuesListFragment asks before its context is set); the user pulls to refresh.
        Screens.pullToRefresh(q);
        waitFor("question list", () -> Screens.shows(q, "孕期可以吃螃蟹吗"));
        assertTrue(Screens.shows(q, "宝宝六个月添加辅食先吃什么"));
    }

    @Test
    public void askQuestionThenSeeItInMyQuestions() throws Exception {
        logIn(PHONE);
        AskQuesActivity a = askScreen(TITLE);
        Intent toInvite = next(a);
        String id = toInvite.getStringExtra("answerId");
        assertTrue(id != null && !id.isEmpty());

        // the asker invites one of the users who answer questions; the invitation is kept
        TextView invite = inviteButton(start(QuesActivity.class, toInvite), "李医生");
        assertEquals("邀请", invite.getText().toString());
        invite.performClick();
        settle();
        assertEquals("已邀请", inviteButton(start(QuesActivity.class, toInvite), "李医生").getText().toString());

        QuesDetailActivity d = start(QuesDetailActivity.class, with(QuesDetailActivity.class, "ques_id", id));
        waitFor("question shown", () -> Screens.shows(d, TITLE));

        MyQuestionsActivity mine = start(MyQuestionsActivity.class);
        waitFor("my question listed", () -> Screens.shows(mine, TITLE));
        assertTrue(Screens.shows(mine, "发布于" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
    }

    @Test
    public void answerAQuestion() throws Exception {
        logIn(PHONE);
        QuesDetailActivity d = start(QuesDetailActivity.class, with(QuesDetailActivity.class, "ques_id", "102"));
        waitFor("existing answer", () -> Screens.shows(d, "少量吃熟透的螃蟹"));
        click(d, R.id.ask_ques);
        Intent toAnswer = next(d);
        assertEquals(AnsQuesActivity.class.getName(), toAnswer.getComponent().getClassName());

        AnsQuesActivity ans = start(AnsQuesActivity.class, toAnswer);
        type(ans, R.id.et_content, "螃蟹一定要蒸熟，每次不超过一只。");
        click(ans, R.id.submit);
        waitFor("answer published", ans::isFinishing);
        assertEquals("发布成功", lastToast());

        QuesDetailActivity again = start(QuesDetailActivity.class, with(QuesDetailActivity.class, "ques_id", "102"));
        waitFor("new answer shown", () -> Screens.shows(again, "螃蟹一定要蒸熟"));

        // the answer counts on the leaderboard of the last week's answers
        QuestionBrandListActivity board = start(QuestionBrandListActivity.class);
        waitFor("leaderboard", () -> Screens.shows(board, "用户0414") && Screens.shows(board, "1个回答"));

        // the author hides the answer (own answers carry the manage button)
        Screens.findShown(again, R.id.ll_guanli).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu_hide).performClick();
        waitFor("hidden", () -> "隐藏成功".equals(lastToast()));
    }

    @Test
    public void passOnAHelpCard() throws Exception {
        logIn(PHONE);
        QuesActivity q = start(QuesActivity.class);
        android.view.View cards = q.findViewById(R.id.rlv_experience);
        // the "do you know?" cards (fewest answers first); Screens.shows(q, "") lays the screen out
        waitFor("help cards", () -> Screens.shows(q, "") && Screens.text(cards, "宝宝六个月添加辅食先吃什么") != null);
        Screens.find(q, R.id.tv_no_idea).performClick();
        // the app empties the cards' list until the new one arrives, so the screen is looked at only after that
        settle();
        assertTrue(Screens.shows(q, "") && Screens.text(cards, "宝宝六个月添加辅食先吃什么") == null);
        assertTrue(Screens.text(cards, "满月宝宝哺乳后总吐奶怎么办") != null);
    }

    @Test
    public void commentOnAnAnswer() throws Exception {
        logIn(PHONE);
        ComOneActivity c = start(ComOneActivity.class, new Intent(RuntimeEnvironment.getApplication(), ComOneActivity.class).putExtra("reply_id", 502));
        type(c, R.id.et_reply, "谢谢，我会注意的");
        click(c, R.id.tv_send);
        waitFor("comment listed", () -> Screens.shows(c, "谢谢，我会注意的"));
        assertEquals("评论成功", lastToast());

        // the author deletes it again: manage > delete > confirm
        Screens.findShown(c, R.id.iv_guanli).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        waitFor("comment deleted", () -> "删除成功".equals(lastToast()));
        ComOneActivity again = start(ComOneActivity.class, new Intent(RuntimeEnvironment.getApplication(), ComOneActivity.class).putExtra("reply_id", 502));
        settle();
        assertTrue(!Screens.shows(again, "谢谢，我会注意的"));
    }

    @Test
    public void commentSentOfflineIsKeptForLater() throws Exception {
        logIn(PHONE);
        ComOneActivity c = start(ComOneActivity.class, new Intent(RuntimeEnvironment.getApplication(), ComOneActivity.class).putExtra("reply_id", 502));
        settle();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) c.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        type(c, R.id.et_reply, "谢谢提醒，已经好多了");
        click(c, R.id.tv_send);
        // offline the comment stays typed and the send button stays usable
        assertEquals("谢谢提醒，已经好多了", ((TextView) c.findViewById(R.id.et_reply)).getText().toString());
        assertTrue(c.findViewById(R.id.tv_send).isClickable());
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        click(c, R.id.tv_send);
        waitFor("comment listed", () -> Screens.shows(c, "谢谢提醒，已经好多了"));
    }

    /** AskQuesActivity for a paid question to a doctor, a tag chosen and TITLE typed. */
    private static AskQuesActivity doctorAskScreen() throws Exception {
        String doctor = "{\"doctor_id\":3001,\"user_name\":\"王医生\",\"service_list\":[{\"quick_question_price\":19.9}]}";
        AskQuesActivity a = start(AskQuesActivity.class, with(AskQuesActivity.class, "doctor", doctor));
        RadioGroup tags = a.findViewById(R.id.radioGroup);
        waitFor("question tags", () -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        type(a, R.id.et_title, TITLE);
        return a;
    }

    @Test
    public void paidQuestionToADoctorStaysUnpaid() throws Exception {
        logIn(PHONE);
        AskQuesActivity a = doctorAskScreen();
        click(a, R.id.submit);
        // the order is made, but WeChat Pay cannot run: nothing is paid and nothing is published
        waitFor("pay attempted", () -> "请安装微信应用".equals(lastToast()));
        settle();
        String orders = admin("qa/orders");
        assertTrue(orders, orders.contains("\"kind\":\"doctor\"") && orders.contains("\"payAmount\":\"19.90\"") && orders.contains("\"paid\":false"));
        assertTrue(!a.isFinishing());
        // the paying dialog closes and the question can be submitted again
        assertTrue(!CustomProgress.isDialogShow() && a.findViewById(R.id.submit).isClickable());
        MyQuestionsActivity mine = start(MyQuestionsActivity.class);
        settle();
        assertTrue(!Screens.shows(mine, TITLE));
    }

    @Test
    public void paidQuestionCanBeSubmittedAgainWhenItsPublishCannotGoAhead() throws Exception {
        logIn(PHONE);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        AskQuesActivity a = doctorAskScreen();
        click(a, R.id.submit);
        waitFor("WeChat asked to pay", () -> {
            Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return asked != null && "com.tencent.mm".equals(asked.getComponent().getPackageName());
        });
        // while paying in WeChat the title is cut too short; WeChat then reports the payment made
        type(a, R.id.et_title, "腿抽筋");
        EventBus.getDefault().post(new WebPayStatus(0));
        settle();
        assertEquals("问题标题6～50字", lastToast());
        assertTrue(!a.isFinishing() && a.findViewById(R.id.submit).isClickable());
    }

    @Test
    public void leavingMyQuestionsBeforeItsTabsArrive() throws Exception {
        logIn(PHONE);
        org.robolectric.Robolectric.buildActivity(MyQuestionsActivity.class).create().destroy();
        waitFor("tabs asked for", () -> Long.parseLong(admin("idle")) < 600);
        settle();   // the tabs' reply reaches the destroyed screen
    }

    @Test
    public void tooShortTitleIsRefused() throws Exception {
        logIn(PHONE);
        AskQuesActivity a = start(AskQuesActivity.class);
        RadioGroup tags = a.findViewById(R.id.radioGroup);
        waitFor("question tags", () -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        type(a, R.id.et_title, "腿抽筋");
        click(a, R.id.submit);
        settle();
        assertEquals("问题标题6～50字", lastToast());
        assertTrue(!a.isFinishing());
    }

    /** Taps the photo grid's cell at the position (the add cell opens the picker). */
    private static void tapPhotoCell(Activity a, int position) {
        Screens.root(a);
        ((RecyclerView) a.findViewById(R.id.list_photos)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void photoIsKeptWhenThePickerIsCancelled() throws Exception {
        logIn(PHONE);
        AskQuesActivity a = start(AskQuesActivity.class);
        RadioGroup tags = a.findViewById(R.id.radioGroup);
        waitFor("question tags", () -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        type(a, R.id.et_title, TITLE);
        File photo = new File(a.getCacheDir(), "leg.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // one photo picked; then the add cell is tapped again and the picker cancelled
        tapPhotoCell(a, 0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        tapPhotoCell(a, 1);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        click(a, R.id.submit);
        waitFor("published", a::isFinishing);
        QuesDetailActivity d = start(QuesDetailActivity.class, with(QuesDetailActivity.class, "ques_id", next(a).getStringExtra("answerId")));
        waitFor("question with its photo", () -> Screens.shows(d, TITLE) && Screens.findShown(d, R.id.rl_imgs) != null);
    }

    @Test
    public void leavingWhileAnAnswerVoicePlays() throws Exception {
        logIn(PHONE);
        ActivityController<QuesDetailActivity> c = Robolectric.buildActivity(QuesDetailActivity.class,
                with(QuesDetailActivity.class, "ques_id", "102")).setup();
        waitFor("question without a doctor reply", () -> Screens.shows(c.get(), "少量吃熟透的螃蟹"));
        // a list row's voice answer is tapped (the row posts 1020 with its path), then the user leaves
        tapRowVoice();
        c.pause().stop().destroy();
    }

    /** A list row's voice answer is tapped: the row posts 1020 with its path. */
    private void tapRowVoice() throws Exception {
        String voice = "https://appvendor.example/voice/answer.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VoiceBean row = new VoiceBean();
        row.setPath(voice);
        EventBus.getDefault().post(new EventCenter<VoiceBean>(1020, row));
        settle();
    }

    @Test
    public void answerVoiceFinishesOnAQuestionWithoutADoctorReply() throws Exception {
        logIn(PHONE);
        QuesDetailActivity q = start(QuesDetailActivity.class, with(QuesDetailActivity.class, "ques_id", "102"));
        waitFor("question without a doctor reply", () -> Screens.shows(q, "少量吃熟透的螃蟹"));
        tapRowVoice();
        // the row's voice view posts 1012 when the answer has played out; handed over here, as the bus
        // would only log a failure of the screen's handler
        VoiceBean finished = new VoiceBean();
        finished.setFinished(true);
        q.onEventMainThread(new EventCenter<VoiceBean>(1012, finished));
    }

    @Test
    public void relatedQuestionsListedOnceAfterLoggingIn() throws Exception {
        QuesDetailActivity d = start(QuesDetailActivity.class, with(QuesDetailActivity.class, "ques_id", "104"));
        waitFor("related questions", () -> Screens.shows(d, "满月宝宝哺乳后总吐奶怎么办"));
        RecyclerView.Adapter rows = ((EasyRecyclerView) d.findViewById(R.id.list_view)).getAdapter();
        int shown = rows.getItemCount();
        // a guest taps "same question", logs in and comes back
        Screens.find(d, R.id.ll_too_ask).performClick();
        Intent toLogin = shadowOf(d).getNextStartedActivityForResult().intent;
        logIn(PHONE);
        shadowOf(d).receiveResult(toLogin, Activity.RESULT_OK, null);
        settle();
        assertEquals(shown, rows.getItemCount());
    }

    @Test
    public void voiceAskedForOnAQuestionWithoutADoctorReply() throws Exception {
        QuesDetailActivity d = start(QuesDetailActivity.class,
                with(QuesDetailActivity.class, "ques_id", "104").putExtra("play_voice", true));
        // opened from a list row's voice answer; the question has no doctor reply to play
        waitFor("related questions", () -> Screens.shows(d, "满月宝宝哺乳后总吐奶怎么办"));
    }

    @Test
    public void answerSentTwiceFromTheKeyboardIsPostedOnce() throws Exception {
        logIn(PHONE);
        String id = next(askScreen("孕晚期晚上失眠怎么办")).getStringExtra("answerId");
        AnsQuesActivity ans = start(AnsQuesActivity.class, with(AnsQuesActivity.class, "ques_id", id));
        type(ans, R.id.et_content, "睡前泡脚，左侧卧会好一些。");
        TextView content = ans.findViewById(R.id.et_content);
        content.onEditorAction(EditorInfo.IME_ACTION_SEND);
        content.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("answer published", ans::isFinishing);
        settle();
        QuesDetailActivity d = start(QuesDetailActivity.class, with(QuesDetailActivity.class, "ques_id", id));
        waitFor("answer count", () -> Screens.shows(d, "全部个回答("));
        assertTrue(Screens.shows(d, "全部个回答(1)"));
    }
}
