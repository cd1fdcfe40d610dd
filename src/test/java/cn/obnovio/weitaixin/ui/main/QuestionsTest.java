package cn.obnovio.weitaixin.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity2.MyQuestionsActivity;

/** Jobs H1-H4: the Q&A community (browse, help cards, ask, answer a question, comment an answer, my questions). */
public class QuestionsTest extends LoggedInTest {
    static final String PHONE = "13900000414";
    static final String TITLE = "孕32周腿抽筋怎么缓解比较好";

    private static Intent with(Class<?> c, String k, String v) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra(k, v);
    }

    /** Asks TITLE through AskQuesActivity; returns the new question's id handed to the next screen. */
    private static String ask(String title) throws Exception {
        AskQuesActivity a = start(AskQuesActivity.class);
        RadioGroup tags = a.findViewById(R.id.radioGroup);
        waitFor("question tags", () -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        type(a, R.id.et_title, title);
        type(a, R.id.et_content, "晚上睡觉经常小腿抽筋，需要补钙吗？");
        click(a, R.id.submit);
        waitFor("published", a::isFinishing);
        assertEquals("发布成功", lastToast());
        Intent next = next(a);
        return next.getStringExtra("answerId");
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
        String id = ask(TITLE);
        assertTrue(id != null && !id.isEmpty());

        QuesDetailActivity d = start(QuesDetailActivity.class, with(QuesDetailActivity.class, "ques_id", id));
        waitFor("question shown", () -> Screens.shows(d, TITLE));

        MyQuestionsActivity mine = start(MyQuestionsActivity.class);
        waitFor("my question listed", () -> Screens.shows(mine, TITLE));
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
}
