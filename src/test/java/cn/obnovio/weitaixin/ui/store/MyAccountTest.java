package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.MyAccountActivity;
import cn.obnovio.weitaixin.ui.mine.fragment.DepositFragment;

/** Job K8: my account shows the deposit held for a paid rental service. */
public class MyAccountTest extends AppTest {
    @Test
    public void depositOfPaidServiceIsShown() throws Exception {
        String uid = signUp("13900990101");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        ShopSteps.post("https://storeapi.appvendor.example/shop/service/createOrder", "userId", uid,
                "productStr", "701_1-712_1", "hospitalId", "101", "deliverType", "2", "payType", "1");
        String id = new com.google.gson.JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsString();
        assertEquals("ok", admin("shop/pay?orderId=" + id));

        MyAccountActivity a = start(MyAccountActivity.class);
        settle();
        DepositFragment deposit = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DepositFragment) {
                deposit = (DepositFragment) f;
            }
        }
        Field head = DepositFragment.class.getDeclaredField("headView");
        head.setAccessible(true);
        Object headView = head.get(deposit);
        Field moneyField = headView.getClass().getDeclaredField("tvMoney");
        moneyField.setAccessible(true);
        TextView money = (TextView) moneyField.get(headView);
        waitFor("deposit", () -> "¥200.00".equals(money.getText().toString()));
    }
}
