/*
 * Robolectric tests for the paid paediatric doctor consultation and the emergency clinics, run
 * against a consultation server whose state the tests read and change through admin calls. Most
 * tests sign up, then start each screen with the extras the screen before it would pass. They
 * click, then wait for a toast or for visible text. Payment always goes through payAndOpenChat,
 * which expects the chat to open only after the server marks the order paid. The last test adds
 * patient records and checks that each clinic lists only its own patient type, showing sex as a
 * word and age in whole years.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.AddBabyJZInfoActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.CYDoctorDetailsActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.EditDangAnActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.EditJiuZhenInfoActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.ErKeZhiFuActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.JZSelectActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.JZSelectKeshiActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.JZServiceActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NewCYChatActivity;

/** The paid paediatric Chunyu consultation, and the emergency clinic consultation with its patient records. */
public class ChunyuConsultTest extends ConsultTests {
    /**
     * Number these tests sign up with; the other shown test classes each use a different one.
     */
    static final String PHONE = "13800138804";

    /** Pays on the payment screen: unpaid, the chat stays shut; once test code marks the order paid it opens. */
    private static Intent payAndOpenChat(ErKeZhiFuActivity pay, int button, String kind) throws Exception {
        // Drops the screens already started, so the next(pay) calls below see only what payment
        // starts: null while unpaid, then the chat.
        forgetStarted(pay);
        click(pay, button);
        // The install-app toast shows that the order was placed and payment was handed off;
        // nothing is actually paid at this point.
        waitFor("asked to pay", () -> "请安装微信应用".equals(lastToast()));
        String orders = admin("consult/orders");
        // The order dump is JSON text; it must hold the caller's kind fragment and still be
        // unpaid. The whole dump is the failure message, so a mismatch shows what the server
        // holds.
        assertTrue(orders, orders.contains(kind) && orders.contains("\"paid\":false"));
        // Simulates returning from payment while the server still has the order unpaid, so the
        // screen must open nothing.
        EventBus.getDefault().post(new WebPayStatus(0));
        settle();
        assertNull(next(pay));
        // The greedy leading .* makes the regex keep the last orderId in the dump, e.g.
        // [{"orderId":7},{"orderId":9}] gives 9, the newest order when several exist.
        admin("consult/pay?orderId=" + orders.replaceAll(".*\"orderId\":(\\d+).*", "$1"));
        EventBus.getDefault().post(new WebPayStatus(0));
        // The payment screen finishes itself when it opens the chat, so isFinishing is the signal
        // the second event was accepted.
        waitFor("chat opened", () -> pay.isFinishing());
        Intent chat = next(pay);
        assertEquals(NewCYChatActivity.class.getName(), chat.getComponent().getClassName());
        return chat;
    }

    @Test
    public void paediatricConsultationIsOrderedFromTheProfileAndChatOpensOncePaid() throws Exception {
        // The profile loads without sign-up, but ordering needs a signed-up user id.
        signUp(PHONE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CYDoctorDetailsActivity.class);
        i.putExtra("docid", "6002");
        CYDoctorDetailsActivity doc = start(CYDoctorDetailsActivity.class, i);
        // The consult button gets its priced label only once the profile reply is in, so this
        // doubles as the load wait.
        waitFor("profile", () -> "图文咨询（¥25/次）".equals(((TextView) doc.findViewById(R.id.tv_go_zixun)).getText().toString()));
        assertTrue(showsPart(doc, "钱美玲"));
        // Clears screens started by sign-up and the profile, so next(doc) is the question screen
        // the button opens.
        forgetStarted(doc);
        click(doc, R.id.tv_go_zixun);
        Intent ask = next(doc);
        assertEquals(EditJiuZhenInfoActivity.class.getName(), ask.getComponent().getClassName());

        // the question is filled in on the next two screens; they hand these extras to the payment screen
        Intent p = new Intent(ask).setClass(RuntimeEnvironment.getApplication(), ErKeZhiFuActivity.class)
                .putExtra("from_jizhen", "121").putExtra("zhengztitle", "宝宝咳嗽").putExtra("zhengzdetail", "咳嗽三天，夜里加重")
                .putExtra("jzpatientId", "").putExtra("isVisit", "0");
        // The tests use from_jizhen 121 for a doctor's consultation and 120 for an emergency
        // clinic; an empty jzpatientId means no patient record is chosen.
        ErKeZhiFuActivity pay = start(ErKeZhiFuActivity.class, p);
        assertTrue(shows(pay, "钱美玲"));
        // The paediatric order is recognised by its kind fragment, followed by the userId field in
        // the dump.
        Intent chat = payAndOpenChat(pay, R.id.tv_commit_ljzf, "\"kind\":\"cyservice\",\"userId\"");
        // The doctor id given to the profile carries through to the order, as a string.
        assertTrue(admin("consult/orders").contains("\"doctorId\":\"6002\""));
        // Started with the intent the payment screen produced, so the question text must reach the
        // chat through it or the server.
        NewCYChatActivity a = start(NewCYChatActivity.class, chat);
        waitFor("question in the chat", () -> showsPart(a, "咳嗽三天，夜里加重"));
    }

    @Test
    public void emergencyClinicIsChosenPaidAndOpensTheChat() throws Exception {
        signUp(PHONE);
        JZSelectKeshiActivity clinics = start(JZSelectKeshiActivity.class);
        // Waits for both the clinic name and its price, so the clinic list has been filled from
        // the server.
        waitFor("clinics", () -> shows(clinics, "儿科急诊") && shows(clinics, "25元/次"));
        forgetStarted(clinics);
        click(clinics, R.id.tv_go_jzzx);
        Intent service = next(clinics);
        assertEquals(JZServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("2", service.getStringExtra("clinic_no")); // 儿科急诊: not one of the mothers' clinics (1, 21)

        // The price comes from the service screen's intent, so it is the clinic's own price; the
        // refusal test below shows another price is rejected.
        Intent p = new Intent(RuntimeEnvironment.getApplication(), ErKeZhiFuActivity.class).putExtra("from_jizhen", "120")
                .putExtra("clinic_no", "2").putExtra("wenyi_price", service.getStringExtra("price"))
                .putExtra("zhengzdetail", "宝宝高烧39度").putExtra("jzpatientId", "");
        ErKeZhiFuActivity pay = start(ErKeZhiFuActivity.class, p);
        assertTrue(shows(pay, "急诊服务"));
        // The emergency order is recognised by its clinic number rather than a kind.
        Intent chat = payAndOpenChat(pay, R.id.tv_commit_ljzf_jz, "\"clinicNo\":\"2\"");
        NewCYChatActivity a = start(NewCYChatActivity.class, chat);
        waitFor("question in the chat", () -> showsPart(a, "宝宝高烧39度"));
    }

    /** A reply with one clinic fills the first tile; the other tiles stay and count as resting. */
    @Test
    public void emergencyReplyWithFewerClinicsThanTilesIsShown() throws Exception {
        // No sign-up: the clinic list loads without a user.
        JZSelectKeshiActivity clinics = start(JZSelectKeshiActivity.class);
        settle();
        // Message 1 carries a reply in the format the screen's handler reads, fed in without the
        // network. Its single clinic at 30 differs from the server's 25, so the checks below can
        // only pass on this reply.
        clinics.handler.obtainMessage(1, "1@@@{\"code\":0,\"clinic_info\":[{\"clinic_no\":\"2\",\"clinic_name\":\"儿科急诊\","
                + "\"begin\":\"08:00\",\"end\":\"20:00\",\"price\":30}],\"evaluate\":[]}").sendToTarget();
        waitFor("one clinic", () -> shows(clinics, "30元/次") && shows(clinics, "急诊时间：08:00 - 20:00"));
        // rl_ck is a tile the one-clinic reply left unfilled; tapping it must show the resting
        // notice instead of failing.
        click(clinics, R.id.rl_ck);
        assertTrue(shows(clinics, "医生休息时间"));
    }

    @Test
    public void emergencyPriceOtherThanTheClinicsIsRefused() throws Exception {
        signUp(PHONE);
        // Clinic 1 with price 1 does not match that clinic's price.
        Intent p = new Intent(RuntimeEnvironment.getApplication(), ErKeZhiFuActivity.class).putExtra("from_jizhen", "120")
                .putExtra("clinic_no", "1").putExtra("wenyi_price", "1").putExtra("zhengzdetail", "宝宝高烧").putExtra("jzpatientId", "");
        ErKeZhiFuActivity pay = start(ErKeZhiFuActivity.class, p);
        click(pay, R.id.tv_commit_ljzf_jz);
        waitFor("refused", () -> "金额错误".equals(lastToast()));
        // The refusal happens before any order is created, so the server holds none.
        assertEquals("[]", admin("consult/orders"));
    }

    @Test
    public void patientRecordIsAddedAndListedForTheEmergency() throws Exception {
        // The user id is needed to query this user's records on the server.
        String uid = signUp(PHONE);
        // 儿科急诊 (clinic 2) adds and lists babies' records (patient type 1)
        Intent s = new Intent(RuntimeEnvironment.getApplication(), JZSelectActivity.class).putExtra("clinic_no", "2")
                .putExtra("price", "25").putExtra("jzzhengzdetail", "宝宝高烧");
        // Intent s is reused below to reopen the list after both records exist.
        Activity add = start(JZSelectActivity.class, s);
        // Called only to lay out the screen and run pending main-looper work; its result is
        // ignored.
        shows(add, "");
        forgetStarted(add);
        add.findViewById(R.id.tv_jiandang_add).performClick();
        Intent i = next(add);
        // Clinic 2 asks the record editor for patient type 1.
        assertEquals("1", i.getStringExtra("patient_type"));
        EditDangAnActivity edit = start(EditDangAnActivity.class, i);
        type(edit, R.id.et_baby_nick_name, "小糖");
        click(edit, R.id.tvSave);
        // Sex is required on a baby's record: saving without it stops at this toast and nothing is
        // saved.
        assertEquals("请点击选择性别", lastToast());
        type(edit, R.id.tv_baby_sex, "女");
        type(edit, R.id.tv_baby_birth_register, "2024-03-01");
        type(edit, R.id.tv_guominshi, "无过敏史");
        type(edit, R.id.tv_bingshi, "无病史");
        click(edit, R.id.tvSave);
        waitFor("saved", () -> "信息保存成功".equals(lastToast()));
        // The editor closes itself after a successful save.
        assertTrue(edit.isFinishing());
        assertTrue(admin("consult/patients?userId=" + uid).contains("\"nick_name\":\"小糖\""));

        // a mother's form (as the consultation's add tile opens it) sends no sex
        Intent m = new Intent(RuntimeEnvironment.getApplication(), AddBabyJZInfoActivity.class).putExtra("chanorer", 0).putExtra("whereform", 113);
        // Opened with chanorer 0 and whereform 113, this form saves a record without sex, which
        // the clinic 21 listing below relies on.
        AddBabyJZInfoActivity mum = start(AddBabyJZInfoActivity.class, m);
        type(mum, R.id.et_baby_nick_name, "王小雨");
        type(mum, R.id.tv_mami_yuchanqi, "2027-01-01");
        type(mum, R.id.tv_baby_birth_register, "1995-05-01");
        type(mum, R.id.tv_guominshi, "无过敏史");
        type(mum, R.id.tv_bingshi, "无病史");
        click(mum, R.id.tvSave);
        waitFor("mother saved", () -> mum.isFinishing());

        // A fresh screen reloads the list, so it includes both records saved above.
        Activity select = start(JZSelectActivity.class, s);
        waitFor("patient listed", () -> showsPart(select, "小糖"));
        // the sex as a word, not its code, and the age (not the birth date)
        assertTrue(showsPart(select, "小糖  女  " + age(2024, 3, 1)));
        // The mother's record has another patient type, so clinic 2 does not list it.
        assertFalse(showsPart(select, "王小雨"));
        // 产科急诊 (clinic 21) lists the mother's records: her sex as her form gave it (none)
        Activity mothers = start(JZSelectActivity.class, new Intent(s).putExtra("clinic_no", "21"));
        waitFor("mother listed", () -> showsPart(mothers, "王小雨"));
        // Exact match: with no sex, the two separators meet, giving four spaces between the name
        // and the age.
        assertTrue(shows(mothers, "王小雨    " + age(1995, 5, 1)));
        assertFalse(showsPart(mothers, "小糖"));
    }

    /**
     * Full years from the birth date to today with the 岁 suffix; a birth date two years and one
     * day ago gives 2岁, one day short of two years gives 1岁.
     */
    private static String age(int y, int m, int d) {
        return java.time.Period.between(java.time.LocalDate.of(y, m, d), java.time.LocalDate.now()).getYears() + "岁";
    }
}
