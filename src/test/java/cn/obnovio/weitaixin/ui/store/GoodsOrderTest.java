package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.store.activity.GoodsDetailActivity;
import cn.obnovio.weitaixin.ui.store.activity.GoodsOrderConfirmActivity;

/** Job K2: buy goods from the detail page; mailed orders need an address; the payment stand-in leaves the order unpaid. */
public class GoodsOrderTest extends AppTest {
    /** Goods detail > buy now > pick the second plan > order confirm. */
    private GoodsOrderConfirmActivity buyGel() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("GOODS_ID", "602");
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, i);
        waitFor("goods shown", () -> ((TextView) detail.findViewById(R.id.tv_name)).getText().toString().startsWith("医用耦合剂"));
        click(detail, R.id.tv_lijigoumai);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView plans = (ListView) sheet.findViewById(R.id.lv_taocan);
        View row = plans.getAdapter().getView(1, null, plans);
        plans.performItemClick(row, 1, plans.getAdapter().getItemId(1));
        ShopSteps.clickInDialog(R.id.tv_queding);
        Intent toConfirm = next(detail);   // the screen started last
        assertEquals(GoodsOrderConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        GoodsOrderConfirmActivity confirm = start(GoodsOrderConfirmActivity.class, toConfirm);
        settle();
        return confirm;
    }

    @Test
    public void mailedOrderIsCreatedAndLeftUnpaid() throws Exception {
        String uid = signUp("13900990051");
        ShopSteps.storedUser(uid, "13900990051");
        ShopSteps.post("https://storeapi.appvendor.example/shop/address/create", "userId", uid, "linkMan", "张小妹",
                "mobile", "13900990051", "area", "北京市东城区", "address", "帅府园1号");
        GoodsOrderConfirmActivity confirm = buyGel();
        click(confirm, R.id.tv_qufukuan);
        waitFor("WeChat Pay asked", () -> "请安装微信应用".equals(lastToast()));

        JsonArray orders = new JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray();
        assertEquals(1, orders.size());
        JsonObject o = orders.get(0).getAsJsonObject();
        assertEquals("6022_1", o.get("productStr").getAsString());
        assertEquals("66.00", o.get("realPayAmount").getAsString());
        assertEquals(0, o.get("status").getAsInt());
    }

    @Test
    public void mailedOrderWithoutAddressIsRefused() throws Exception {
        String uid = signUp("13900990052");
        ShopSteps.storedUser(uid, "13900990052");
        GoodsOrderConfirmActivity confirm = buyGel();
        click(confirm, R.id.tv_qufukuan);
        waitFor("refusal", () -> "请填写收货地址！".equals(lastToast()));
        assertEquals("[]", admin("shop/orders?userId=" + uid));
    }
}
