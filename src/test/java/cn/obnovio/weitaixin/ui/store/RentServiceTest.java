/*
 * Drives the rental-service purchase screens under Robolectric and checks the outcome against the
 * server's order records, which orders() reads through the admin route. Each test signs up its own
 * phone number, and most set up the profile through ShopSteps first. Screens are not chained
 * automatically: each one is started by hand from the intent the previous screen asked to start,
 * which started() picks out. Order state is then compared: status 0 while unpaid, 10 after a
 * cancel, and still a single order when payment is retried.
 */
package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.ui.store.activity.ContinuePayActivity;
import cn.obnovio.weitaixin.ui.store.activity.PayFailedActivity;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceCreatOrderActivity;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceDeatilActivity;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceOrderConfirmActivity;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceSelectDoctorActivity;
import cn.obnovio.weitaixin.ui.store.activity.SelectCityAndHospitalActivity;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.ProtocolDialog;

/** Buy the fetal-monitor rental service; the payment stand-ins leave the order unpaid. */
public class RentServiceTest extends AppTest {
    /**
     * Used only by the first test; every other test passes its own number, so each signs up a
     * separate user with separate orders.
     */
    static final String PHONE = "13900990011";

    /**
     * Parses the admin route's order list for one user as a JSON array; the tests read index 0
     * only after arranging that the user has exactly one order.
     */
    private static JsonArray orders(String userId) throws Exception {
        return new JsonParser().parse(admin("shop/orders?userId=" + userId)).getAsJsonArray();
    }

    /**
     * Reads a view's current text; the id must name a TextView (or subclass), otherwise the cast
     * throws.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The last screen of the given class that the app asked to start (earlier ones, e.g. from sign-up, are skipped). */
    private static Intent started(android.app.Activity a, Class<?> screen) {
        // Stays null when no intent for that screen was queued; callers either assert non-null or
        // pass the result straight to start.
        Intent found = null;
        // Reads intents with next() until it returns null and keeps going after a match, so the
        // last matching intent wins; for example, two starts of the plan screen yield the second.
        for (Intent n = next(a); n != null; n = next(a)) {
            if (n.getComponent() != null && n.getComponent().getClassName().equals(screen.getName())) {
                found = n;
            }
        }
        return found;
    }

    /** Service detail > buy > agree protocol > plan > pick up at hospital > WeChat Pay: order created unpaid. */
    @Test
    public void orderIsCreatedAndLeftUnpaid() throws Exception {
        String uid = signUp(PHONE);
        // Sets the due date, hospital 101 and doctor 1001 on the server, so the detail screen
        // below can show that doctor's name.
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");

        RentServiceDeatilActivity detail = start(RentServiceDeatilActivity.class);
        // Waiting for both the product name and the doctor means the screen's loads are done
        // before buy is tapped.
        waitFor("service and doctor shown", () -> text(detail, R.id.tv_goods_name).equals("微胎心胎心监护租赁服务")
                && text(detail, R.id.tv_select_doctor).contains("王立华"));
        // For a user with no order, buy opens the protocol dialog; the later tests show the same
        // tap toasting a refusal or opening ContinuePay instead.
        click(detail, R.id.tv_lijigoumai);
        waitFor("protocol dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof ProtocolDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The agree box is ticked before the confirm button is tapped; the dialog is expected to
        // go on to the plan screen only in this order.
        ShopSteps.clickInDialog(R.id.img_agree);
        ShopSteps.clickInDialog(R.id.tv_tongyi);
        // The detail activity may also hold earlier intents, so the plan screen's intent is looked
        // up by class.
        Intent toPlan = started(detail, RentServiceCreatOrderActivity.class);
        assertTrue(toPlan != null);

        // Started with the found intent so the plan screen receives whatever extras the detail
        // screen put in it.
        RentServiceCreatOrderActivity plan = start(RentServiceCreatOrderActivity.class, toPlan);
        waitFor("plan total", () -> text(plan, R.id.tv_amount).contains("414.00"));
        click(plan, R.id.tv_tijiaodingdan);

        // Submitting the plan asks for the confirm screen, which is started from that intent.
        RentServiceOrderConfirmActivity confirm = start(RentServiceOrderConfirmActivity.class, started(plan, RentServiceOrderConfirmActivity.class));
        settle();
        // Choosing pickup here is what makes the order's deliverType come back as "2" below.
        click(confirm, R.id.tv_ziqu);
        click(confirm, R.id.tv_qufukuan);
        // The install-WeChat toast is the point where the order already exists on the server but
        // payment could not begin.
        waitFor("WeChat Pay asked", () -> "请安装微信应用".equals(lastToast()));

        JsonArray orders = orders(uid);
        // Exactly one order: the flow created it once and did not repeat it.
        assertEquals(1, orders.size());
        JsonObject o = orders.get(0).getAsJsonObject();
        assertEquals(0, o.get("status").getAsInt());
        assertEquals("414.00", o.get("realPayAmount").getAsString());
        assertEquals("2", o.get("deliverType").getAsString());
        // The confirm screen stores the new order's id in SharedPreferences under "orderId"; it
        // must equal the server's id.
        assertEquals(o.get("id").getAsString(), SPUtils.getString(confirm, "orderId", ""));
    }

    /** Once an order is paid (test-only admin call), buying again is refused. */
    @Test
    public void paidServiceCannotBeBoughtTwice() throws Exception {
        String uid = signUp("13900990012");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        // Creates the order directly on the server rather than through the screens, with the same
        // pickup deliverType "2" the UI flow produces.
        String created = ShopSteps.post("https://storeapi.appvendor.example/shop/service/createOrder", "userId", uid,
                "productStr", "701_1-712_1", "hospitalId", "101", "deliverType", "2", "payType", "1");
        // Only a non-empty reply is checked; the order itself is then looked up through the admin
        // route.
        assertTrue(created.length() > 0);
        String id = orders(uid).get(0).getAsJsonObject().get("id").getAsString();
        // The admin pay route marks the order paid and answers "ok".
        assertEquals("ok", admin("shop/pay?orderId=" + id));

        RentServiceDeatilActivity detail = start(RentServiceDeatilActivity.class);
        waitFor("doctor shown", () -> text(detail, R.id.tv_select_doctor).contains("王立华"));
        click(detail, R.id.tv_lijigoumai);
        // With a paid order, buy toasts a refusal instead of opening the protocol dialog.
        waitFor("refusal", () -> "您已购买过该服务，服务期内不能重复购买".equals(lastToast()));
    }

    /** Signs up a user with a completed profile and one unpaid service order, and gives the user's id. */
    private static String unpaidOrder(String phone) throws Exception {
        String uid = signUp(phone);
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        ShopSteps.post("https://storeapi.appvendor.example/shop/service/createOrder", "userId", uid,
                "productStr", "701_1-712_1", "hospitalId", "101", "deliverType", "2", "payType", "1");
        return uid;
    }

    /** An unpaid order is offered again for payment (ContinuePay) instead of a second order. */
    @Test
    public void unpaidOrderIsOfferedForPayment() throws Exception {
        String uid = unpaidOrder("13900990013");
        String id = orders(uid).get(0).getAsJsonObject().get("id").getAsString();

        RentServiceDeatilActivity detail = start(RentServiceDeatilActivity.class);
        waitFor("doctor shown", () -> text(detail, R.id.tv_select_doctor).contains("王立华"));
        // A one-slot array lets the lambda keep the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] toPay = new Intent[1];
        click(detail, R.id.tv_lijigoumai);
        // The assignment inside the condition stores whichever ContinuePay intent satisfied the
        // wait.
        waitFor("continue pay", () -> (toPay[0] = started(detail, ContinuePayActivity.class)) != null);
        // The existing order's id is handed on, so paying again targets it.
        assertEquals(id, toPay[0].getStringExtra("orderId"));
        ContinuePayActivity pay = start(ContinuePayActivity.class, toPay[0]);
        // The amount shown for an order created with products 701_1-712_1.
        assertEquals("399.00元", text(pay, R.id.tv_zhifujine));
        click(pay, R.id.tv_querenzhifu);
        waitFor("WeChat Pay asked", () -> "请安装微信应用".equals(lastToast()));
        // After the payment attempt there is still one order, in status 0: the retry reused it
        // rather than creating a second.
        settle();
        assertEquals(1, orders(uid).size());
        assertEquals(0, orders(uid).get(0).getAsJsonObject().get("status").getAsInt());
    }

    /** After a failed payment, cancelling the order cancels it on the server and opens the order list. */
    @Test
    public void orderIsCancelledAfterAFailedPayment() throws Exception {
        String uid = unpaidOrder("13900990015");
        String id = orders(uid).get(0).getAsJsonObject().get("id").getAsString();
        // Started directly with the order id and amount extras instead of through a failed
        // payment.
        PayFailedActivity failed = start(PayFailedActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                PayFailedActivity.class).putExtra("orderId", id).putExtra("payAmount", "399.00"));
        click(failed, R.id.tv_quxiaodingdan);
        waitFor("cancelled", () -> "订单取消成功".equals(lastToast()));
        // The server now reports the order as status 10 after the cancel.
        assertEquals(10, orders(uid).get(0).getAsJsonObject().get("status").getAsInt());
        // Cancelling also asks for the order list screen.
        assertTrue(started(failed, OrderManageActivity.class) != null);
    }

    /** An unpaid order offered again for payment can be cancelled there instead. */
    @Test
    public void unpaidOrderIsCancelledFromContinuePay() throws Exception {
        String uid = unpaidOrder("13900990016");
        String id = orders(uid).get(0).getAsJsonObject().get("id").getAsString();
        // Same direct start as the failed-payment case, on the continue-pay screen.
        ContinuePayActivity pay = start(ContinuePayActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                ContinuePayActivity.class).putExtra("orderId", id).putExtra("payAmount", "399.00"));
        click(pay, R.id.tv_quxiaodingdan);
        waitFor("cancelled", () -> "订单取消成功".equals(lastToast()));
        assertEquals(10, orders(uid).get(0).getAsJsonObject().get("status").getAsInt());
    }

    /** Offline, the pay tap only warns, and the pay button can be tapped again. */
    @Test
    public void offlinePayButtonStaysUsable() throws Exception {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees itself as offline.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        ContinuePayActivity pay = start(ContinuePayActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                ContinuePayActivity.class).putExtra("orderId", "1").putExtra("payAmount", "399.00"));
        click(pay, R.id.tv_querenzhifu);
        // After the tap the pay button must still accept clicks.
        assertTrue(pay.findViewById(R.id.tv_querenzhifu).isClickable());
    }

    /** The city, then one of its hospitals, then its reading doctor are chosen; stored and shown on the service page. */
    @Test
    public void readingDoctorIsChosen() throws Exception {
        // Only the signed-in user is stored locally; no hospital or doctor is set on the server,
        // so the doctor is picked through the screens below.
        ShopSteps.storedUser(signUp("13900990014"), "13900990014");
        RentServiceDeatilActivity start = start(RentServiceDeatilActivity.class);
        settle();
        click(start, R.id.tv_select_doctor);
        SelectCityAndHospitalActivity where = start(SelectCityAndHospitalActivity.class, started(start, SelectCityAndHospitalActivity.class));
        android.widget.ListView cities = (android.widget.ListView) where.findViewById(R.id.lv_city);
        // The server's city list is expected to have exactly four entries.
        waitFor("cities", () -> cities.getCount() == 4);
        cities.performItemClick(null, 0, 0); // 北京市
        android.widget.ListView hospitals = (android.widget.ListView) where.findViewById(R.id.lv_hospital);
        waitFor("hospitals", () -> hospitals.getCount() > 0);
        assertEquals(2, hospitals.getCount()); // the two of 北京市 only
        // The first hospital of that city; the picker must hand its id, 101, to the doctor screen.
        hospitals.performItemClick(null, 0, 0);
        Intent i = started(where, RentServiceSelectDoctorActivity.class);
        assertEquals("101", i.getStringExtra("hospitalId"));
        RentServiceSelectDoctorActivity pick = start(RentServiceSelectDoctorActivity.class, i);
        android.widget.ListView doctors = (android.widget.ListView) pick.findViewById(R.id.lv_doctor);
        waitFor("doctors", () -> doctors.getAdapter() != null && doctors.getAdapter().getCount() > 0);
        // A row view built by the adapter is passed here, unlike the null views given to the city
        // and hospital lists.
        doctors.performItemClick(doctors.getAdapter().getView(0, null, doctors), 0, 0);
        // Choosing a doctor finishes the picker, which is how the test knows the choice was made.
        waitFor("chosen", () -> pick.isFinishing());

        // A fresh detail screen reads the stored choice back and joins city, hospital and doctor
        // with slashes.
        RentServiceDeatilActivity detail = start(RentServiceDeatilActivity.class);
        waitFor("doctor shown", () -> text(detail, R.id.tv_select_doctor).equals("北京市/北京协和示范医院/王立华"));
    }
}
