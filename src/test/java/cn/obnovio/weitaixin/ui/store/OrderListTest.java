package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.fragment.NewMineFragment;
import cn.obnovio.weitaixin.fragment.Screens;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.ui.mine.activity.servicedetail.ServiceDetailActivity;
import cn.obnovio.weitaixin.ui.mine.activity.servicedetail.UseDetailActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.OrderAdapter;
import cn.obnovio.weitaixin.ui.mine.fragment.OrderFragment;
import cn.obnovio.weitaixin.ui.monitor.barcode.BarCodeActivity;
import cn.obnovio.weitaixin.ui.refund.RefundOrderActivity;
import cn.obnovio.weitaixin.ui.store.activity.ContinuePayActivity;
import cn.obnovio.weitaixin.ui.store.activity.OrderDetailActivty;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/** My orders, one tab per state (all, unpaid, paid, refunds); a row opens its order, its buttons act on it; the activated service then shows on the return and service pages. */
public class OrderListTest extends AppTest {
    private static int rows(Fragment f) {
        EasyRecyclerView lv = (EasyRecyclerView) f.getView().findViewById(R.id.list_view);
        return ((OrderAdapter) lv.getRecyclerView().getAdapter()).getCount();
    }

    /** The tab's row at this position, null while it is not laid out. */
    private static View row(Fragment f, int position) {
        RecyclerView.ViewHolder h = ((EasyRecyclerView) f.getView().findViewById(R.id.list_view)).getRecyclerView()
                .findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The text a view of that row shows, "" while it is hidden or not laid out. */
    private static String rowText(Fragment f, int position, int id) {
        View v = row(f, position) == null ? null : row(f, position).findViewById(id);
        return v == null || v.getVisibility() != View.VISIBLE ? "" : ((TextView) v).getText().toString();
    }

    /** Taps the row (id 0) or one of its views; the screen that started. */
    private static Intent tap(OrderManageActivity a, Fragment f, int position, int id) {
        (id == 0 ? row(f, position) : row(f, position).findViewById(id)).performClick();
        return next(a);
    }

    @Test
    public void ordersAreListedAndRowsActOnThem() throws Exception {
        String uid = signUp("13900990081");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        String url = "https://storeapi.appvendor.example/shop/service/createOrder";
        ShopSteps.post(url, "userId", uid, "productStr", "701_1-712_1", "hospitalId", "101", "deliverType", "2", "payType", "1");
        ShopSteps.post(url, "userId", uid, "productStr", "701_1-711_1", "hospitalId", "101", "deliverType", "2", "payType", "1");
        String newest = new JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsString();
        assertEquals("ok", admin("shop/pay?orderId=" + newest));

        // Mine tab → 全部订单
        FragmentActivity mine = Screens.host(new NewMineFragment());
        settle();
        click(mine, R.id.tv_quanbudingdan);
        Intent orders = next(mine);
        assertEquals(OrderManageActivity.class.getName(), orders.getComponent().getClassName());
        OrderManageActivity a = start(OrderManageActivity.class, orders);
        settle();
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                tabs.add(f);
            }
        }
        assertEquals(4, tabs.size());
        waitFor("all orders", () -> rows(tabs.get(0)) == 2);
        assertEquals(1, rows(tabs.get(1)));
        assertEquals(1, rows(tabs.get(2)));
        assertEquals(0, rows(tabs.get(3)));
        OrderAdapter all = (OrderAdapter) ((EasyRecyclerView) tabs.get(0).getView().findViewById(R.id.list_view)).getRecyclerView().getAdapter();
        assertEquals("已付款", all.getItem(0).getStatusName());
        assertEquals("待付款", all.getItem(1).getStatusName());

        // the paid order opens its detail; the unpaid one goes to payment, and is cancelled
        Fragment f = tabs.get(0);
        waitFor("rows shown", () -> "待付款".equals(rowText(f, 1, R.id.tv_toptextleft)));
        Intent detail = tap(a, f, 0, 0);
        assertEquals(OrderDetailActivty.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest, detail.getStringExtra("ORDERID"));
        OrderDetailActivty d = start(OrderDetailActivty.class, detail);
        waitFor("detail", () -> "已付款".equals(((TextView) d.findViewById(R.id.tv_status)).getText().toString()));
        assertEquals("微信支付", ((TextView) d.findViewById(R.id.tv_pay_type)).getText().toString());
        Intent pay = tap(a, f, 1, R.id.tv_buttwo);
        assertEquals(ContinuePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(all.getItem(1).getId(), pay.getStringExtra("orderId"));
        assertEquals("ok", admin("shop/ship?orderId=" + newest)); // the shop sends the device
        tap(a, f, 1, R.id.tv_butone);
        waitFor("cancelled", () -> "已取消".equals(rowText(f, 1, R.id.tv_toptextleft)));

        // the device arrives: confirm receipt, then refund or activate the service
        waitFor("shipped", () -> "确认收货".equals(rowText(f, 0, R.id.tv_buttwo)));
        tap(a, f, 0, R.id.tv_buttwo);
        waitFor("received", () -> "激活服务".equals(rowText(f, 0, R.id.tv_buttwo)));
        assertEquals("待激活", rowText(f, 0, R.id.tv_toptextleft));
        Intent refund = tap(a, f, 0, R.id.tv_butone);
        assertEquals(RefundOrderActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(newest, refund.getStringExtra("ORDERID"));
        tap(a, f, 0, R.id.tv_buttwo);
        waitFor("activated", () -> "服务中".equals(rowText(f, 0, R.id.tv_toptextleft)));
        assertEquals("申请结算", rowText(f, 0, R.id.tv_buttwo));
        Intent toUse = tap(a, f, 0, R.id.tv_buttwo);
        assertEquals(UseDetailActivity.class.getName(), toUse.getComponent().getClassName());
        // the return page counts the days from the activation (today is day 1)
        UseDetailActivity use = start(UseDetailActivity.class, toUse);
        waitFor("days used", () -> "1天".equals(((TextView) use.findViewById(R.id.tv_usedday)).getText().toString()));

        // the service in use shows its end (the 30-day plan from today), the monitor bound to it and the hospital's area
        BarCodeActivity bar = start(BarCodeActivity.class);
        ((TextView) bar.findViewById(R.id.et_barcode)).setText("IHB2T0070001");
        click(bar, R.id.ensure_layout);
        settle();
        View page = start(ServiceDetailActivity.class).getWindow().getDecorView();
        String end = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 30 * 86_400_000L));
        waitFor("service in use", () -> Screens.shows(page, end) && Screens.shows(page, "IHB2T0070001") && Screens.shows(page, "北京市东城区"));
    }
}
