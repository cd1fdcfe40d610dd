/*
 * Covers buying goods through the shop screens. buyGel goes from a goods detail page through the
 * plan sheet to the order confirm screen. checkOutCart goes from the cart through the confirm
 * screen to the pay button. Each returns the screen the caller checks next. Users come from
 * userWithAddress, or from signUp plus ShopSteps.storedUser. Cart items and addresses are posted
 * straight to the shop service with ShopSteps.post. Results are read from toasts, from the cart
 * rows and total, and from the order records admin returns; a created order ends with the WeChat
 * install toast and status 0.
 */
package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import cn.obnovio.weitaixin.ui.store.activity.GoodsListActivity;
import cn.obnovio.weitaixin.ui.store.activity.GoodsOrderConfirmActivity;
import cn.obnovio.weitaixin.ui.store.activity.ShopCarActivity;
import cn.obnovio.weitaixin.ui.yuerTools.ToolsActivity;
import cn.obnovio.weitaixin.ui.yuerTools.eat.adapter.ToolsAdapter;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/** Goods go from the tools page into the cart; buy goods from the detail page or check out the cart (the items leave it); mailed orders need an address; the payment stand-in leaves the order unpaid. */
public class GoodsOrderTest extends AppTest {
    /** Goods detail > buy now > pick the second plan > order confirm. */
    private GoodsOrderConfirmActivity buyGel() throws Exception {
        // Opens goods id 602 directly; the name check below waits until its detail has loaded.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("GOODS_ID", "602");
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, i);
        waitFor("goods shown", () -> ((TextView) detail.findViewById(R.id.tv_name)).getText().toString().startsWith("医用耦合剂"));
        click(detail, R.id.tv_lijigoumai);
        // The plan sheet is the latest dialog shown after the buy-now tap.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView plans = (ListView) sheet.findViewById(R.id.lv_taocan);
        // Position 1 is the second plan; the order made from it records productStr 6022_1 at
        // 66.00.
        View row = plans.getAdapter().getView(1, null, plans);
        // Passes the row view built from the adapter together with position 1 and that row's id,
        // as a real tap would.
        plans.performItemClick(row, 1, plans.getAdapter().getItemId(1));
        ShopSteps.clickInDialog(R.id.tv_queding);
        Intent toConfirm = next(detail);   // the screen started last
        assertEquals(GoodsOrderConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        GoodsOrderConfirmActivity confirm = start(GoodsOrderConfirmActivity.class, toConfirm);
        settle();
        return confirm;
    }

    /** A new user with a mailing address. */
    private static String userWithAddress(String phone) throws Exception {
        String uid = signUp(phone);
        // storedUser gets the same phone that signUp used, the same as in the tests that sign up
        // without an address.
        ShopSteps.storedUser(uid, phone);
        address(uid, phone);
        return uid;
    }

    private static void address(String uid, String phone) throws Exception {
        // Creates the address through the shop service; the tests only need one to exist for the
        // user.
        ShopSteps.post("https://storeapi.appvendor.example/shop/address/create", "userId", uid, "linkMan", "张小妹",
                "mobile", phone, "area", "北京市东城区", "address", "帅府园1号");
    }

    /** Cart > check all > check out > pay, until the toast answers; the cart stays open below. */
    private static ShopCarActivity checkOutCart(String answer) throws Exception {
        ShopCarActivity cart = start(ShopCarActivity.class);
        ListView rows = (ListView) cart.findViewById(R.id.lv_car);
        // Waits for two rows; every caller has added exactly two cart items before calling this.
        waitFor("cart listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        settle();
        // Checks all rows through cb_all before checking out, so both items go into the one order.
        click(cart, R.id.cb_all);
        click(cart, R.id.tv_jiesuan);
        // The confirm screen is started from the intent the cart launched.
        GoodsOrderConfirmActivity confirm = start(GoodsOrderConfirmActivity.class, next(cart));
        settle();
        click(confirm, R.id.tv_qufukuan);
        // The expected toast is both the wait label and the condition: the address refusal when
        // none exists, the WeChat toast once an order is made.
        waitFor(answer, () -> answer.equals(lastToast()));
        settle();
        // Returns the cart screen that stayed open below the confirm screen, so the caller can
        // check how it changed.
        return cart;
    }

    @Test
    public void mailedOrderIsCreatedAndLeftUnpaid() throws Exception {
        String uid = userWithAddress("13900990051");
        GoodsOrderConfirmActivity confirm = buyGel();
        click(confirm, R.id.tv_qufukuan);
        // Paying ends at the toast asking to install WeChat; the order has already been created by
        // then.
        waitFor("WeChat Pay asked", () -> "请安装微信应用".equals(lastToast()));

        JsonArray orders = new JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray();
        assertEquals(1, orders.size());
        JsonObject o = orders.get(0).getAsJsonObject();
        // One order for the second plan at count 1 and 66.00, with status 0, meaning it is not
        // paid.
        assertEquals("6022_1", o.get("productStr").getAsString());
        assertEquals("66.00", o.get("realPayAmount").getAsString());
        assertEquals(0, o.get("status").getAsInt());
    }

    @Test
    public void cartItemsCheckedOutTogetherLeaveTheCart() throws Exception {
        String uid = signUp("13900990054");
        ShopSteps.storedUser(uid, "13900990054");
        // Puts one of each of the two plans into the cart straight through the shop service, each
        // with count 1.
        for (String plan : new String[]{"6021", "6031"}) {
            ShopSteps.post("https://storeapi.appvendor.example/shop/cart/addCart", "userId", uid, "productDetailId", plan, "count", "1");
        }
        // with no address on file the order is refused and both items stay (checkOutCart lists two); with one the order is made
        checkOutCart("请填写收货地址！");
        // Adding the address between the two checkouts is what turns the refusal into an order.
        address(uid, "13900990054");
        checkOutCart("请安装微信应用");
        // A newly started cart screen loads the cart again, and it must now be empty.
        ListView left = (ListView) start(ShopCarActivity.class).findViewById(R.id.lv_car);
        waitFor("cart emptied", () -> left.getAdapter() != null && left.getAdapter().getCount() == 0);
    }

    @Test
    public void theOpenCartDropsTheItemsCheckedOut() throws Exception {
        String uid = userWithAddress("13900990055");
        for (String plan : new String[]{"6021", "6031"}) {
            ShopSteps.post("https://storeapi.appvendor.example/shop/cart/addCart", "userId", uid, "productDetailId", plan, "count", "1");
        }
        // Checks the cart that stayed open below, not a new one, so it must drop the checked-out
        // items by itself.
        ShopCarActivity cart = checkOutCart("请安装微信应用");
        ListView rows = (ListView) cart.findViewById(R.id.lv_car);
        waitFor("open cart emptied", () -> rows.getAdapter().getCount() == 0);
        // With no items left, the total must read ¥0.00.
        assertEquals("¥0.00", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void offlineTheGoodsDetailPlanRowDoesNothing() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Clears the active network, so the detail page gets no goods data.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        GoodsDetailActivity detail = start(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("GOODS_ID", "602"));
        click(detail, R.id.tv_select_taocan);   // no detail loaded: no plan sheet, no crash
        // No dialog at all may have been shown.
        org.junit.Assert.assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mailedOrderWithoutAddressIsRefused() throws Exception {
        String uid = signUp("13900990052");
        ShopSteps.storedUser(uid, "13900990052");
        // A user without an address reaches the confirm screen the same way and is refused only at
        // pay.
        GoodsOrderConfirmActivity confirm = buyGel();
        click(confirm, R.id.tv_qufukuan);
        waitFor("refusal", () -> "请填写收货地址！".equals(lastToast()));
        // The empty JSON array shows that no order was created.
        assertEquals("[]", admin("shop/orders?userId=" + uid));
    }

    @Test
    public void goodsFromTheToolsPageGoIntoTheCart() throws Exception {
        signUp("13900990053");
        ToolsActivity tools = start(ToolsActivity.class);
        RecyclerView grid = ((EasyRecyclerView) tools.findViewById(R.id.list_view)).getRecyclerView();
        waitFor("tool grid", () -> grid.getAdapter() instanceof ToolsAdapter);
        ToolsAdapter tiles = (ToolsAdapter) grid.getAdapter();
        int pos = 0;
        // Steps through the tool tiles until the shop tile's model name matches; if no tile
        // matches, get throws IndexOutOfBoundsException.
        while (!"孕妈商城".equals(tiles.getDataBeans().get(pos).getModelName())) {
            pos++;
        }
        // Measures and lays out the grid at 1080 by 6000 so the tile's view holder exists;
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 6000);
        grid.findViewHolderForAdapterPosition(pos).itemView.performClick();
        GoodsListActivity goods = start(GoodsListActivity.class, next(tools));
        ListView list = (ListView) goods.findViewById(R.id.lv_goodslistview);
        // The goods list must hold exactly four items before one is picked.
        waitFor("goods list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        list.performItemClick(null, 2, 2);                       // 医用耦合剂, a goods item (type 3)
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, next(goods));
        waitFor("goods shown", () -> ((TextView) detail.findViewById(R.id.tv_name)).getText().toString().startsWith("医用耦合剂"));

        // The add-to-cart button opens the same plan sheet, and plan 0 is picked in it.
        click(detail, R.id.tv_jiarugouwuche);
        ListView plans = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_taocan);
        plans.performItemClick(plans.getAdapter().getView(0, null, plans), 0, 0);
        // btn_add raises the count to 2 before confirming; the cart row shows that count below.
        ShopSteps.clickInDialog(R.id.btn_add);
        ShopSteps.clickInDialog(R.id.tv_queding);
        waitFor("added", () -> "添加购物车成功".equals(lastToast()));

        click(detail, R.id.jinrugouwuche);
        ShopCarActivity cart = start(ShopCarActivity.class, next(detail));
        ListView rows = (ListView) cart.findViewById(R.id.lv_car);
        waitFor("cart listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        // Count 2 from the sheet, at ¥25.00 each.
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("¥25.00x2", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
    }
}
