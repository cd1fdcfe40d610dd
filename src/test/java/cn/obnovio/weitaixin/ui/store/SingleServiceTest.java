/*
 * Covers the single-service pay screen: PayActivity is started directly with user, hospital and
 * price extras, WeChat is chosen and next is tapped, and the server's order list is checked for
 * one unpaid order of type 3. The screen's function button then opens the order list, which must
 * show that single order.
 */
package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.fragment.PayActivity;
import cn.obnovio.weitaixin.fragment.PayOrderActivity;

/** Single-service purchase (older flow); WeChat Pay is asked, the order stays unpaid and is listed. */
public class SingleServiceTest extends AppTest {
    @Test
    public void singleServiceOrderIsCreatedUnpaidAndListed() throws Exception {
        // signUp returns the user id that goes into the extras and the admin query.
        String uid = signUp("13900990121");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("userId", uid).putExtra("hospitalId", "101").putExtra("price", "29.90");
        PayActivity pay = start(PayActivity.class, i);
        // WeChat is selected before next, so next tries WeChat Pay and toasts the install message.
        click(pay, R.id.iv_wximg);
        click(pay, R.id.tv_next);
        waitFor("WeChat Pay asked", () -> "请安装微信应用".equals(lastToast()));
        JsonArray orders = new JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray();
        assertEquals(1, orders.size());
        JsonObject o = orders.get(0).getAsJsonObject();
        // Type 3 is the order type this flow records, while status 0 means still unpaid.
        assertEquals(3, o.get("orderType").getAsInt());
        assertEquals(0, o.get("status").getAsInt());

        click(pay, R.id.function);
        // The order list is started from the intent the pay screen queued when its function button
        // was tapped.
        PayOrderActivity list = start(PayOrderActivity.class, next(pay));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rlv_order_list);
        // Cast to PayOrderAdapter for its getCount; one row means the new order is listed.
        waitFor("order listed", () -> rv.getAdapter() != null && ((cn.obnovio.weitaixin.adapter.PayOrderAdapter) rv.getAdapter()).getCount() == 1);
    }
}
