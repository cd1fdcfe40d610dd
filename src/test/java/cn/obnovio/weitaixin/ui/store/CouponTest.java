/*
 * Redeems coupon codes on the coupon screen opened with the MY extra set to true. A valid code
 * must show one row with its description. Redeeming the same code again must bring the refusal
 * toast and leave one row. An unknown code must bring its own refusal toast.
 */
package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.store.activity.CouponListActivity;

/** Redeem a coupon code in "my coupons"; a code is redeemed once per user. */
public class CouponTest extends AppTest {
    private CouponListActivity openMyCoupons() {
        // Sets the MY extra to true; both tests rely on this screen having the code field and the
        // add button.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class).putExtra("MY", true);
        return start(CouponListActivity.class, i);
    }

    /**
     * Types the code and presses add; the result comes later, so callers wait on the list or on a
     * toast.
     */
    private void redeem(CouponListActivity a, String code) {
        type(a, R.id.et_code, code);
        click(a, R.id.btn_add);
    }

    @Test
    public void redeemedCodeIsListedOnce() throws Exception {
        signUp("13900990021");
        CouponListActivity a = openMyCoupons();
        redeem(a, "WTXRENT2026");
        ListView list = (ListView) a.findViewById(R.id.listview);
        waitFor("coupon listed", () -> list.getAdapter().getCount() == 1);
        // Builds the first row straight from the adapter, so its description text can be read.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("胎心监护租赁立减20元", ((TextView) row.findViewById(R.id.tv_explain)).getText().toString());

        redeem(a, "WTXRENT2026");
        waitFor("second redeem refused", () -> "该优惠码已领取".equals(lastToast()));
        // The count is read again after the refusal toast, so a duplicate row would make it 2.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        signUp("13900990022");
        CouponListActivity a = openMyCoupons();
        redeem(a, "NOSUCHCODE1");
        waitFor("refusal", () -> "优惠码无效".equals(lastToast()));
    }
}
