/*
 * Runs a best-answer flow between two accounts: PHONE asks a question, OTHER answers it through
 * the detail screen's answer button, then PHONE likes the answer and chooses it. Reopening the
 * detail screen checks that the like count and the best-answer mark persisted and that the choose
 * action is gone. Views are found through Screens, and every remote step is awaited with waitFor.
 */
package cn.obnovio.weitaixin.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.quanzi.Users;

/** A vote and the best answer: another user answers my question; I like the answer and choose it as the best. */
public class BestAnswerTest extends Users {
    static final String PHONE = "13900000454";
    static final String OTHER = "13900000455";
    static final String ANSWER = "可以适当补钙，睡前热水泡脚也有帮助。";

    /**
     * Opens the detail screen for a question id passed in the ques_id extra.
     */
    private static QuesDetailActivity detail(String id) {
        return start(QuesDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuesDetailActivity.class).putExtra("ques_id", id));
    }

    @Test
    public void likeAndChooseBestAnswer() throws Exception {
        logIn(PHONE);
        AskQuesActivity a = start(AskQuesActivity.class);
        RadioGroup tags = a.findViewById(R.id.radioGroup);
        waitFor("question tags", () -> tags.getChildCount() > 0);
        // Picks the first tag once the tags have loaded.
        tags.getChildAt(0).performClick();
        type(a, R.id.et_title, "孕32周腿抽筋怎么缓解比较好");
        click(a, R.id.submit);
        waitFor("published", a::isFinishing);
        // The question id comes from the answerId extra of the intent the ask screen hands on.
        String id = next(a).getStringExtra("answerId");

        signUp(OTHER);
        // next gives the answer-screen intent that tapping ask_ques started, so the answer screen
        // opens with that question.
        AnsQuesActivity ans = start(AnsQuesActivity.class, next(detailWithAnswerButton(id)));
        type(ans, R.id.et_content, ANSWER);
        click(ans, R.id.submit);
        waitFor("answered", ans::isFinishing);

        // Back as the asker, the choose-best action appears next to the answer.
        switchTo(PHONE);
        QuesDetailActivity d = detail(id);
        waitFor("answer and best-answer action", () -> Screens.shows(d, ANSWER) && Screens.shows(d, "设为最佳回答"));
        Screens.find(d, R.id.ll_agree).performClick();
        // After the like, the count shows 1.
        waitFor("liked", () -> "1".equals(((TextView) Screens.find(d, R.id.agree_num)).getText().toString()));
        Screens.find(d, R.id.ll_setBest).performClick();
        waitFor("chosen", () -> Screens.shows(d, "最佳答案"));

        QuesDetailActivity again = detail(id);
        waitFor("best answer kept", () -> Screens.shows(again, ANSWER) && Screens.shows(again, "最佳答案"));
        // Once an answer is chosen, the choose action is no longer offered.
        assertTrue(!Screens.shows(again, "设为最佳回答"));
        assertEquals("1", ((TextView) Screens.find(again, R.id.agree_num)).getText().toString());
    }

    /** The question's detail as the answering user sees it, after tapping "answer". */
    private static QuesDetailActivity detailWithAnswerButton(String id) throws Exception {
        QuesDetailActivity d = detail(id);
        // Waits until the question text has loaded before tapping answer.
        waitFor("question shown", () -> Screens.shows(d, "腿抽筋"));
        click(d, R.id.ask_ques);
        return d;
    }
}
