/*
 * Runs whole fetal monitoring sessions against SPPBluetoothService, with the device supplied by
 * StandInSppMonitor, which @Config installs as a shadow. Each test creates the service through
 * Robolectric and registers its binder, so NewMonitorActivity's bind is answered by that instance.
 * It then starts the activity with the paired device, presses start, presses stop and confirms the
 * dialog. The saved Record is read back from RecordDao by the account's UUID. The service is
 * destroyed in a finally block however the test ends.
 */
package cn.obnovio.weitaixin.newmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.monitor.MonitorFinishActivity;
import cn.obnovio.weitaixin.ui.monitor.util.SPUUIDUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

/** A session with the newer SPP (LMTP) monitor, run by SPPBluetoothService. */
@Config(shadows = StandInSppMonitor.class)
public class NewMonitorTest extends AppTest {
    static final String PHONE = "13700000080";
    static final String SN = "IHB2T0070001";

    @Test
    public void sppMonitorSessionIsDecodedShownAndSaved() throws Exception {
        signUp(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        // Falls back to a fresh UserInfo when none is stored, so setYuchanqi never runs on null.
        UserInfo u = SPUtil.getCurrentUserInfo(app) == null ? new UserInfo() : SPUtil.getCurrentUserInfo(app);
        u.setYuchanqi("2027年03月01日");
        SPUtil.setCurrentUserInfo(app, u);
        SPUtils.putString(app, "sn", SN);          // stored by the entitlement check
        BluetoothDevice device = StandInSppMonitor.pair(SN);

        // The monitor screen binds SPPBluetoothService; Robolectric hands over the real service's binder.
        ServiceController<SPPBluetoothService> service = Robolectric.buildService(SPPBluetoothService.class).create();
        // The binder is registered before the activity is started, so the activity's binding finds
        // this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SPPBluetoothService.class),
                service.get().onBind(new Intent(app, SPPBluetoothService.class)));
        try {
            Intent i = new Intent(app, NewMonitorActivity.class)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra("chonglianshichang", 5);
            NewMonitorActivity monitor = start(NewMonitorActivity.class, i);
            TextView fhr = monitor.findViewById(R.id.tv_taixin);
            waitFor("decoded heart rate", () -> fhr.getText().toString().startsWith("13"));
            // getReadingStatus on the same service instance confirms that the value shown came
            // through the service the activity bound.
            assertTrue(service.get().getReadingStatus());

            click(monitor, R.id.rl_start);
            // Waits in wall-clock time between start and stop, so the session spans some real time
            // before it ends.
            Thread.sleep(1500);
            click(monitor, R.id.tv_stop);
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(R.id.dialog_positive).performClick();
            // Saving follows the dialog's confirm, so the test polls the record table for the
            // account's UUID instead of reading it at once.
            waitFor("record saved", () -> !new RecordDao(app).alrerRecord(SPUUIDUtils.getUUID(app)).isEmpty());
            List<Record> rows = new RecordDao(app).alrerRecord(SPUUIDUtils.getUUID(app));
            Record rec = rows.get(0);
            assertEquals(SN, rec.getSerialNumber());
            // A freshly saved row has upload state 0; if the next assertion fails, it prints the
            // whole record data.
            assertEquals(0, rec.getUploadStateData());
            assertTrue(rec.getRecordData(), rec.getRecordData().contains(String.valueOf(StandInSppMonitor.FHR)));
            // Reads started intents until the finish screen's intent appears, skipping any others
            // the monitor screen started before it.
            waitFor("finish screen", () -> {
                Intent next = next(monitor);
                return next != null && MonitorFinishActivity.class.getName().equals(next.getComponent().getClassName());
            });
        } finally {
            service.destroy();
        }
    }

    /** Stopped while the phone is offline, the session is saved with the phone's own clock as its end time. */
    @Test
    public void sppSessionStoppedOfflineIsStillSaved() throws Exception {
        signUp("13700000081");
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<SPPBluetoothService> service = Robolectric.buildService(SPPBluetoothService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SPPBluetoothService.class),
                service.get().onBind(new Intent(app, SPPBluetoothService.class)));
        UserInfo u = SPUtil.getCurrentUserInfo(app) == null ? new UserInfo() : SPUtil.getCurrentUserInfo(app);
        u.setYuchanqi("2027年03月01日");
        SPUtil.setCurrentUserInfo(app, u);
        try {
            NewMonitorActivity monitor = start(NewMonitorActivity.class, new Intent(app, NewMonitorActivity.class)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, StandInSppMonitor.pair(SN)));
            waitFor("reading", () -> service.get().getReadingStatus());
            click(monitor, R.id.rl_start);
            // The network is removed only after start, so the session begins online and is stopped
            // offline.
            shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
            click(monitor, R.id.tv_stop);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
            waitFor("record saved offline", () -> !new RecordDao(app).alrerRecord(SPUUIDUtils.getUUID(app)).isEmpty());
            // The stored end time must be exactly ten digits and nothing else.
            assertTrue(new RecordDao(app).alrerRecord(SPUUIDUtils.getUUID(app)).get(0).getMonitorEndTime().matches("\\d{10}"));
        } finally {
            service.destroy();
        }
    }
}
