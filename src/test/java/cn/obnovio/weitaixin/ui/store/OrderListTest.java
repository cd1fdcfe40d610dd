package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.OrderAdapter;
import cn.obnovio.weitaixin.ui.mine.fragment.OrderFragment;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/** Job K4: my orders, one tab per state (all, unpaid, paid, refunds). */
public class OrderListTest extends AppTest {
    private static int rows(Fragment f) {
        EasyRecyclerView lv = (EasyRecyclerView) f.getView().findViewById(R.id.list_view);
        return ((OrderAdapter) lv.getRecyclerView().getAdapter()).getCount();
    }

    @Test
    public void ordersAreListedByState() throws Exception {
        String uid = signUp("13900990081");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        String url = "https://storeapi.appvendor.example/shop/service/createOrder";
        ShopSteps.post(url, "userId", uid, "productStr", "701_1-712_1", "hospitalId", "101", "deliverType", "2", "payType", "1");
        ShopSteps.post(url, "userId", uid, "productStr", "701_1-711_1", "hospitalId", "101", "deliverType", "2", "payType", "1");
        String newest = new JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsString();
        assertEquals("ok", admin("shop/pay?orderId=" + newest));

        OrderManageActivity a = start(OrderManageActivity.class);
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
    }
}
