/*
 * Walks the jaundice consultation flow through the edit, pay, my-consultations, chat and detail
 * screens. AurigoSteps creates services, babies, readings and paid questions directly on the stub
 * server. Payment through the app only reaches the WeChat toast, so questions are marked paid with
 * admin calls. The tests then check how the screens and the isAskQustion state react. Screens
 * opened by a tap are started from the intent recorded by the previous activity, and dialog
 * buttons are pressed on ShadowDialog's latest dialog.
 */
package cn.obnovio.weitaixin.ui.aurigo;

import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.started;
import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.im.ui.NewChatInput;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoAskDetailActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoAskEditQuestionActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoAskPayActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoChatActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoRecordActivity;
import cn.obnovio.weitaixin.ui.main.Screens;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.MyAskDocActivity;
import cn.obnovio.weitaixin.ui.store.ShopSteps;

/**
 * Ask the service hospital's doctor about a reading; WeChat Pay is asked, and only a paid question counts. A paid
 * question is listed in the HD tab of My consultations and chatted in; before the doctor answers, it can be refunded,
 * and then deleted.
 */
public class AurigoAskTest extends AppTest {

    @Test
    public void questionIsPaidBeforeItCounts() throws Exception {
        String uid = signUp("13900770041");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        String service = AurigoSteps.paidService(uid).get("serviceId").getAsString();
        // Birth time in epoch seconds, 48 hours ago, matching the 48-hour-old baby added next; the
        // reading is then placed at hour 47.
        long birth = System.currentTimeMillis() / 1000 - 48 * 3600L;
        String babyId = AurigoSteps.addBaby(uid, "小黄", 48);
        // Forehead 14.3 and chest 14.1 average to 14.2, the value handed to the edit screen as
        // monitorVlaue.
        AurigoSteps.reading(uid, service, babyId, birth, 47, "14.3", "14.1");

        // The extra key monitorVlaue is used exactly as spelled, with a float value.
        AurigoAskEditQuestionActivity edit = start(AurigoAskEditQuestionActivity.class,
                new Intent().putExtra("monitorVlaue", 14.2f).putExtra("babyid", babyId));
        waitFor("doctor loaded", () -> text(edit, R.id.tv_remark).equals("医生将在24小时内回复"));
        type(edit, R.id.et_words_inputbs, "出生两天，皮肤发黄，吃奶正常");
        click(edit, R.id.tv_next);

        // started gives the last pay-screen intent the edit screen asked for after tv_next.
        AurigoAskPayActivity pay = start(AurigoAskPayActivity.class, started(edit, AurigoAskPayActivity.class));
        assertEquals("王立华", text(pay, R.id.tv_doctor_name));
        click(pay, R.id.iv_wximg);
        click(pay, R.id.tv_next);
        // This toast shows that the app tried WeChat Pay and found no WeChat app, so the question
        // is left unpaid at this point.
        waitFor("WeChat Pay asked", () -> "请安装微信应用".equals(lastToast()));

        // Unpaid: the record screen still offers to ask.
        String state = ShopSteps.post(AurigoSteps.SHOP + "/icterus/isAskQustion", "babyId", babyId);
        // haveQuestion "0": an unpaid question does not count as an ongoing one. The whole
        // response is the assertion message.
        assertTrue(state, state.contains("\"haveQuestion\":\"0\""));
        String q = admin("aurigo/questions?babyId=" + babyId);
        // The regex keeps the digits of the first "id" field in the JSON text. Without a match,
        // the whole body is left unchanged and sent as the id.
        String id = q.replaceAll("(?s).*?\"id\":(\\d+).*", "$1");
        // Marks the question paid on the stub; from here on it counts.
        assertEquals("ok", admin("aurigo/payQuestion?questionId=" + id));

        AurigoRecordActivity records = start(AurigoRecordActivity.class, new Intent().putExtra("baby", AurigoSteps.babyJson(uid)));
        settle();
        // With a paid question open, saving is refused with the already-asked toast instead of
        // starting a new question.
        click(records, R.id.tv_save);
        waitFor("already asked", () -> "该宝宝已有正在进行的咨询".equals(lastToast()));
    }

    @Test
    public void paidQuestionIsListedAndChattedIn() throws Exception {
        String uid = signUp("13900770042");
        AurigoSteps.paidQuestion(uid, "出生两天，皮肤发黄");

        MyAskDocActivity my = start(MyAskDocActivity.class);
        // 19.9 is paidQuestion's payAmount "19.90" as the list renders it.
        waitFor("HD tab lists the question", () -> Screens.shows(my, "咨询中") && Screens.shows(my, "19.9"));
        // This clickRow comes from the fragment package's Screens, not the ui.main one that is
        // imported; it is given the decor view and the row text.
        assertTrue(cn.obnovio.weitaixin.fragment.Screens.clickRow(my.getWindow().getDecorView(), "咨询中"));

        AurigoChatActivity chat = start(AurigoChatActivity.class, started(my, AurigoChatActivity.class));
        // A fresh question starts with five rounds; sending one message leaves four.
        waitFor("chat loaded", () -> Screens.shows(chat, "对话回合剩余：5"));
        assertTrue(Screens.shows(chat, "病情描述：出生两天，皮肤发黄"));
        NewChatInput input = chat.findViewById(R.id.chat_input);
        input.setText("今天复测14.2，需要照光吗");
        cn.obnovio.weitaixin.fragment.Screens.clickRow(input, "发送");
        waitFor("message shown", () -> Screens.shows(chat, "今天复测14.2，需要照光吗") && Screens.shows(chat, "对话回合剩余：4"));
        // After sending, the input is cleared.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void unansweredQuestionIsRefundedThenDeleted() throws Exception {
        String uid = signUp("13900770043");
        String babyId = AurigoSteps.paidQuestion(uid, "皮肤发黄三天")[1];

        MyAskDocActivity my = start(MyAskDocActivity.class);
        waitFor("HD tab lists the question", () -> Screens.shows(my, "咨询中"));
        // Delete stays hidden while the question is still ongoing.
        assertEquals(View.GONE, Screens.find(my, R.id.tv_del).getVisibility());
        Screens.find(my, R.id.tv_refound).performClick();

        AurigoAskDetailActivity detail = start(AurigoAskDetailActivity.class, started(my, AurigoAskDetailActivity.class));
        click(detail, R.id.tv_next);
        // Confirms the refund in the dialog that tv_next opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        // A successful refund finishes the detail screen.
        waitFor("refunded", detail::isFinishing);
        assertEquals("退款成功", lastToast());
        waitFor("row refunded", () -> Screens.shows(my, "已退款"));
        assertEquals(View.GONE, Screens.find(my, R.id.tv_refound).getVisibility());
        String state = ShopSteps.post(AurigoSteps.SHOP + "/icterus/isAskQustion", "babyId", babyId);
        // Once refunded, the question no longer counts as an ongoing one for the baby.
        assertTrue(state, state.contains("\"haveQuestion\":\"0\""));

        Screens.find(my, R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        waitFor("deleted", () -> "删除成功".equals(lastToast()));
        // An empty JSON array shows that the question is gone on the server, not just from the
        // list.
        assertEquals("[]", admin("aurigo/questions?babyId=" + babyId));
    }

    /** The refunded question deleted, then the other row tapped before the reply: the deleted one leaves the list. */
    @Test
    public void deletedQuestionLeavesTheListWhenAnotherRowIsTappedBeforeTheReply() throws Exception {
        String uid = signUp("13900770044");
        // Index 0 of the returned pair is the question id.
        String refunded = AurigoSteps.paidQuestion(uid, "皮肤发黄三天")[0];
        // Reuses the service id that paidService stored, so the second question goes under the
        // same paid service.
        String service = cn.obnovio.weitaixin.utils.SPUtils.getString(org.robolectric.RuntimeEnvironment.getApplication(), "aurigo_service_id", "");
        AurigoSteps.paidQuestion(uid, service, "眼白发黄");
        // Refunds the first question on the server, so the list loads with one ongoing row and one
        // refunded row.
        ShopSteps.post(AurigoSteps.SHOP + "/icterusConsult/applyQuestionRefund", "questionId", refunded);

        MyAskDocActivity my = start(MyAskDocActivity.class);
        waitFor("both listed", () -> Screens.shows(my, "咨询中") && Screens.shows(my, "已退款"));
        // findShown picks the delete button that is on screen, which only the refunded row shows.
        Screens.findShown(my, R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        // Taps the other row right after confirming the delete and before its reply arrives; this
        // order is what the test checks.
        assertTrue(cn.obnovio.weitaixin.fragment.Screens.clickRow(my.getWindow().getDecorView(), "咨询中"));
        waitFor("deleted", () -> "删除成功".equals(lastToast()));
        assertTrue(Screens.shows(my, "咨询中"));
        assertTrue(!Screens.shows(my, "已退款"));
    }
}
