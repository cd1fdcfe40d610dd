/*
 * Ages a paid jaundice service past its end with an admin call, then follows the monitor screen's
 * expiry popup to the renewal screen. There it starts a WeChat payment that stops at the
 * missing-app toast. The new order is checked as an unpaid renewal. end reads the service's endMs
 * before and after the admin payment, showing that only paying moves the end past now.
 */
package cn.obnovio.weitaixin.ui.aurigo;

import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.started;
import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoMonitorActivity;
import cn.obnovio.weitaixin.ui.mine.fragment.AurigoRenewActivity;
import cn.obnovio.weitaixin.ui.store.ShopSteps;

/** An expired jaundice service is offered for renewal; the renewal order stays unpaid until paid (test-only call). */
public class AurigoRenewTest extends AppTest {

    /**
     * endMs is compared with System.currentTimeMillis, so it is epoch milliseconds.
     */
    private static long end(String uid) throws Exception {
        return new JsonParser().parse(admin("aurigo/service?userId=" + uid)).getAsJsonObject().get("endMs").getAsLong();
    }

    @Test
    public void expiredServiceIsRenewed() throws Exception {
        String uid = signUp("13900770051");
        AurigoSteps.paidService(uid);
        AurigoSteps.addBaby(uid, "小黄", 30);
        // Ages the service by 31 days; after this its endMs is expected to lie in the past.
        assertEquals("ok", admin("aurigo/age?userId=" + uid + "&days=31"));

        AurigoMonitorActivity monitor = start(AurigoMonitorActivity.class);
        // Waits for a showing dialog that has the charge button, so another dialog shown first
        // can't satisfy the wait.
        waitFor("expiry popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_charge) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.tv_title)).getText().toString().contains("已于"));
        // The charge button in the expiry popup asks for the renewal screen.
        ShopSteps.clickInDialog(R.id.tv_charge);
        Intent toRenew = started(monitor, AurigoRenewActivity.class);
        assertTrue(toRenew != null);

        AurigoRenewActivity renew = start(AurigoRenewActivity.class, toRenew);
        waitFor("renewal offer", () -> text(renew, R.id.tv_order_name).startsWith("黄疸仪租赁服务"));
        click(renew, R.id.iv_wximg);
        click(renew, R.id.tv_next);
        waitFor("WeChat Pay asked", () -> "请安装微信应用".equals(lastToast()));

        JsonObject o = AurigoSteps.orders(uid).get(0).getAsJsonObject();
        // isRenew 1 marks a renewal, and status 0 means it is still unpaid.
        assertEquals(1, o.get("isRenew").getAsInt());
        assertEquals(0, o.get("status").getAsInt());
        // 35.00 is the renewal price, not the 429.00 first purchase.
        assertEquals("35.00", o.get("realPayAmount").getAsString());
        // Before payment, the end is still in the past.
        assertTrue(end(uid) < System.currentTimeMillis());
        assertEquals("ok", admin("shop/pay?orderId=" + o.get("id").getAsString()));
        // Paying the renewal order moves the end past now.
        assertTrue(end(uid) > System.currentTimeMillis());
    }
}
