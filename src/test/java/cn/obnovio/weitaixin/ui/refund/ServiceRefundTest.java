/*
 * Drives the deposit refund of a paid rental service from start to end. servicePaid creates an
 * order through ShopSteps, pays it through admin, then opens UseDetailActivity and waits until the
 * hospital name shows, so each test starts on a loaded screen. Both tests tap the same submit
 * button. The Intent returned by next shows which refund screen follows: RefundServiceActivity2
 * for collection at the hospital (deliverType 2), RefundServiceActivity for delivery (deliverType
 * 1). Each refund screen is then filled in and submitted, and the result is checked in a toast and
 * in the order record that admin returns.
 */
package cn.obnovio.weitaixin.ui.refund;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.servicedetail.UseDetailActivity;
import cn.obnovio.weitaixin.ui.store.ShopSteps;

/** Return the rented device at the hospital and get the deposit refunded. */
public class ServiceRefundTest extends AppTest {
    /** A paid rental service at 北京协和示范医院 (东城区帅府园1号), collected there (deliverType 2) or delivered (1). */
    private static UseDetailActivity servicePaid(String uid, String... delivery) throws Exception {
        // Completes the profile with the same hospital id, 101, that the order posts below.
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        // The fixed key/value pairs; the caller's delivery pairs are appended by the stream
        // concat, so {"deliverType","2"} gives a 10-element array.
        String[] order = {"userId", uid, "productStr", "701_1-712_1", "hospitalId", "101", "payType", "1"};
        ShopSteps.post("https://storeapi.appvendor.example/shop/service/createOrder",
                java.util.stream.Stream.concat(java.util.Arrays.stream(order), java.util.Arrays.stream(delivery)).toArray(String[]::new));
        // Takes the first order listed for the user; callers run this right after signUp with no
        // earlier order, so it is the order just created.
        String id = new JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsString();
        // The order is paid through the admin call, not through the app, and the reply must be
        // "ok".
        assertEquals("ok", admin("shop/pay?orderId=" + id));
        UseDetailActivity use = start(UseDetailActivity.class);
        // The hospital name showing marks the service data as loaded; callers read other views
        // only after this returns.
        waitFor("service", () -> "北京协和示范医院".equals(((TextView) use.findViewById(R.id.tv_hospital_name)).getText().toString()));
        return use;
    }

    @Test
    public void deviceReturnStartsDepositRefund() throws Exception {
        String uid = signUp("13900990141");
        UseDetailActivity use = servicePaid(uid, "deliverType", "2");
        // The same button opens a different refund screen depending on the order's delivery type,
        // which the next line asserts.
        click(use, R.id.btn_submit2);
        android.content.Intent toRefund = next(use);
        assertEquals(RefundServiceActivity2.class.getName(), toRefund.getComponent().getClassName());
        RefundServiceActivity2 refund = start(RefundServiceActivity2.class, toRefund);
        // The ¥200.00 deposit showing marks the refund screen as loaded; the address is checked
        // only after that.
        waitFor("deposit", () -> "¥200.00".equals(((TextView) refund.findViewById(R.id.tv_yajin_price)).getText().toString()));
        assertEquals("退还地址：东城区帅府园1号", ((TextView) refund.findViewById(R.id.tv_address)).getText().toString());
        click(refund, R.id.btn_submit);
        // Submitting opens a confirmation dialog, and the refund is requested through its
        // dialog_negative button.
        ShopSteps.clickInDialog(R.id.dialog_negative);
        waitFor("applied", () -> "提交退款成功".equals(lastToast()));
        // Besides the toast, the order record itself must now carry the refund-in-progress status
        // name.
        assertEquals("退款中", new JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray().get(0)
                .getAsJsonObject().get("statusName").getAsString());
    }

    @Test
    public void deliveredDeviceIsSentBackToTheHospitalsAddress() throws Exception {
        String uid = signUp("13900990142");
        // The delivered case needs an address; its id is read back and passed as addressId in the
        // order.
        ShopSteps.post("https://storeapi.appvendor.example/shop/address/create", "userId", uid, "linkMan", "张小妹",
                "mobile", "13900990142", "area", "北京市东城区", "address", "帅府园2号");
        String addressId = new JsonParser().parse(admin("shop/addresses?userId=" + uid)).getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsString();
        // Here the delivery pairs add addressId after deliverType, which gives a 12-element
        // request array.
        UseDetailActivity use = servicePaid(uid, "deliverType", "1", "addressId", addressId);
        click(use, R.id.btn_submit2);
        android.content.Intent toRefund = next(use);
        assertEquals(RefundServiceActivity.class.getName(), toRefund.getComponent().getClassName());
        RefundServiceActivity refund = start(RefundServiceActivity.class, toRefund);
        // the city, then the address (which names the district): each once
        waitFor("return address", () -> "北京市 东城区帅府园1号".equals(((TextView) refund.findViewById(R.id.tv_address)).getText().toString()));
        // two photos of the parcel, as the photo picker returns them, are both sent with the note
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        // Writes three bytes into each file, so both paths point at real files in the cache dir.
        for (String name : new String[]{"parcel1.jpg", "parcel2.jpg"}) {
            java.io.File f = new java.io.File(refund.getCacheDir(), name);
            java.nio.file.Files.write(f.toPath(), new byte[]{1, 2, 3});
            photos.add(f.getAbsolutePath());
        }
        // Hands the paths to the screen as a picker result would arrive: request code 10000,
        // RESULT_OK and the SELECTED_PHOTOS list.
        refund.onActivityResult(10000, android.app.Activity.RESULT_OK, new android.content.Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        type(refund, R.id.et_beizhu, "顺丰快递寄回");
        click(refund, R.id.btn_submit);
        ShopSteps.clickInDialog(R.id.dialog_negative);
        // Matches the raw admin JSON for a refundPhotos count of 2, so a dropped photo would keep
        // the wait from succeeding.
        waitFor("both photos sent", () -> admin("shop/orders?userId=" + uid).contains("\"refundPhotos\":2"));
    }
}
