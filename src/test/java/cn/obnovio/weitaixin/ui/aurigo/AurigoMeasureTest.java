/*
 * Connects AurigoMonitorActivity to a StandInMeter that advertises the serial of a freshly paid
 * service. It then feeds two measurements and checks both the screen and the record stored for a
 * 30-hour-old baby. The order matters: advertise before the screen starts, accept the connection
 * it asks for, measure the forehead, switch to chest and measure again, then save.
 */
package cn.obnovio.weitaixin.ui.aurigo;

import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.text;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoMonitorActivity;

/** Measure forehead and chest with the BLE meter (stand-in) and upload the reading for the baby. */
public class AurigoMeasureTest extends AppTest {

    @Test
    public void foreheadAndChestReadingIsSaved() throws Exception {
        String uid = signUp("13900770021");
        JsonObject sv = AurigoSteps.paidService(uid);
        String babyId = AurigoSteps.addBaby(uid, "小黄", 30);
        // The meter uses the paid service's serial, the same one paidService stored as aurigo_sn.
        StandInMeter meter = new StandInMeter(sv.get("serialnum").getAsString());

        meter.advertise();
        AurigoMonitorActivity monitor = start(AurigoMonitorActivity.class);
        waitFor("connect asked", meter::acceptConnection);
        waitFor("connected", () -> text(monitor, R.id.tv_bluethooth).equals("蓝牙已连接"));
        settle();

        // The raw value is in tenths: 123 is shown as 12.3 mg/dl.
        meter.measure(123);
        waitFor("forehead shown", () -> text(monitor, R.id.tv_average_value).equals("12.3mg/dl"));
        click(monitor, R.id.rb_chest);
        meter.measure(118);
        waitFor("chest shown", () -> text(monitor, R.id.tv_average_value).equals("11.8mg/dl"));
        click(monitor, R.id.tv_save);
        waitFor("saved", () -> "保存成功".equals(lastToast()));

        JsonArray recs = new JsonParser().parse(admin("aurigo/records?babyId=" + babyId)).getAsJsonArray();
        assertEquals(1, recs.size());
        JsonObject r = recs.get(0).getAsJsonObject();
        assertEquals(12.3, r.get("icterusValueForehead").getAsDouble(), 0.001);
        assertEquals(11.8, r.get("icterusValueChest").getAsDouble(), 0.001);
        // The stored combined value is the mean of the two sites: (12.3 + 11.8) / 2 = 12.05.
        assertEquals(12.05, r.get("icterusValue").getAsDouble(), 0.001);
        // hours is the baby's age at upload, the 30 given to addBaby.
        assertEquals(30, r.get("hours").getAsInt());
    }
}
