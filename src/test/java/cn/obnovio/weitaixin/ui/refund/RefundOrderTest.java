/*
 * Checks refunds of a shop goods order. Each test registers a new user, creates an address and an
 * order by posting to the shop API, and reads the order back through admin queries. A paid order
 * goes through the refund form and its confirm dialog until its status reads 退款中 and the progress
 * screen lists two steps. An unpaid order is refused as soon as the refund screen opens, and its
 * status stays 0.
 */
package cn.obnovio.weitaixin.ui.refund;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.store.ShopSteps;

/** Refund a paid goods order; only a paid order can be refunded, and only once. */
public class RefundOrderTest extends AppTest {
    /**
     * Base address of the shop API that the order steps post to.
     */
    private static final String SHOP = "https://storeapi.appvendor.example";

    private JsonObject order(String uid) throws Exception {
        // Takes the first entry of the user's orders; goodsOrder makes one order for a freshly
        // signed-up user, so this is that order.
        return new JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray().get(0).getAsJsonObject();
    }

    private String goodsOrder(String phone) throws Exception {
        String uid = signUp(phone);
        ShopSteps.post(SHOP + "/shop/address/create", "userId", uid, "linkMan", "张小妹", "mobile", phone,
                "area", "北京市东城区", "address", "帅府园1号");
        // The new address id is read back through admin, because the create call's answer is not
        // used.
        String addressId = new JsonParser().parse(admin("shop/addresses?userId=" + uid)).getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsString();
        ShopSteps.post(SHOP + "/shop/order/createOrder", "userId", uid, "productStr", "6011_1", "hospitalId", "0",
                "addressId", addressId, "deliverType", "1", "payType", "1");
        // Returns the user id; the order id is looked up later through order.
        return uid;
    }

    private RefundOrderActivity openRefund(String orderId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RefundOrderActivity.class).putExtra("ORDERID", orderId);
        return start(RefundOrderActivity.class, i);
    }

    @Test
    public void paidOrderIsRefunded() throws Exception {
        String uid = goodsOrder("13900990111");
        String id = order(uid).get("id").getAsString();
        // The admin pay call marks the order paid and must answer ok.
        assertEquals("ok", admin("shop/pay?orderId=" + id));

        RefundOrderActivity a = openRefund(id);
        settle();
        type(a, R.id.et_code, "尺寸不合适");
        click(a, R.id.btn_next);
        // Confirms the refund through the dialog's dialog_negative button.
        ShopSteps.clickInDialog(R.id.dialog_negative);
        waitFor("refund applied", () -> "退款中".equals(order(uid).get("statusName").getAsString()));

        // A one-element array lets the lambda below keep the intent it found.
        Intent[] toProgress = new Intent[1];
        // Polls next(a) until the intent it returns targets RefundOrderDetailsActivity.
        waitFor("progress screen", () -> (toProgress[0] = next(a)) != null
                && toProgress[0].getComponent().getClassName().equals(RefundOrderDetailsActivity.class.getName()));
        RefundOrderDetailsActivity progress = start(RefundOrderDetailsActivity.class, toProgress[0]);
        ListView steps = (ListView) progress.findViewById(R.id.listview);
        // The progress list must hold 2 rows once the refund has been applied.
        waitFor("progress", () -> steps.getAdapter() != null && steps.getAdapter().getCount() == 2);
    }

    @Test
    public void unpaidOrderCannotBeRefunded() throws Exception {
        String uid = goodsOrder("13900990112");
        RefundOrderActivity a = openRefund(order(uid).get("id").getAsString());
        waitFor("refusal", () -> "订单未支付，不能退款".equals(lastToast()));
        // After the refusal the order's status is still 0.
        assertEquals(0, order(uid).get("status").getAsInt());
    }
}
