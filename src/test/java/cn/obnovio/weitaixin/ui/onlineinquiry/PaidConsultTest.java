/*
 * Robolectric tests for the paid message consultation: guide, patient record completion, ordering,
 * and opening the chat only after the server marks the order paid. They also cover a declined
 * question that is offered again, and screens that must stay usable offline. The chat is tested
 * for history, text, photos, the end button and back with notifications off, and the thank-you
 * gift is ordered and listed once paid. Paid questions are set up straight on the server by
 * paidQuestion; payment is simulated by posting WebPayStatus events around an admin call that
 * marks the order paid.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.im.ui.ChatInput;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.AddBabyJZInfoActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.CloudZiXunActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorLiuYanZhiFuActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.EditJiuZhenInfoActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.EditJiuZhenWanshanActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.LiuYanwyZhiNanActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NewChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.SendRegardActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.NoChatAdapter;
import cn.obnovio.weitaixin.utils.SPUtils;

/** A paid message consultation (order, pay, chat opens), the chat with the doctor, and the thank-you gift. */
public class PaidConsultTest extends ConsultTests {
    /**
     * Number these tests sign up with; each shown test class uses its own.
     */
    static final String PHONE = "13800138802";

    @Test
    public void consultationIsOrderedAndOpensOnlyOncePaid() throws Exception {
        String uid = signUp(PHONE);
        // the guide comes first, then the patient: a record without its allergy and history answers is completed
        Intent g = new Intent(RuntimeEnvironment.getApplication(), LiuYanwyZhiNanActivity.class).putExtra("doctor_id", "5001");
        LiuYanwyZhiNanActivity guide = start(LiuYanwyZhiNanActivity.class, g);
        waitFor("guide", () -> shows(guide, "选择就诊人") && shows(guide, "(支付后24小时内医生回复，可多次追问)"));
        forgetStarted(guide);
        // The guide's button must lead to the patient form.
        click(guide, R.id.btn_gowenyi);
        assertEquals(EditJiuZhenInfoActivity.class.getName(), next(guide).getComponent().getClassName());
        // The record goes in through the server without allergy or history answers, so it is
        // incomplete.
        post("/counselling/add/patient", "userId", uid, "nickName", "王小雨", "birthDay", "1995-05-01", "patientType", "0");
        // The greedy leading .* picks the last id in the dump, the record just added.
        String patientId = admin("consult/patients?userId=" + uid).replaceAll(".*\"id\":(\\d+).*", "$1");
        // whereform 112 opens the form to complete the named existing record by its id.
        Intent c = new Intent(RuntimeEnvironment.getApplication(), AddBabyJZInfoActivity.class).putExtra("whereform", 112)
                .putExtra("chanorer", 0).putExtra("nickname", "王小雨").putExtra("patientId", patientId);
        AddBabyJZInfoActivity complete = start(AddBabyJZInfoActivity.class, c);
        type(complete, R.id.tv_guominshi, "无过敏史");
        type(complete, R.id.tv_bingshi, "无病史");
        click(complete, R.id.tvSave);
        waitFor("completed", () -> "信息保存成功".equals(lastToast()));
        // After completion the server flags the record with if_perfect 1.
        assertTrue(post("/counselling/query/patient", "userId", uid, "type", "0").contains("\"if_perfect\":1"));

        Intent i = new Intent(RuntimeEnvironment.getApplication(), DoctorLiuYanZhiFuActivity.class);
        i.putExtra("zhengztitle", "胎动减少");
        i.putExtra("zhengzdetail", "孕28周，最近两天胎动减少");
        i.putExtra("jzpatientId", "");
        // The tests use from_jizhen 121 for a doctor's consultation; the empty jzpatientId leaves
        // no record chosen.
        i.putExtra("from_jizhen", "121");
        i.putExtra("doctor_id", "5001");
        i.putExtra("doctor_name", "周雅琴");
        i.putExtra("wenyi_price", "29.9");
        i.putExtra("original_price", "39.9");
        i.putExtra("isVisit", "0");
        DoctorLiuYanZhiFuActivity pay = start(DoctorLiuYanZhiFuActivity.class, i);
        // Clears earlier starts so next(pay) reports only what payment opens.
        forgetStarted(pay);
        click(pay, R.id.tv_commit_ljzf);
        // The install-app toast shows the order was placed and payment was handed off.
        waitFor("asked to pay", () -> "请安装微信应用".equals(lastToast()));
        String orders = admin("consult/orders");
        assertTrue(orders.contains("\"doctorId\":\"5001\"") && orders.contains("\"paid\":false"));

        // back from WeChat, but the server has no payment: the chat does not open
        EventBus.getDefault().post(new WebPayStatus(0));
        settle();
        assertNull(next(pay));
        assertFalse(pay.isFinishing());

        // The greedy leading .* takes the last orderId in the dump, the order just placed.
        String orderId = orders.replaceAll(".*\"orderId\":(\\d+).*", "$1");
        admin("consult/pay?orderId=" + orderId);
        EventBus.getDefault().post(new WebPayStatus(0));
        // The payment screen finishes itself when it opens the chat.
        waitFor("chat opened", () -> pay.isFinishing());
        Intent chat = next(pay);
        assertEquals(NewChatActivity.class.getName(), chat.getComponent().getClassName());
        // The question id the chat gets equals the one the app stored in preferences.
        assertEquals(chat.getStringExtra("questionids"), "" + SPUtils.getInt(pay, "question_ids", 0));

        // the doctor declines the question: the question form offers it again, filled in
        assertEquals("ok", admin("consult/decline?questionId=" + chat.getStringExtra("questionids")));
        // Started without extras, so the filled-in text must come from what the app kept for the
        // question, not from this intent.
        EditJiuZhenWanshanActivity again = start(EditJiuZhenWanshanActivity.class, new Intent(pay, EditJiuZhenWanshanActivity.class));
        waitFor("filled in", () -> "胎动减少".equals(((TextView) again.findViewById(R.id.et_zhengzhuang_name)).getText().toString()));
        assertEquals("孕28周，最近两天胎动减少", ((TextView) again.findViewById(R.id.et_words_inputbs)).getText().toString());
    }

    @Test
    public void offlineThePatientAndGiftScreensStayUsable() throws Exception {
        // Clearing the active network makes the app see no connection.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        EditJiuZhenInfoActivity patient = start(EditJiuZhenInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditJiuZhenInfoActivity.class).putExtra("doctor_id", "5001"));
        forgetStarted(patient);
        click(patient, R.id.iv_my_gohospital);      // no patient list yet: nothing opens
        assertNull(next(patient));
        SendRegardActivity gift = start(SendRegardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendRegardActivity.class).putExtra("doctor_id", "5001"));
        // Back must still close the screen though its data never loaded.
        click(gift, R.id.iv_back);                  // the gift levels never came: back still leaves
        assertTrue(gift.isFinishing());
    }

    /** The chat as the consultation list opens it. */
    private static Intent chat(String qid) {
        // The doctor id goes as an int; wherefrom 100 and the status are what the consultation
        // list passes.
        return new Intent(RuntimeEnvironment.getApplication(), NewChatActivity.class).putExtra("questionids", qid)
                .putExtra("doctor_id", 5001).putExtra("doctor_name", "周雅琴").putExtra("wherefrom", 100).putExtra("zixunstate", "咨询中");
    }

    @Test
    public void chatShowsHistoryAndSendsText() throws Exception {
        String uid = signUp(PHONE);
        String qid = paidQuestion(uid, "5001", "胎动减少");
        // The question detail set by paidQuestion shows as the first history entry.
        NewChatActivity a = start(NewChatActivity.class, chat(qid));
        waitFor("history", () -> showsPart(a, "孕28周，最近胎动减少"));
        ChatInput input = (ChatInput) a.findViewById(R.id.input_panel);
        input.setText("今天好些了");
        // The send button is found by its label inside the input panel.
        Button send = (Button) find(input, "发送");
        send.performClick();
        waitFor("sent", () -> shows(a, "今天好些了"));
        // The sent text is stored in the server's history for this question.
        assertTrue(post("/history_msg/find_dialog", "questionId", qid).contains("今天好些了"));
        // The input is emptied after a successful send.
        assertEquals("", input.getText().toString());

        // attaching a monitoring record starts with the notice the user agrees to
        start(CloudZiXunActivity.class);
        waitFor("notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.tv_remind_content);
        assertTrue(notice.getText().toString().startsWith("发送的胎心监护曲线仅供医生参考"));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_btn_agree).performClick();
        // The agreement is stored on the server; the test polls until the record has a time.
        waitFor("agreed", () -> admin("consult/agree?userId=" + uid).contains("time"));
    }

    @Test
    public void chatSendsAPhotoAndShowsIt() throws Exception {
        String uid = signUp(PHONE);
        String qid = paidQuestion(uid, "5001", "胎动减少");
        NewChatActivity a = start(NewChatActivity.class, chat(qid));
        waitFor("history", () -> showsPart(a, "孕28周，最近胎动减少"));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.list);
        // Counted before the photo, so only the one added row is checked.
        int before = list.getAdapter().getItemCount();

        // the photo comes back from the preview screen (request 400) as a file path
        File f = new File(a.getCacheDir(), "belly.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // onActivityResult is protected, so it is called by reflection; invoking Activity's method
        // on the chat runs the chat's override.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(a, 400, Activity.RESULT_OK, new Intent().putExtra("path", f.getAbsolutePath()));
        // The photo appears as exactly one new row.
        waitFor("photo shown", () -> list.getAdapter().getItemCount() == before + 1);
        String history = post("/history_msg/find_dialog", "questionId", qid);
        // The server history holds an image message whose file was uploaded.
        assertTrue(history, history.contains("TIMImageElem") && history.contains("/upload/"));
    }

    @Test
    public void endButtonShowsWhenTheDoctorsAnswerArrivesInTheOpenChat() throws Exception {
        String qid = paidQuestion(signUp(PHONE), "5001", "胎动减少");
        NewChatActivity a = start(NewChatActivity.class, chat(qid));
        // The button belongs to the chat's input panel.
        View end = ((ChatInput) a.findViewById(R.id.input_panel)).btnZixunEnd;
        // With no doctor answer yet the end button is GONE.
        waitFor("no answer yet", () -> showsPart(a, "孕28周") && end.getVisibility() == View.GONE);
        admin("consult/answer?questionId=" + qid + "&text=" + URLEncoder.encode("请左侧卧数胎动", "UTF-8"));
        // Advancing the main looper five seconds lets the chat's timed poll fetch the new answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));     // the chat's next poll
        waitFor("end button", () -> showsPart(a, "请左侧卧数胎动") && end.getVisibility() == View.VISIBLE);
        end.performClick();
        // Tapping the end button shows a dialog that offers to end the consultation.
        assertTrue(findPart(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结束咨询"));
    }

    /** The chat as it opens once an expert consultation is paid (wherefrom 121), with the app's notifications off. */
    private static NewChatActivity chatWithNotificationsOff(String qid) throws Exception {
        // The shadow makes the app see notifications as disabled.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        // putExtra replaces the helper's wherefrom 100 with 121.
        NewChatActivity a = start(NewChatActivity.class, chat(qid).putExtra("wherefrom", 121));
        waitFor("history", () -> showsPart(a, "孕28周，最近胎动减少"));
        return a;
    }

    @Test
    public void backWithNotificationsOffAsksToTurnThemOn() throws Exception {
        NewChatActivity a = chatWithNotificationsOff(paidQuestion(signUp(PHONE), "5001", "胎动减少"));
        // A full back press, down then up, as the system delivers it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With notifications off, back shows a dialog instead of closing.
        assertFalse(a.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.quxiao).performClick();
        // The dialog's cancel button still closes the chat.
        assertTrue(a.isFinishing());
    }

    @Test
    public void backBarWithNotificationsOffLeavesTheVoiceUsable() throws Exception {
        NewChatActivity a = chatWithNotificationsOff(paidQuestion(signUp(PHONE), "5001", "胎动减少"));
        String voice = "https://consult.appvendor.example/upload/reply.mp3";
        // Registers the voice file with a 5000 ms duration and no preparation delay, so the shadow
        // player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VoiceBean row = new VoiceBean();       // what a voice row posts when tapped
        row.setPath(voice);
        row.setId(0);
        // Event 1011 with the row is what a tapped voice row posts; the first tap starts playing.
        EventBus.getDefault().post(new EventCenter<VoiceBean>(1011, row));
        settle();
        click(a, R.id.rl_back);
        // The back bar shows the same notifications dialog, and the chat stays open beneath it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        EventBus.getDefault().post(new EventCenter<VoiceBean>(1011, row));     // tapped again: it pauses
        settle();
        // After the second tap, the first row of the list holds play status 2.
        assertEquals(2, ((NoChatAdapter) ((RecyclerView) a.findViewById(R.id.list)).getAdapter()).getAllData().get(0).getPlayStatus());
    }

    @Test
    public void thankYouGiftIsOrderedAndListedOncePaid() throws Exception {
        signUp(PHONE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SendRegardActivity.class);
        i.putExtra("doctor_id", "5001");
        i.putExtra("doc_cy_name", "周雅琴");
        // The tests pass ck_doctor 1 alongside the doctor's id and name.
        i.putExtra("ck_doctor", "1");
        SendRegardActivity a = start(SendRegardActivity.class, i);
        waitFor("gift levels", () -> shows(a, "10元"));
        ((RadioButton) find(a.getWindow().getDecorView(), "10元")).setChecked(true);
        // The message box starts with a default thank-you text.
        assertEquals("感谢医生的专业建议", ((TextView) a.findViewById(R.id.et_words_inputbs)).getText().toString());
        click(a, R.id.tv_go_pay);
        // The install-app toast shows the gift order was placed and payment was handed off.
        waitFor("asked to pay", () -> "请安装微信应用".equals(lastToast()));
        String orders = admin("consult/orders");
        assertTrue(orders.contains("\"kind\":\"regard\"") && orders.contains("\"paid\":false"));

        EventBus.getDefault().post(new WebPayStatus(0));
        settle();
        assertFalse(shows(a, "10.0"));               // not paid: the gift is not listed

        admin("consult/pay?orderId=" + orders.replaceAll(".*\"orderId\":(\\d+).*", "$1"));
        EventBus.getDefault().post(new WebPayStatus(0));
        // Once the server holds the payment, the return event lists the gift with its amount.
        waitFor("gift listed", () -> shows(a, "10.0"));
    }
}
