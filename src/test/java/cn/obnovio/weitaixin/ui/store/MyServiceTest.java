package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.servicedetail.ServiceDetailActivity;

/** Job K6: my service — a paid rental service is shown as opened and waiting for activation; an unpaid one is not a service. */
public class MyServiceTest extends AppTest {
    private static String tips(ServiceDetailActivity a) {
        return ((TextView) a.findViewById(R.id.tv_Tips1)).getText().toString();
    }

    @Test
    public void onlyAPaidOrderOpensTheService() throws Exception {
        String uid = signUp("13900990091");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        ShopSteps.post("https://storeapi.appvendor.example/shop/service/createOrder", "userId", uid,
                "productStr", "701_1-712_1", "hospitalId", "101", "deliverType", "2", "payType", "1");

        ServiceDetailActivity unpaid = start(ServiceDetailActivity.class);
        waitFor("no service", () -> tips(unpaid).equals("您还没有开通远程微胎心\n监护服务哦~"));

        String id = new com.google.gson.JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsString();
        assertEquals("ok", admin("shop/pay?orderId=" + id));
        ServiceDetailActivity paid = start(ServiceDetailActivity.class);
        waitFor("opened", () -> tips(paid).startsWith("您已开通服务，但服务尚未激活"));
    }
}
