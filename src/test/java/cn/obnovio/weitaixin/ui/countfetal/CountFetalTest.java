/*
 * Tests the fetal-movement counter. The start button starts FloatWindowService, which the test
 * then builds and starts itself so that its countdown runs. Taps are counted; setting the clock
 * two seconds from zero ends the hour, which shows a summary popup and resets the clock and tap
 * count. The history screen must chart the saved count, also after the screen is recreated.
 * runUntil advances the main looper and real time together, and the service is destroyed in a
 * finally block so its ticking stops even when an assertion fails.
 */
package cn.obnovio.weitaixin.ui.countfetal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.countfetal.event.Variables;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.FloatWindowService;

/** Counting fetal movements for an hour, the clock kept by FloatWindowService. */
public class CountFetalTest extends AppTest {
    static final String PHONE = "13700000079";

    /** Runs the main looper in step with the wall clock (the service ticks by System.currentTimeMillis). */
    private static void runUntil(String what, Callable<Boolean> condition) throws Exception {
        // The wait has a real-time limit of 20 seconds, because the service ticks by the wall
        // clock.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Each pass runs the main-looper tasks due within 200 ms, then sleeps 200 ms so the
            // wall clock moves by the same amount.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(200);
        }
        // An assertion that always fails ends the wait with the name of what never happened.
        assertTrue("timed out waiting for " + what, false);
    }

    private static String text(CountFetalActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The four digit views read as minutes then seconds, e.g. "5959" is 59:59 and "6000" is a full
     * hour waiting to start.
     */
    private static String clock(CountFetalActivity a) {
        return text(a, R.id.tv1) + text(a, R.id.tv2) + text(a, R.id.tv3) + text(a, R.id.tv4);
    }

    @Test
    public void tapsAreCountedAndTheFinishedHourIsSaved() throws Exception {
        signUp(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        // Overlay drawing is granted before the first click, so the start button goes on to start
        // the floating-window service.
        ShadowSettings.setCanDrawOverlays(true);
        CountFetalActivity count = start(CountFetalActivity.class);

        click(count, R.id.rl_dinajikaishi);
        // Robolectric only records the service intent, so the service is built from that intent
        // and started by hand.
        Intent svc = shadowOf(app).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), svc.getComponent().getClassName());
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class, svc).create().startCommand(0, 1);
        try {
            // "5959" shows the clock has ticked at least once from 60:00.
            runUntil("clock running", () -> clock(count).equals("5959"));

            // Two taps a moment apart: both counted as taps, one effective movement.
            click(count, R.id.rl_dinajikaishi);
            runUntil("first tap", () -> "1".equals(text(count, R.id.tv_youxiaotaidong)));
            click(count, R.id.rl_dinajikaishi);
            runUntil("second tap", () -> "2".equals(text(count, R.id.tv_dianjicishu)));
            assertEquals("1", text(count, R.id.tv_youxiaotaidong));

            // The hour runs out (the clock is put two seconds before its end): the count is saved and summed up.
            Variables.setMin0("0");
            Variables.setMin1("0");
            Variables.setSecond0("0");
            Variables.setSecond1("2");
            runUntil("summary", () -> {
                PopupWindow p = shadowOf(app).getLatestPopupWindow();
                return p != null && p.isShowing();
            });
            TextView summary = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_daynum);
            // The summary reports the effective count of 1, not the 2 taps.
            assertEquals("您是第1位参与【数胎动】的准妈妈\n本次记录宝宝动了1次呦~", summary.getText().toString());
            // After the hour ends, the clock is back at 60:00 and the tap count at 0.
            assertEquals("6000", clock(count));
            assertEquals("0", text(count, R.id.tv_dianjicishu));

            // 历史记录: the day's count drawn at its value (one effective movement)
            click(count, R.id.tv_lishijilu);
            FetalRecordActivity history = start(FetalRecordActivity.class, shadowOf(count).getNextStartedActivity());
            settle();
            lecho.lib.hellocharts.view.LineChartView chart = history.findViewById(R.id.chart);
            assertEquals(1f, chart.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0f);

            // The history screen rebuilt (turned on its side) restores its trend chart.
            org.robolectric.android.controller.ActivityController<FetalRecordActivity> turned =
                    Robolectric.buildActivity(FetalRecordActivity.class, history.getIntent()).setup();
            try {
                settle();
                turned.recreate();
                settle();
                chart = turned.get().findViewById(R.id.chart);
                assertEquals(1f, chart.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0f);
            } finally {
                // The rebuilt screen is torn down in a finally block even when its chart check
                // fails.
                turned.pause().stop().destroy();
            }
        } finally {
            service.destroy();
        }
    }
}
