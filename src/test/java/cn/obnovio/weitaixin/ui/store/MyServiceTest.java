/*
 * Checks both service pages before and after payment. One user gets a monitor order and a jaundice
 * service order, and both pages first show their no-service tips. Both orders are then paid
 * through admin and the pages are opened again. The monitor page must now say the service is
 * opened but not yet activated. The jaundice page must show its plan, an end date seven days from
 * today, the deposit and the hospital.
 */
package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.servicedetail.HDServiceActivity;
import cn.obnovio.weitaixin.ui.mine.activity.servicedetail.ServiceDetailActivity;

/**
 * My service — a paid rental service is shown as opened and waiting for activation, a paid jaundice service with
 * its plan, end date and deposit; an unpaid order is not a service.
 */
public class MyServiceTest extends AppTest {
    /**
     * Reads the tips text that both service pages use.
     */
    private static String tips(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.tv_Tips1)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void onlyAPaidOrderOpensTheService() throws Exception {
        String uid = signUp("13900990091");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        ShopSteps.post("https://storeapi.appvendor.example/shop/service/createOrder", "userId", uid,
                "productStr", "701_1-712_1", "hospitalId", "101", "deliverType", "2", "payType", "1");
        ShopSteps.post("https://storeapi.appvendor.example/shop/service/createService", "userId", uid,
                "productStr", "801_1-811_1", "hospitalId", "101", "deliverType", "2", "payType", "1", "appServiceType", "1");

        // Opened while the orders are still unpaid; the page must still show the no-service tip.
        ServiceDetailActivity unpaid = start(ServiceDetailActivity.class);
        // The tip holds a line break, and the text is compared exactly.
        waitFor("no service", () -> tips(unpaid).equals("您还没有开通远程微胎心\n监护服务哦~"));
        HDServiceActivity unpaidHd = start(HDServiceActivity.class);
        waitFor("no jaundice service", () -> tips(unpaidHd).equals("您还没有开通黄疸检测服务哦~"));

        com.google.gson.JsonArray orders = new com.google.gson.JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray();
        for (com.google.gson.JsonElement o : orders) {
            assertEquals("ok", admin("shop/pay?orderId=" + o.getAsJsonObject().get("id").getAsString()));
        }
        // New screens are started after payment, since the earlier ones loaded the unpaid state.
        ServiceDetailActivity paid = start(ServiceDetailActivity.class);
        waitFor("opened", () -> tips(paid).startsWith("您已开通服务，但服务尚未激活"));

        HDServiceActivity hd = start(HDServiceActivity.class);
        waitFor("jaundice service", () -> "按周租用(7天)".equals(text(hd, R.id.service_type)));
        // ll_no_data being GONE shows the empty layout has been replaced by the service data.
        assertEquals(android.view.View.GONE, hd.findViewById(R.id.ll_no_data).getVisibility());
        // The expected end date is now plus 7 days of 86,400,000 ms each, formatted as yyyy-MM-dd
        // in the default time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 7 * 86_400_000L)),
                text(hd, R.id.end_time));
        assertEquals("300.00", text(hd, R.id.tv_yajin));
        assertEquals("北京协和示范医院", text(hd, R.id.hos_name));
    }
}
