/*
 * Seeds two readings for a 48-hour-old baby directly on the stub server. It then checks the record
 * list with risk zones, the chart screen's latest reading, and the saved chart image. A second
 * test covers a user with no baby adding one from the chart screen's prompt. The "baby" extra is
 * the first entry of the server's baby list, passed as JSON text.
 */
package cn.obnovio.weitaixin.ui.aurigo;

import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import java.io.File;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoLineRecordActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoRecordActivity;

/** A baby's jaundice records (list with risk zones), the chart screen's latest reading and its chart picture. */
public class AurigoRecordTest extends AppTest {

    @Test
    public void recordsAndChartShowZones() throws Exception {
        String uid = signUp("13900770031");
        JsonObject sv = AurigoSteps.paidService(uid);
        long birth = System.currentTimeMillis() / 1000 - 48 * 3600L;
        String babyId = AurigoSteps.addBaby(uid, "小黄", 48);
        String service = sv.get("serviceId").getAsString();
        // Hour 24: forehead 5.0 and chest 5.2 average 5.1. Hour 47: 12.3 and 11.8 average 12.05.
        // Rows are expected in that order.
        AurigoSteps.reading(uid, service, babyId, birth, 24, "5.0", "5.2");
        AurigoSteps.reading(uid, service, babyId, birth, 47, "12.3", "11.8");
        String baby = AurigoSteps.babyJson(uid);

        AurigoRecordActivity list = start(AurigoRecordActivity.class, new Intent().putExtra("baby", baby));
        ListView lv = (ListView) list.findViewById(R.id.swipe_target);
        waitFor("two records", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // getView with a null convertView inflates a fresh row each time, so both rows can be held
        // and read at once.
        View first = lv.getAdapter().getView(0, null, lv);
        View last = lv.getAdapter().getView(1, null, lv);
        assertEquals("5.1mg/dl", ((TextView) first.findViewById(R.id.tv_mg)).getText().toString());
        // Similar kinds of means rank by age: 5.1 at 24 h is expected in the lower-middle zone,
        // and 12.05 at 47 h in the upper-middle zone.
        assertEquals("中低危", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("12.05mg/dl", ((TextView) last.findViewById(R.id.tv_mg)).getText().toString());
        assertEquals("中高危", ((TextView) last.findViewById(R.id.tv_type)).getText().toString());

        AurigoLineRecordActivity chart = start(AurigoLineRecordActivity.class,
                new Intent().putExtra("baby", baby).putExtra("where", "102").putExtra("pos", -1));
        waitFor("latest reading", () -> text(chart, R.id.tv_average_value).equals("12.05mg/dl (204umol/L)"));
        assertEquals("中高危", text(chart, R.id.tv_aurigo_type));

        // the chart picture, drawn by the server from the readings, saved to the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(chart, R.id.yv_download);
        waitFor("chart saved", () -> "图片已保存到相册".equals(lastToast()));
        // The picture is expected in a weitaixin folder under the public Pictures directory;
        // listFiles returns null if that folder doesn't exist.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "weitaixin").listFiles();
        assertTrue(saved != null && saved.length > 0 && saved[0].length() > 0);
    }

    /** A user with no baby yet adds the first one from the chart screen's prompt: the reloaded list shows that baby. */
    @Test
    public void firstBabyAddedFromChartIsShown() throws Exception {
        String uid = signUp("13900770032");
        // No "baby" extra and no baby on the server, so the screen shows its add-baby prompt.
        AurigoLineRecordActivity chart = start(AurigoLineRecordActivity.class, new Intent().putExtra("where", "102").putExtra("pos", -1));
        waitFor("add-baby prompt", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Confirming the prompt makes the chart screen ask for the add-baby screen with
        // startActivityForResult.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        // The baby is created on the server rather than through the add-baby screen.
        AurigoSteps.addBaby(uid, "小黄", 48);
        // Returning RESULT_OK for the recorded request plays the add screen finishing, after which
        // the chart screen shows the new baby.
        shadowOf(chart).receiveResult(shadowOf(chart).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent());
        waitFor("first baby shown", () -> text(chart, R.id.tv_baby_name).equals("小黄"));
    }
}
