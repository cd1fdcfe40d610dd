package cn.obnovio.weitaixin.ui.refund;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.servicedetail.UseDetailActivity;
import cn.obnovio.weitaixin.ui.store.ShopSteps;

/** Job K7: return the rented device at the hospital and get the deposit refunded. */
public class ServiceRefundTest extends AppTest {
    @Test
    public void deviceReturnStartsDepositRefund() throws Exception {
        String uid = signUp("13900990141");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        ShopSteps.post("https://storeapi.appvendor.example/shop/service/createOrder", "userId", uid,
                "productStr", "701_1-712_1", "hospitalId", "101", "deliverType", "2", "payType", "1");
        String id = new JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsString();
        assertEquals("ok", admin("shop/pay?orderId=" + id));

        UseDetailActivity use = start(UseDetailActivity.class);
        waitFor("service", () -> "北京协和示范医院".equals(((TextView) use.findViewById(R.id.tv_hospital_name)).getText().toString()));
        click(use, R.id.btn_submit2);
        android.content.Intent toRefund = next(use);
        assertEquals(RefundServiceActivity2.class.getName(), toRefund.getComponent().getClassName());
        RefundServiceActivity2 refund = start(RefundServiceActivity2.class, toRefund);
        waitFor("deposit", () -> "¥200.00".equals(((TextView) refund.findViewById(R.id.tv_yajin_price)).getText().toString()));
        click(refund, R.id.btn_submit);
        ShopSteps.clickInDialog(R.id.dialog_negative);
        waitFor("applied", () -> "提交退款成功".equals(lastToast()));
        assertEquals("退款中", new JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray().get(0)
                .getAsJsonObject().get("statusName").getAsString());
    }
}
