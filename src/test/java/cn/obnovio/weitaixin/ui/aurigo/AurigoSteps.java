package cn.obnovio.weitaixin.ui.aurigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.ui.store.ShopSteps;
import cn.obnovio.weitaixin.utils.SPUtils;

import static org.robolectric.Shadows.shadowOf;

/** Set-up the jaundice tests share: requests sent to the stub server as the app's own screens send them. */
final class AurigoSteps {
    static final String SHOP = "https://storeapi.appvendor.example";

    private AurigoSteps() {
    }

    static String admin(String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://"
                + System.getProperty("stub.ip", "127.0.0.1") + ":80/__stub/" + path).openConnection();
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** GETs one of the app's server addresses (through the stub hosts file) and returns the body. */
    static String get(String url) throws Exception {
        try (java.util.Scanner s = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    static JsonArray orders(String uid) throws Exception {
        return new JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray();
    }

    /**
     * A jaundice service ordered as the order-confirm screen sends it (deposit + monthly plan, picked up at hospital 101),
     * paid by the test-only admin call; its serial and id stored as the tools screen stores them from serviceHaveHD.
     * Returns the server's view of the service.
     */
    static JsonObject paidService(String uid) throws Exception {
        ShopSteps.post(SHOP + "/shop/service/createService", "userId", uid, "productStr", "801_1-812_1",
                "hospitalId", "101", "deliverType", "2", "payType", "1", "appServiceType", "1");
        String id = orders(uid).get(0).getAsJsonObject().get("id").getAsString();
        assertEquals("ok", admin("shop/pay?orderId=" + id));
        JsonObject sv = new JsonParser().parse(admin("aurigo/service?userId=" + uid)).getAsJsonObject();
        SPUtils.putString(RuntimeEnvironment.getApplication(), "aurigo_sn", sv.get("serialnum").getAsString());
        SPUtils.putString(RuntimeEnvironment.getApplication(), "aurigo_service_id", sv.get("serviceId").getAsString());
        return sv;
    }

    /** A baby born hoursOld hours ago, added as AurigoAddBabyActivity sends it; returns its id. */
    static String addBaby(String uid, String name, int hoursOld) throws Exception {
        long birth = System.currentTimeMillis() / 1000 - hoursOld * 3600L;
        String r = ShopSteps.post(SHOP + "/icterus/addBaby", "userId", uid, "sex", "1", "babyName", name,
                "brithday", String.valueOf(birth), "brithWeeks", "39", "motherBloodType", "O", "birthWeight", "3300", "remark", "");
        return new JsonParser().parse(r).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    /** The user's first baby as the baby list gives it (the "baby" extra the jaundice screens pass on). */
    static String babyJson(String uid) throws Exception {
        String r = ShopSteps.post(SHOP + "/icterus/babyList", "userId", uid);
        return new JsonParser().parse(r).getAsJsonObject().getAsJsonArray("data").get(0).toString();
    }

    /** A reading uploaded as the monitor screen's save sends it, taken hoursOld hours after birth. */
    static void reading(String uid, String serviceId, String babyId, long birth, int atHour, String fore, String chest) throws Exception {
        String r = ShopSteps.post(SHOP + "/icterus/uploadData", "appServiceId", serviceId, "userId", uid, "babyId", babyId,
                "jianceTime", String.valueOf(birth + atHour * 3600L), "icterusValue", "0", "icterusResult", "0",
                "icterusValueForehead", fore, "icterusValueChest", chest);
        assertTrue(r, r.contains("\"status\":1"));
    }

    /**
     * A question about a new baby to the service hospital's doctor, asked as the pay screen sends it (WeChat Pay) and
     * marked paid by the test-only admin call. Returns {questionId, babyId}.
     */
    static String[] paidQuestion(String uid, String detail) throws Exception {
        return paidQuestion(uid, paidService(uid).get("serviceId").getAsString(), detail);
    }

    /** The same, under the user's service already paid. */
    static String[] paidQuestion(String uid, String service, String detail) throws Exception {
        String babyId = addBaby(uid, "小黄", 48);
        String doctor = ShopSteps.post(SHOP + "/icterusConsult/getDoctorInfo", "appServiceId", service, "userId", uid);
        String r = ShopSteps.post(SHOP + "/icterusConsult/createHDQuestion", "appServiceId", service, "userId", uid,
                "payType", "1", "payAmount", "19.90", "originalPrice", "39.90", "babyId", babyId,
                "doctorId", new JsonParser().parse(doctor).getAsJsonObject().getAsJsonObject("data").get("doctorId").getAsString(),
                "title", "黄疸", "detail", detail, "questionType", "0", "fromClient", "Android", "fromType", "0", "icterusValue", "14.2");
        String id = new JsonParser().parse(r).getAsJsonObject().getAsJsonObject("data").get("questionId").getAsString();
        assertEquals("ok", admin("aurigo/payQuestion?questionId=" + id));
        return new String[]{id, babyId};
    }

    static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /** The last screen of the given class the activity asked to start, or null. */
    static Intent started(Activity a, Class<?> screen) {
        Intent found = null;
        for (Intent n = shadowOf(a).getNextStartedActivity(); n != null; n = shadowOf(a).getNextStartedActivity()) {
            if (n.getComponent() != null && n.getComponent().getClassName().equals(screen.getName())) {
                found = n;
            }
        }
        return found;
    }
}
