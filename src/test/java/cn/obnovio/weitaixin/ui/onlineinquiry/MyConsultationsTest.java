/*
 * Robolectric tests for a user's own consultations, covering both tabs and the reminder of a
 * doctor's answer, which must open the chat and be marked read. They also cover rating a doctor
 * after a paid question, and a refund that can be applied for once and whose progress is then
 * shown. Paid questions are set up straight on the server: an order is posted, marked paid through
 * admin, and its pay-success call returns the question. The screens are then opened and checked
 * against that state.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.support.v7.widget.RecyclerView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.remind.AskDocRemindActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NewChatActivity;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.ApplyRefundActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorPinJiaActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.MyAskDocActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.QwzRefundDetalActivity;

/** My consultations (obstetric and paediatric tabs, doctors' answers reminded), rating the doctor, and a refund request and its progress. */
public class MyConsultationsTest extends ConsultTests {
    /**
     * Number these tests sign up with; each shown test class uses its own.
     */
    static final String PHONE = "13800138803";

    @Test
    public void myConsultationsListsPaidQuestions() throws Exception {
        String uid = signUp(PHONE);
        // One obstetric and one paediatric paid question, so both tabs have a row.
        paidQuestion(uid, "5001", "胎动减少");
        paidCyQuestion(uid, "6002", "宝宝咳嗽");
        MyAskDocActivity a = start(MyAskDocActivity.class);
        waitFor("my consultations", () -> shows(a, "胎动减少"));
        assertTrue(shows(a, "周雅琴"));
        assertTrue(shows(a, "咨询中"));
        // the paediatric tab lists the Chunyu consultation with its doctor, waiting for the first answer
        waitFor("paediatric consultations", () -> shows(a, "宝宝咳嗽"));
        assertTrue(shows(a, "钱美玲"));
        // The paediatric row shows a question with no doctor answer yet.
        assertTrue(shows(a, "未回复"));
    }

    @Test
    public void doctorsAnswerIsRemindedOpensTheChatAndIsMarkedRead() throws Exception {
        String uid = signUp(PHONE);
        String qid = paidQuestion(uid, "5001", "胎动减少");
        // The admin answer call replies with ok once the doctor's answer is stored.
        assertEquals("ok", admin("consult/answer?questionId=" + qid + "&text=" + java.net.URLEncoder.encode("请左侧卧数胎动一小时", "UTF-8")));
        AskDocRemindActivity a = start(AskDocRemindActivity.class);
        waitFor("reminder", () -> shows(a, "请左侧卧数胎动一小时"));
        assertTrue(shows(a, "来源：图文咨询"));
        RecyclerView rv = ((EasyRecyclerView) a.findViewById(R.id.list_view)).getRecyclerView();
        // The first row is the only reminder this user has.
        View row = rv.getChildAt(0);
        // The red point marks an unread answer.
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_point).getVisibility());
        forgetStarted(a);
        // Tapping the row opens the chat for that question and marks the answer read.
        row.performClick();
        Intent chat = next(a);
        assertEquals(NewChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(qid, chat.getStringExtra("questionids"));
        // Lets the mark-read work finish before a fresh screen loads the reminders again.
        settle();
        AskDocRemindActivity again = start(AskDocRemindActivity.class);
        waitFor("reminder again", () -> shows(again, "请左侧卧数胎动一小时"));
        RecyclerView rv2 = ((EasyRecyclerView) again.findViewById(R.id.list_view)).getRecyclerView();
        // Read answers hide the point as INVISIBLE, not GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, rv2.getChildAt(0).findViewById(R.id.red_point).getVisibility());
    }

    /** A paediatric (Chunyu) consultation as ErKeZhiFuActivity orders it, marked paid by test code. */
    private static void paidCyQuestion(String userId, String doctorId, String title) throws Exception {
        // Orders through the paediatric endpoint with questionType 0 at 25, as the paediatric
        // payment screen does.
        String order = post("/service/createCYService", "doctorId", doctorId, "questionType", "0", "payAmount", "25",
                "title", title, "userId", userId, "detail", "咳嗽三天，夜里加重");
        String orderId = order.replaceAll(".*\"orderId\":(\\d+).*", "$1");
        admin("consult/pay?orderId=" + orderId);
        // The paediatric pay-success endpoint must hand back a question, or there is no
        // consultation to list.
        assertTrue(post("/pay/CYphonePaySuccess", "orderId", orderId).contains("\"question_id\""));
    }

    /**
     * Taps star n of a five-star bar at the middle of its fifth of the width, e.g. a bar 500 wide
     * and n 4 gives x = 500 * 3.5 / 5 = 350, at half the height.
     */
    private static void tapStar(View bar, int n) {
        float x = bar.getWidth() * (n - 0.5f) / 5, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 10 ms after the down at the same point, so the bar takes it as a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void ratingIsPostedAndShownOnTheDoctorsReviews() throws Exception {
        String uid = signUp(PHONE);
        String qid = paidQuestion(uid, "5002", "血糖偏高");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DoctorPinJiaActivity.class);
        i.putExtra("doctor_id", "5002");
        i.putExtra("questionids", qid);
        i.putExtra("doctor_name", "吴丽君");
        DoctorPinJiaActivity a = start(DoctorPinJiaActivity.class, i);
        waitFor("labels", () -> shows(a, "解答专业"));
        // The three bars get 5, 4 and 5 stars; their mean 14 / 3 is about 4.67, which the review
        // shows as 4.7.
        tapStar(a.findViewById(R.id.star1), 5);
        tapStar(a.findViewById(R.id.star2), 4);
        tapStar(a.findViewById(R.id.star3), 5);
        // The label is found by its text and tapped to select it.
        find(a.getWindow().getDecorView(), "解答专业").performClick();
        type(a, R.id.et_words_inputbs, "讲解很清楚");
        click(a, R.id.tvSave);
        waitFor("posted", () -> "评价提交成功".equals(lastToast()));
        // Reads the doctor's reviews from the server to check what was posted.
        String reviews = post("/pregnant/evaluate", "doctorId", "5002");
        assertTrue(reviews.contains("讲解很清楚") && reviews.contains("解答专业") && reviews.contains("4.7"));
    }

    @Test
    public void refundIsAppliedOnceAndItsProgressShown() throws Exception {
        String uid = signUp(PHONE);
        String qid = paidQuestion(uid, "5001", "胎动减少");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ApplyRefundActivity.class);
        i.putExtra("id", qid);
        // The price must match the paid order made above.
        i.putExtra("price", "29.9");
        ApplyRefundActivity a = start(ApplyRefundActivity.class, i);
        forgetStarted(a);
        click(a, R.id.next);
        // Without a reason the request stops at this toast.
        assertEquals("请选择退款原因", lastToast());
        type(a, R.id.choose_reason, "医生长时间未回复");
        click(a, R.id.next);
        // On success the screen closes and opens the progress screen.
        waitFor("refund applied", () -> a.isFinishing());
        Intent detail = next(a);
        assertEquals(QwzRefundDetalActivity.class.getName(), detail.getComponent().getClassName());
        QwzRefundDetalActivity d = start(QwzRefundDetalActivity.class, detail);
        waitFor("progress", () -> shows(d, "提交成功，等待审核"));

        // a second request for the same consultation is refused and the screen stays
        ApplyRefundActivity again = start(ApplyRefundActivity.class, i);
        type(again, R.id.choose_reason, "误操作下单");
        click(again, R.id.next);
        settle();
        assertFalse(again.isFinishing());
        // On refusal nothing new is started and the screen stays open.
        assertNull(next(again));
    }
}
