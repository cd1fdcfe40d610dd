package cn.obnovio.weitaixin.ui.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.db.PackageData;
import cn.obnovio.weitaixin.fragment.MonitorFragment;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.monitor.barcode.BarCodeActivity;
import cn.obnovio.weitaixin.ui.monitor.util.SPUUIDUtils;
import cn.obnovio.weitaixin.ui.monitor.widget.monitor.CurveMonitorPlayView;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.monitor.TocoCurveMonitorDetialView;

/**
 * Binding a monitor by its barcode, the entitlement check and connecting, a monitoring session and its finish (record
 * row, upload), with the stand-in Bluetooth monitor.
 */
@Config(shadows = StandInMonitor.class)
public class MonitorTest extends AppTest {
    static final String PHONE = "13700000077";
    static final String SN = "IHB2T0070001";

    /** The due date of the pregnant user. */
    static final java.time.LocalDate DUE = java.time.LocalDate.now().plusDays(100);

    /**
     * A pregnant user with a due date, logged in with her password (so the phone holds the server's user info); the phone
     * grants what the monitor tab asks for (overlay, location, storage).
     */
    private static Application pregnantUser() throws Exception {
        String uid = signUp(PHONE);
        cn.obnovio.weitaixin.ui.store.ShopSteps.post("https://api.appvendor.example/BabyheartServer/app/user/perfectInfo",
                "userId", uid, "userName", "王小雨", "yuchanqi", DUE.getYear() + "年" + DUE.getMonthValue() + "月" + DUE.getDayOfMonth() + "日");
        logInAgain(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        StandInMonitor.pair(SN);
        return app;
    }

    /** The Fetal-heart tab (MainActivity's own layout lacks its fragment container, so a plain host carries the tab). */
    private static FragmentActivity monitorTab() {
        FragmentActivity host = start(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MonitorFragment()).commitNow();
        return host;
    }

    private static void clickDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("dialog shown", d != null && d.isShowing());
        d.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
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

    /** The blue cursors of both charts are laid out at their margins, at x on the screen (give or take one sample). */
    private static void assertCursorAt(Activity a, int x) {
        for (int id : new int[]{R.id.jindu, R.id.jindu_toco}) {
            android.view.View cursor = a.findViewById(id);
            assertEquals(((android.widget.FrameLayout.LayoutParams) cursor.getLayoutParams()).leftMargin, cursor.getLeft());
            assertEquals(x, cursor.getLeft(), 2);
        }
    }

    /** The stand-in monitor that marks every sample as a fetal movement (state 1, bit 2). */
    @org.robolectric.annotation.Implements(android.bluetooth.BluetoothDevice.class)
    public static class MovingMonitor extends StandInMonitor {
        @Override
        protected byte[] frame(int n) {
            byte[] f = super.frame(n);
            f[7] = 0x07;
            return f;
        }
    }

    /** With automatic movement marks on, each session of the older monitor screen that ends on a broken link is saved. */
    @Test
    @Config(shadows = MovingMonitor.class)
    public void shortSessionAfterALongOneEndingOnABrokenLinkIsSaved() throws Exception {
        Application app = pregnantUser();
        SPUtils.putString(app, "sn", SN);
        cn.obnovio.weitaixin.WeiTaiXinApplication.getInstance().setAuto_td(1);
        android.bluetooth.BluetoothDevice device = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getBondedDevices().iterator().next();
        int[] samples = {12, 2};   // a long session, then a short one
        for (int session = 1; session <= 2; session++) {
            int n = samples[session - 1], saved = session;
            NewMonitorActivity monitor = start(NewMonitorActivity.class,
                    new Intent(app, NewMonitorActivity.class).putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, device));
            click(monitor, R.id.rl_start);
            Intent svc;
            while (!cn.obnovio.weitaixin.service.NewNSTService.class.getName().equals((svc = shadowOf(app).getNextStartedService()).getComponent().getClassName())) {
                // other services
            }
            ServiceController<cn.obnovio.weitaixin.service.NewNSTService> service =
                    Robolectric.buildService(cn.obnovio.weitaixin.service.NewNSTService.class, svc).create().startCommand(0, 1);
            try {
                waitFor(n + " samples", () -> PackageData.taidong_auto.size() >= n);
                app.sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, device));
                waitFor("session " + session + " saved", () -> new RecordDao(app).alterNoUpload("0", SPUtil.getUserId(app)).size() == saved);
            } finally {
                service.destroy();
            }
        }
    }

    /** Another Bluetooth device without a name drops its link while the app runs; the session is not marked broken off. */
    @Test
    public void aNamelessDeviceDisconnectingIsIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.putString(app, "sn", SN);
        NSTService.is_breakoff = false;
        android.bluetooth.BluetoothDevice other = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:77:88:99:AA:BB");
        app.sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, other));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!NSTService.is_breakoff);
    }

    /** The monitor tab of a ZhiRou hospital's user (no Bluetooth helper is set up for her) closes with the app. */
    @Test
    public void theTabOfAZhiRouUserCloses() throws Exception {
        SPUtils.putInt(RuntimeEnvironment.getApplication(), "IS_ZHIROU", 1);
        org.robolectric.android.controller.ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MonitorFragment()).commitNow();
        c.pause().stop().destroy();
        assertTrue(c.get().isDestroyed());
    }

    @Test
    public void monitoringWithoutABoundDeviceIsRefused() throws Exception {
        Application app = pregnantUser();
        FragmentActivity main = monitorTab();
        click(main, R.id.ll_gif);
        waitFor("refusal", () -> lastToast() != null && lastToast().contains("还没有开通胎心监护服务"));
        settle();
        assertEquals("", SPUtils.getString(app, "sn", ""));
        Intent i;
        while ((i = next(main)) != null) {
            assertTrue(!MonitorActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    /** Connecting twice: once a session's monitor screen has closed, the tab's next tap connects the monitor again. */
    @Test
    public void aSecondSessionFromTheTabConnects() throws Exception {
        pregnantUser();
        BarCodeActivity bar = start(BarCodeActivity.class);
        type(bar, R.id.et_barcode, SN);
        click(bar, R.id.ensure_layout);
        waitFor("bound", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        FragmentActivity main = monitorTab();
        for (int session = 1; session <= 2; session++) {
            click(main, R.id.ll_gif);
            Robolectric.buildActivity(MonitorActivity.class, nextScreen(main, MonitorActivity.class)).setup().pause().stop().destroy();
        }
    }

    /** With no record of this phone, the finish screen says so and its replay and play buttons do nothing. */
    @Test
    public void theFinishScreenWithoutARecordIgnoresReplayAndPlay() throws Exception {
        MonitorFinishActivity finish = start(MonitorFinishActivity.class);
        assertEquals("系统搜索不到您的监护数据，请重新监测。", lastToast());
        click(finish, R.id.iv_again);
        click(finish, R.id.iv_play);
        click(finish, R.id.iv_play);
        assertTrue(!finish.isFinishing());
    }

    @Test
    public void bindByBarcodeThenMonitorAndUploadTheSession() throws Exception {
        Application app = pregnantUser();

        // the serial typed on the barcode screen binds the monitor; the dialog leads to the monitor tab.
        BarCodeActivity bar = start(BarCodeActivity.class);
        type(bar, R.id.et_barcode, SN);
        click(bar, R.id.ensure_layout);
        waitFor("bound", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("胎心监护服务开通成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        clickDialog(R.id.pos_layout);
        Intent toMain = next(bar);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("1", toMain.getStringExtra("taixinjianhu"));

        // entitlement from the server, then the bonded device named as the serial is connected.
        FragmentActivity main = monitorTab();
        click(main, R.id.ll_gif);
        Intent toMonitor = nextScreen(main, MonitorActivity.class);
        assertEquals(SN, SPUtils.getString(app, "sn", ""));
        assertEquals(20, SPUtils.getInt(app, "jianhushichang", 0));
        assertTrue(SPUtils.getBoolean(app, "inOnLine", false));

        // start, let the stand-in stream a few seconds of readings, finish.
        MonitorActivity monitor = start(MonitorActivity.class, toMonitor);
        click(monitor, R.id.rl_start);
        Intent svc = shadowOf(app).getNextStartedService();
        assertEquals(NSTService.class.getName(), svc.getComponent().getClassName());
        ServiceController<NSTService> service = Robolectric.buildService(NSTService.class, svc).create().startCommand(0, 1);
        try {
            waitFor("readings", () -> PackageData.fhr1.size() >= 6 && PackageData.fhr1.get(PackageData.fhr1.size() - 1) >= StandInMonitor.FHR);
            // the live curve (two samples a second) ends at the time 已监测 shows, and the blue cursors, laid out, stand at it
            TextView clock = monitor.findViewById(R.id.tv_time);
            waitFor("6 s monitored", () -> clock.getText().toString().compareTo("已监测 00:06") >= 0);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));   // one frame
            TocoCurveMonitorDetialView curve = monitor.findViewById(R.id.cmdv);
            float density = app.getResources().getDisplayMetrics().density;
            String shown = clock.getText().toString();
            assertEquals(Integer.parseInt(shown.substring(shown.length() - 2)), (curve.getCurrentPositionX() - curve.getPaddingLeft()) / density, 1f);
            assertCursorAt(monitor, (int) curve.getCurrentPositionX() + 7 - monitor.findViewById(R.id.bhs).getScrollX());
            click(monitor, R.id.tv_stop);
            clickDialog(R.id.dialog_positive);
            Intent toFinish = nextScreen(monitor, MonitorFinishActivity.class);

            List<Record> rows = new RecordDao(app).alrerRecord(SPUUIDUtils.getUUID(app));
            assertEquals(1, rows.size());
            Record rec = rows.get(0);
            assertEquals(SN, rec.getSerialNumber());
            assertEquals(SPUtil.getUserId(app), rec.getUserid());
            assertTrue(rec.getRecordData(), rec.getRecordData().contains(String.valueOf(StandInMonitor.FHR)));
            assertEquals(0, rec.getUploadStateData());
            assertEquals("25", rec.getGestationalWeeks()); // 100 days before the due date: (280 - 100) / 7

            // the finish screen uploads the record and its heart sound at once, then offers the doctor.
            MonitorFinishActivity finish = start(MonitorFinishActivity.class, toFinish);
            Intent toAsk = nextScreen(finish, AskDoctorActivity.class);
            // playing the record moves the laid-out cursors along the played part (a sample each 500 ms)
            click(finish, R.id.iv_play);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
            CurveMonitorPlayView played = finish.findViewById(R.id.cmdv);
            assertCursorAt(finish, (int) played.convertPositionX(8) - 3);
            rec = new RecordDao(app).alrerRecord(SPUUIDUtils.getUUID(app)).get(0);
            assertEquals(1, rec.getUploadStateData());
            assertEquals(1, rec.getUploadStateTaiyin());
            assertEquals(String.valueOf(rec.getCloudRecordId()), toAsk.getStringExtra("jianceId"));
        } finally {
            service.destroy();
        }
    }
}
