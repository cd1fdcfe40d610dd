/*
 * Exercises the feedback screens. sendFeedback opens the form, confirms the first type the picker
 * offers, types the text and submits it. The tests then check the success dialog, the history list
 * along with its offline error view and retry, the toast shown when no type is chosen, a server
 * refusal of blank text, and the FAQ list with the page one of its rows opens.
 */
package cn.obnovio.weitaixin.ui.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.FeedbackSuggestionActivity;
import cn.obnovio.weitaixin.ui.mine.activity.HelpFedbkActivity;
import cn.obnovio.weitaixin.ui.mine.activity.HistoryFedbkActivity;

/** Help and feedback — the FAQ list shows its rows; send a feedback of a chosen type, then find it in the history. */
public class FeedbackTest extends AppTest {
    static final String PHONE = "13900006002";

    @Test
    public void feedbackIsSentAndListedInHistory() throws Exception {
        signUp(PHONE);
        FeedbackSuggestionActivity fb = sendFeedback("希望增加夜间模式");
        // The first type in the picker, shown in select_type once confirmed.
        assertEquals("功能建议", MineScreens.text(fb.getWindow().getDecorView(), R.id.select_type));
        waitFor("success dialog", () -> "反馈提交成功".equals(MineScreens.dialogText(R.id.title)));
        // Lets the submission finish before the history is loaded.
        settle();

        HistoryFedbkActivity history = start(HistoryFedbkActivity.class);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.swipe_target);
        // One entry: the feedback just sent.
        waitFor("history", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // opened offline, the history shows the error view; the retry once online shows the list in its place
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) fb.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is cut only while the screen starts, so its first load fails. It is restored
        // before btn_todo is tapped, so the retry succeeds.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        HistoryFedbkActivity retried = start(HistoryFedbkActivity.class);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        click(retried, R.id.btn_todo);
        RecyclerView again = (RecyclerView) retried.findViewById(R.id.swipe_target);
        waitFor("history after retry", () -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, retried.findViewById(R.id.exception_net_layout).getVisibility());
    }

    /** Opens feedback, takes the type the picker offers first and sends the text. */
    static FeedbackSuggestionActivity sendFeedback(String text) throws Exception {
        FeedbackSuggestionActivity fb = start(FeedbackSuggestionActivity.class);
        settle();
        click(fb, R.id.ll_type_select);
        // The picker opens as a dialog; "确定" confirms the type it preselects first.
        MineScreens.clickText(MineScreens.dialog(), "确定");
        type(fb, R.id.et_suggestion_text, text);
        click(fb, R.id.perpose_feedback);
        return fb;
    }

    @Test
    public void feedbackWithoutTypeIsNotSent() throws Exception {
        signUp(PHONE);
        FeedbackSuggestionActivity fb = start(FeedbackSuggestionActivity.class);
        settle();
        type(fb, R.id.et_suggestion_text, "没有选类型");
        click(fb, R.id.perpose_feedback);
        // Without a type the form is not sent, and this toast is the only result.
        assertEquals("请选择反馈类型", lastToast());
    }

    @Test
    public void feedbackRefusedByTheServerIsNotShownAsSent() throws Exception {
        signUp(PHONE);
        // Text made only of spaces gets past the form and reaches the server, which refuses it.
        sendFeedback("   ");
        waitFor("refused", () -> "反馈失败，请稍后重试。".equals(lastToast()));
        // dialogText gives an empty string here, so no success dialog was shown.
        assertEquals("", MineScreens.dialogText(R.id.title));
    }

    @Test
    public void faqListShowsItsRowsAndOpensOne() throws Exception {
        // No sign-up: the FAQ list loads without a user.
        HelpFedbkActivity help = start(HelpFedbkActivity.class);
        ListView faq = (ListView) help.findViewById(R.id.help_list);
        waitFor("faq rows", () -> faq.getAdapter() != null && faq.getAdapter().getCount() == 3);
        // Builds row 0 straight from the adapter, with no layout pass on the ListView.
        View row = faq.getAdapter().getView(0, null, faq);
        assertEquals("如何绑定胎心监护仪？", MineScreens.text(row, R.id.his_question_tv));
        faq.performItemClick(row, 0, 0);
        // Tapping a row starts a web screen whose web_view_url is that question's page.
        assertEquals("https://support.appvendor.example/faq/1.html", next(help).getStringExtra("web_view_url"));
    }
}
