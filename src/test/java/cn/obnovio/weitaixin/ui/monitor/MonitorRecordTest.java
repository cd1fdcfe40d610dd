package cn.obnovio.weitaixin.ui.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.db.TutelagePackageData;
import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.monitor.barcode.BarCodeActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;

/** My records (local and cloud tabs, delete), replaying and uploading a local record, asking a doctor, and the doctor's reply with a paid re-reading. */
public class MonitorRecordTest extends AppTest {
    static final String PHONE = "13700000078";
    static final String SN = "IHB2T0070001";

    /** A user whose monitor is bound by its barcode and who holds sessions saved while offline. */
    private static Application userWithMonitor() throws Exception {
        return userWithMonitor(SN);
    }

    private static Application userWithMonitor(String sn) throws Exception {
        signUp(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        UserInfo u = SPUtil.getCurrentUserInfo(app) == null ? new UserInfo() : SPUtil.getCurrentUserInfo(app);
        u.setUsername("王小雨");
        u.setYuchanqi("2027年03月01日");
        SPUtil.setCurrentUserInfo(app, u);
        BarCodeActivity bar = start(BarCodeActivity.class);
        type(bar, R.id.et_barcode, sn);
        click(bar, R.id.ensure_layout);
        waitFor("bound", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        return app;
    }

    /** A finished 10-minute session as MonitorActivity stores it (not uploaded), with its heart-sound file. */
    private static Record saveSession(Application app, String id) throws Exception {
        return saveSession(app, id, 138);
    }

    /** The same session around another baseline (below 110 the curve is abnormal). */
    private static Record saveSession(Application app, String id, int base) throws Exception {
        List<Integer> fhr = new ArrayList<>();
        List<Integer> zero = new ArrayList<>();
        List<Integer> toco = new ArrayList<>();
        List<Integer> moves = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            fhr.add(i >= 20 && i < 24 ? base + 22 : base + i % 5);   // one acceleration
            zero.add(0);
            toco.add(20);
            moves.add(i == 21 ? 1 : 0);                        // one movement marked
        }
        TutelagePackageData data = new TutelagePackageData();
        data.setFhr1(fhr);
        data.setFhr2(zero);
        data.setToco(toco);
        data.setTaidong(moves);
        data.setTaidong_auto(zero);
        File sound = new File(app.getCacheDir(), id + ".wav");
        try (FileOutputStream out = new FileOutputStream(sound)) {
            out.write(new byte[2048]);
        }
        long start = System.currentTimeMillis() / 1000 - 700;
        Record r = new Record();
        r.setLocalrecordid(id);
        r.setUserid(SPUtil.getUserId(app));
        r.setSerialNumber(SN);  // the server takes the device bound to the user
        r.setInside("0");
        r.setRecordStartTime(String.valueOf(start));
        r.setMonitorEndTime(String.valueOf(start + 600));
        r.setGestationalWeeks("26+2");
        r.setDuration(600000);
        r.setRecordData(new Gson().toJson(data));
        r.setSoundPath(sound.getPath());
        r.setFeelingString("高兴");
        r.setPurposeString("日常监护");
        r.setCloudRecordId(0L);
        new RecordDao(app).addDate(app, r).subscribe();
        return r;
    }

    private static Intent nextScreen(Activity a, Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            Intent i = next(a);
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Taps 提交问医 as a user would: WTXUtils.isDoubleClick silently drops a guarded tap within 1 s of the last one (the
     * barcode's 确定 a moment earlier), so the tap waits that second out.
     */
    private static void submit(AskDoctorActivity ask) throws Exception {
        java.lang.reflect.Field last = WTXUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        Thread.sleep(Math.max(0, last.getLong(null) + 1000 - System.currentTimeMillis()));
        click(ask, R.id.bt_ask_doc);
    }

    /** Fills the ask-a-doctor form (a doctor's interpretation, state, mood, question, phone) and submits it. */
    private static Intent ask(Intent toAsk, String phone) throws Exception {
        AskDoctorActivity ask = start(AskDoctorActivity.class, toAsk);
        settle();
        click(ask, R.id.rb_ask_doc_1);
        click(ask, R.id.rb_ask_doc_2);
        click(ask, R.id.rb_ask_doc_mood_happy);
        type(ask, R.id.ask_doc_content, "胎心偶尔到160，请医生看看是否正常");
        type(ask, R.id.ask_doc_tel, phone);
        submit(ask);
        return nextScreen(ask, AxkResultActivity.class);
    }

    private static Record row(Application app, String id) {
        List<Record> rows = new RecordDao(app).alrerRecord(id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Test
    public void myRecordsReplayUploadsALocalSessionThenTheCloudTabListsAndDeletesIt() throws Exception {
        Application app = userWithMonitor();
        saveSession(app, "local-1");
        saveSession(app, "local-2");

        // local tab: both sessions saved offline; swiping one away deletes its row.
        MonitorRecordActivity records = start(MonitorRecordActivity.class);
        SwipeMenuListView local = records.findViewById(R.id.swipe_target);
        assertEquals(2, local.getAdapter().getCount());
        local.onMenuItemClick(1, null, 0);
        assertEquals(1, local.getAdapter().getCount());
        assertEquals(null, row(app, "local-1"));
        assertEquals(1, new RecordDao(app).alterNoUpload("0", SPUtil.getUserId(app)).size());

        // the remaining session replays and is uploaded with its heart sound; the device offers the doctor.
        local.performItemClick(local.getChildCount() > 0 ? local.getChildAt(0) : null, 0, 0);
        Intent toDetails = nextScreen(records, LocationDetailsActivity.class);
        LocationDetailsActivity details = start(LocationDetailsActivity.class, toDetails);
        Intent toAsk = nextScreen(details, AskDoctorActivity.class);
        Record up = row(app, "local-2");
        assertEquals(1, up.getUploadStateData());
        assertEquals(1, up.getUploadStateTaiyin());
        assertEquals(String.valueOf(up.getCloudRecordId()), toAsk.getStringExtra("jianceId"));

        // cloud tab: the uploaded session is listed from the server, and deleting it removes it there.
        click(records, R.id.ll_cloud);
        ListView cloud = records.findViewById(R.id.swipe_target);
        waitFor("cloud list", () -> cloud.getAdapter() != null && cloud.getAdapter().getCount() == 1);
        android.view.View item = cloud.getAdapter().getView(0, null, cloud);
        assertEquals("26+2", ((TextView) item.findViewById(R.id.tv_weeks)).getText().toString());

        // the cloud record opens with its curve and its state (not yet asked).
        cloud.performItemClick(item, 0, 0);
        CloudDetailsActivity details2 = start(CloudDetailsActivity.class, nextScreen(records, CloudDetailsActivity.class));
        waitFor("cloud details", () -> "问医生".equals(((TextView) details2.findViewById(R.id.tv_status)).getText().toString()));
        settle(); // the details' own requests answer first (a later reply for the deleted record toasts over 删除成功)
        // playing it runs along the uploaded curve: the heart rate and toco of its samples show
        View cursor = details2.findViewById(R.id.jindu);
        int startX = cursor.getLeft();
        click(details2, R.id.iv_play);   // its first tick shows the first sample at once
        assertEquals("138", ((TextView) details2.findViewById(R.id.tv_taixin)).getText().toString());
        assertEquals("20", ((TextView) details2.findViewById(R.id.tv_toco)).getText().toString());
        // and the blue cursors, laid out by the window, follow the played part (a tick each 500 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(((FrameLayout.LayoutParams) cursor.getLayoutParams()).leftMargin, cursor.getLeft());
        assertTrue(cursor.getLeft() > startX);
        assertEquals(cursor.getLeft(), details2.findViewById(R.id.jindu_toco).getLeft());
        click(details2, R.id.iv_play);
        ((SwipeMenuListView) cloud).onMenuItemClick(0, null, 0);
        waitFor("deleted", () -> "删除成功".equals(lastToast()));
        assertEquals(0, cloud.getAdapter().getCount());
        assertEquals("null", admin("monitor/record?jianceId=" + up.getCloudRecordId()));
    }

    @Test
    public void askingADoctorUsesOneFreeInterpretationOnce() throws Exception {
        Application app = userWithMonitor();
        Record r = saveSession(app, "local-3");
        Intent i = new Intent(app, LocationDetailsActivity.class).putExtra("Record", r);
        LocationDetailsActivity details = start(LocationDetailsActivity.class, i);
        Intent toAsk = nextScreen(details, AskDoctorActivity.class);

        Intent toResult = ask(toAsk, "13900000001");
        new RecordDao(app).deleteDate("local-3"); // from here on the record's sound is not on this phone
        assertTrue(admin("monitor/record?jianceId=" + toAsk.getStringExtra("jianceId")).contains("\"mood\":\"开心\""));
        AxkResultActivity result = start(AxkResultActivity.class, toResult);
        assertEquals("问医成功", ((TextView) result.findViewById(R.id.ask_result)).getText().toString());
        assertEquals("2", ((TextView) result.findViewById(R.id.can_ask_num)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.has_ask_num)).getText().toString());
        // the service number: without the phone permission, confirming opens the dialer with it
        click(result, R.id.add_address);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_DIAL, next(result).getAction());
        assertEquals("13900000001", cn.obnovio.weitaixin.utils.SPUtils.getString(app, "jinjiphone", ""));
        CloudDetailsActivity cloud = start(CloudDetailsActivity.class, new Intent(app, CloudDetailsActivity.class)
                .putExtra("jianceId", toAsk.getStringExtra("jianceId")).putExtra("minute", 20));
        waitFor("waiting for the reply", () -> "等待回复".equals(((TextView) cloud.findViewById(R.id.tv_status)).getText().toString()));
        // its heart sound is downloaded from the server's address
        File sound = new File(cn.obnovio.weitaixin.ui.monitor.util.SDUtil.luJing + toAsk.getStringExtra("jianceId") + ".wav");
        waitFor("heart sound downloaded", sound::exists);
        // 保存图片: the curve picture the server draws is downloaded into the phone's DCIM folder.
        settle();
        click(cloud, R.id.la_download);
        MonitorPreviewActivity picture = start(MonitorPreviewActivity.class, nextScreen(cloud, MonitorPreviewActivity.class));
        click(picture, R.id.iv_download);
        File dcim = app.getExternalFilesDir(android.os.Environment.DIRECTORY_DCIM);
        waitFor("picture saved", () -> dcim.list() != null && dcim.list().length == 1);
        assertTrue(dcim.list()[0].endsWith(".png"));

        // The same record cannot be put to the doctor twice.
        AskDoctorActivity again = start(AskDoctorActivity.class, toAsk);
        settle();
        assertEquals("13900000001", ((TextView) again.findViewById(R.id.ask_doc_tel)).getText().toString());
        click(again, R.id.rb_ask_doc_1);
        click(again, R.id.rb_ask_doc_2);
        click(again, R.id.rb_ask_doc_mood_happy);
        type(again, R.id.ask_doc_content, "再问一次");
        submit(again);
        waitFor("refused", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        settle();
        for (Intent n; (n = next(again)) != null; ) {
            assertTrue(!AxkResultActivity.class.getName().equals(n.getComponent() == null ? "" : n.getComponent().getClassName()));
        }
    }

    @Test
    public void aiReportAnalysesTheUploadedCurve() throws Exception {
        Application app = userWithMonitor();
        Record r = saveSession(app, "local-4");
        LocationDetailsActivity details = start(LocationDetailsActivity.class, new Intent(app, LocationDetailsActivity.class).putExtra("Record", r));
        String id = nextScreen(details, AskDoctorActivity.class).getStringExtra("jianceId");

        AiReportActivity report = start(AiReportActivity.class, new Intent(app, AiReportActivity.class).putExtra("adviceId", id));
        TextView baseline = report.findViewById(R.id.tv_baseline);
        waitFor("report", () -> baseline.getText().toString().startsWith("基线"));
        assertEquals("基线（bpm）：142（正常参考范围：110-160）", baseline.getText().toString());
        assertEquals("加速：1次", ((TextView) report.findViewById(R.id.tv_acc)).getText().toString());
        assertEquals("胎动次数：1", ((TextView) report.findViewById(R.id.tv_taidong)).getText().toString());
        assertEquals("评估结果：正常", ((TextView) report.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void theDoctorsReplyIsShownAndConfirmedRead() throws Exception {
        Application app = userWithMonitor();
        Record r = saveSession(app, "local-5");
        LocationDetailsActivity details = start(LocationDetailsActivity.class, new Intent(app, LocationDetailsActivity.class).putExtra("Record", r));
        Intent toAsk = nextScreen(details, AskDoctorActivity.class);
        String id = toAsk.getStringExtra("jianceId");
        ask(toAsk, "13900000002");
        assertEquals("ok", admin("monitor/reply?jianceId=" + id + "&reply=" + java.net.URLEncoder.encode("胎心曲线正常，请继续按时监护", "UTF-8")));

        ReplyDetailsActivity reply = start(ReplyDetailsActivity.class, new Intent(app, ReplyDetailsActivity.class)
                .putExtra("jianceId", id).putExtra("yuanIorO", "0").putExtra("wait", "已回复"));
        TextView text = reply.findViewById(R.id.tvReplyContext);
        waitFor("reply", () -> "胎心曲线正常，请继续按时监护".equals(text.getText().toString()));
        assertEquals("刘敏", ((TextView) reply.findViewById(R.id.tvDoctorName)).getText().toString());
        assertEquals("胎心偶尔到160，请医生看看是否正常", ((TextView) reply.findViewById(R.id.tvQuestion)).getText().toString());

        // The reply has to be confirmed as read.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor("read", () -> admin("monitor/record?jianceId=" + id).contains("\"replyRead\":1"));

        // another reading is offered for a fee and opens the pay screen; the order stays unpaid.
        TextView offer = reply.findViewById(R.id.tv_pay_explain);
        waitFor("re-reading offer", () -> "付费请医生再次解读（19.9元）".equals(offer.getText().toString()));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.pay_fl).getVisibility());
        offer.performClick();
        AskDoctorPayActivity pay = start(AskDoctorPayActivity.class, nextScreen(reply, AskDoctorPayActivity.class));
        assertEquals("19.9元", ((TextView) pay.findViewById(R.id.tv_zhifujine)).getText().toString());
        settle();
        assertTrue(admin("monitor/record?jianceId=" + id).contains("\"rereadPaid\":false"));
    }

    /** The cloud list of MonitorRecordActivity and the row of its only record. */
    private static View cloudRow(MonitorRecordActivity records) throws Exception {
        click(records, R.id.ll_cloud);
        ListView cloud = records.findViewById(R.id.swipe_target);
        waitFor("cloud list", () -> cloud.getAdapter() != null && cloud.getAdapter().getCount() == 1);
        return cloud.getAdapter().getView(0, null, cloud);
    }

    @Test
    public void inHospitalRecordShowsItsWarningAndIsAskedFromTheList() throws Exception {
        Application app = userWithMonitor("IHB2T0070002");
        Record r = saveSession(app, "local-6", 98);
        LocationDetailsActivity details = start(LocationDetailsActivity.class, new Intent(app, LocationDetailsActivity.class).putExtra("Record", r));
        String id = nextScreen(details, AskDoctorActivity.class).getStringExtra("jianceId");

        // the abnormal curve carries a warning; opening it shows the monitoring room's message and marks it read.
        MonitorRecordActivity records = start(MonitorRecordActivity.class);
        View row = cloudRow(records);
        assertEquals(View.VISIBLE, row.findViewById(R.id.warn_view).getVisibility());
        row.findViewById(R.id.warn_view).performClick();
        MorWarnActivity warn = start(MorWarnActivity.class, nextScreen(records, MorWarnActivity.class));
        assertTrue(((TextView) warn.findViewById(R.id.msg)).getText().toString().contains("基线102bpm，显示异常"));
        waitFor("warning read", () -> admin("monitor/record?jianceId=" + id).contains("\"warning\":0"));

        // An in-hospital record goes to the hospital's doctors straight from the list, once.
        row = cloudRow(records);
        assertEquals(View.GONE, row.findViewById(R.id.warn_view).getVisibility());
        row.findViewById(R.id.tv_status).performClick();
        waitFor("asked", () -> "已提交给医院医生，请耐心等待回复".equals(lastToast()));
        assertTrue(admin("monitor/record?jianceId=" + id).contains("\"status\":2"));
        row.findViewById(R.id.tv_status).performClick();
        waitFor("refused", () -> "操作异常，请重试。".equals(lastToast()));
    }

    @Test
    public void aiHospitalRecordIsInterpretedByTheAiAtOnce() throws Exception {
        Application app = userWithMonitor("IHB2T0070004");
        Record r = saveSession(app, "local-7");
        LocationDetailsActivity details = start(LocationDetailsActivity.class, new Intent(app, LocationDetailsActivity.class).putExtra("Record", r));
        String id = nextScreen(details, AskDoctorActivity.class).getStringExtra("jianceId");

        // the record's hospital has the AI service, so asking from the list opens the AI form.
        MonitorRecordActivity records = start(MonitorRecordActivity.class);
        cloudRow(records).findViewById(R.id.tv_status).performClick();
        Intent toAi = nextScreen(records, AskDoctorActivity.class);
        assertTrue(toAi.getBooleanExtra("ai_ask", false));
        AskDoctorActivity ask = start(AskDoctorActivity.class, toAi);
        settle();
        type(ask, R.id.ask_doc_content, "胎动比平时少");
        type(ask, R.id.ask_doc_tel, "13900000003");
        click(ask, R.id.bt_ask_doc);
        assertEquals("请选择孕妇主诉", lastToast());
        click(ask, R.id.rb_ask_doc_h1);
        submit(ask);
        AxkResultActivity result = start(AxkResultActivity.class, nextScreen(ask, AxkResultActivity.class));
        assertEquals("提交成功", ((TextView) result.findViewById(R.id.ask_result)).getText().toString());
        assertEquals("3", ((TextView) result.findViewById(R.id.can_ask_num)).getText().toString());   // the doctors' free asks are untouched

        ReplyDetailsActivity reply = start(ReplyDetailsActivity.class, new Intent(app, ReplyDetailsActivity.class)
                .putExtra("jianceId", id).putExtra("yuanIorO", "0").putExtra("wait", "已回复"));
        TextView text = reply.findViewById(R.id.tvReplyContext);
        waitFor("AI reply", () -> text.getText().toString().startsWith("基线142bpm"));
        assertTrue(text.getText().toString().endsWith("本次胎心监护未见明显异常"));
        assertEquals("AI判读", ((TextView) reply.findViewById(R.id.tvDoctorName)).getText().toString());
    }
}
