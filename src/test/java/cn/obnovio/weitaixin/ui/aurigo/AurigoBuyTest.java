/*
 * Buys the jaundice-meter rental through its screens, starting each screen from the intent its
 * predecessor recorded, and reads the result from the stub server's order and service views. The
 * first test ends at the WeChat Pay toast, then expects a single unpaid order and no service. The
 * second pays for a service through AurigoSteps first. It then expects the product page to refuse
 * another purchase without asking for the plan screen.
 */
package cn.obnovio.weitaixin.ui.aurigo;

import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.started;
import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoGoodDetailActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoRentServiceCreateOrderActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoRentServiceOrderConfirmActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.Screens;
import cn.obnovio.weitaixin.ui.store.ShopSteps;

/** Buy the jaundice-meter rental service, reached from the home header; the order stays unpaid, and a paid service cannot be bought again. */
public class AurigoBuyTest extends AppTest {

    /** Home header's jaundice entry > product page > buy > plan (deposit + monthly plan) > pick up at hospital > WeChat Pay: an unpaid order, no service. */
    @Test
    public void orderIsCreatedAndLeftUnpaid() throws Exception {
        String uid = signUp("13900770011");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        logInAgain("13900770011");
        MainActivity main = start(MainActivity.class);
        settle();
        View entry = Screens.find(main, R.id.la_aurigo_service);
        // isShown together with a positive height shows the header entry is visible and laid out,
        // not just present in the view tree.
        assertTrue(entry.isShown() && entry.getHeight() > 0);
        entry.performClick();
        AurigoGoodDetailActivity detail = start(AurigoGoodDetailActivity.class, started(main, AurigoGoodDetailActivity.class));
        waitFor("product and hospital", () -> text(detail, R.id.tv_hd_title).equals("黄疸仪租赁服务")
                && text(detail, R.id.tv_select_doctor).contains("北京协和示范医院"));
        click(detail, R.id.tv_lijigoumai);
        // The one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] toPlan = new Intent[1];
        // started drains the recorded starts, so the intent is kept at the moment it is found
        // rather than looked up again after the wait.
        waitFor("plan screen", () -> (toPlan[0] = started(detail, AurigoRentServiceCreateOrderActivity.class)) != null);

        AurigoRentServiceCreateOrderActivity plan = start(AurigoRentServiceCreateOrderActivity.class, toPlan[0]);
        // 429.00 is the deposit plus monthly plan; the same amount is expected as the order's
        // realPayAmount.
        waitFor("plan total", () -> text(plan, R.id.tv_amount).contains("429.00"));
        click(plan, R.id.tv_tijiaodingdan);

        AurigoRentServiceOrderConfirmActivity confirm = start(AurigoRentServiceOrderConfirmActivity.class,
                started(plan, AurigoRentServiceOrderConfirmActivity.class));
        settle();
        // Picks collection at the hospital before going to payment.
        click(confirm, R.id.tv_ziqu);
        click(confirm, R.id.tv_qufukuan);
        waitFor("WeChat Pay asked", () -> "请安装微信应用".equals(lastToast()));

        JsonArray orders = AurigoSteps.orders(uid);
        assertEquals(1, orders.size());
        JsonObject o = orders.get(0).getAsJsonObject();
        // The values the stub records for this rental order: orderType 6, and status 0 before
        // payment.
        assertEquals(6, o.get("orderType").getAsInt());
        assertEquals(0, o.get("status").getAsInt());
        assertEquals("429.00", o.get("realPayAmount").getAsString());
        // The service view returns the JSON literal null while no service has been paid.
        assertEquals("null", admin("aurigo/service?userId=" + uid));
    }

    /** Once the service order is paid (test-only admin call), buying again is refused. */
    @Test
    public void paidServiceCannotBeBoughtTwice() throws Exception {
        String uid = signUp("13900770012");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        AurigoSteps.paidService(uid);

        // Started without an intent; the page still loads the hospital for the user's paid
        // service.
        AurigoGoodDetailActivity detail = start(AurigoGoodDetailActivity.class);
        waitFor("hospital", () -> text(detail, R.id.tv_select_doctor).contains("北京协和示范医院"));
        click(detail, R.id.tv_lijigoumai);
        waitFor("refusal", () -> "您已购买过该服务，服务期内不能重复购买".equals(lastToast()));
        // After the refusal, no plan screen was asked for.
        assertTrue(started(detail, AurigoRentServiceCreateOrderActivity.class) == null);
    }
}
