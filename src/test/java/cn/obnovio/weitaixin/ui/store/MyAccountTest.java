/*
 * Checks that the account screen shows the deposits of paid rental services. The test creates a
 * monitor order and a jaundice service order for one user, pays both through admin, then reads the
 * deposit fragments of MyAccountActivity. fragment finds a fragment by type in the activity's
 * fragment manager. head reads a TextView out of the fragment's private headView object by
 * reflection. shows lays out a fragment's view at a fixed size and searches its view tree for a
 * TextView with the given text.
 */
package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.MyAccountActivity;
import cn.obnovio.weitaixin.ui.mine.fragment.DepositFragment;
import cn.obnovio.weitaixin.ui.mine.fragment.HDDepositFragment;

/** My account shows the deposits held for paid rental services (fetal monitor and jaundice) and the jaundice payments. */
public class MyAccountTest extends AppTest {
    /**
     * Returns the first attached fragment of the given type, or null when there is none;
     * isInstance guards the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MyAccountActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** A TextView of the header the fragment keeps in its headView field. */
    private static TextView head(Fragment f, String view) throws Exception {
        // getDeclaredField looks only at the concrete class, so a headView declared in a
        // superclass would throw NoSuchFieldException.
        Field head = f.getClass().getDeclaredField("headView");
        head.setAccessible(true);
        Object headView = head.get(f);
        // Same lookup on the header object's own class; a field that is not a TextView fails with
        // ClassCastException.
        Field field = headView.getClass().getDeclaredField(view);
        field.setAccessible(true);
        return (TextView) field.get(headView);
    }

    /** Whether a TextView of the fragment's laid-out view reads this text. */
    private static boolean shows(Fragment f, String text) {
        View root = f.getView();
        // Measures at exactly 720 by 4000 pixels and lays out, so list rows exist before the tree
        // is searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return shows(root, text);
    }

    private static boolean shows(View v, String text) {
        // contentEquals compares against any CharSequence, so styled text matches on its
        // characters alone.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            // Searches the children depth-first and stops at the first match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void depositsAndJaundicePaymentsAreShown() throws Exception {
        String uid = signUp("13900990101");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        // Two orders at hospital 101, both collected there: a monitor order via createOrder and a
        // jaundice service via createService with appServiceType 1.
        ShopSteps.post("https://storeapi.appvendor.example/shop/service/createOrder", "userId", uid,
                "productStr", "701_1-712_1", "hospitalId", "101", "deliverType", "2", "payType", "1");
        ShopSteps.post("https://storeapi.appvendor.example/shop/service/createService", "userId", uid,
                "productStr", "801_1-811_1", "hospitalId", "101", "deliverType", "2", "payType", "1", "appServiceType", "1");
        // Pays every order listed for the user, so both services are paid before the screen opens.
        for (com.google.gson.JsonElement o : new com.google.gson.JsonParser().parse(admin("shop/orders?userId=" + uid)).getAsJsonArray()) {
            assertEquals("ok", admin("shop/pay?orderId=" + o.getAsJsonObject().get("id").getAsString()));
        }

        MyAccountActivity a = start(MyAccountActivity.class);
        settle();
        TextView money = head(fragment(a, DepositFragment.class), "tvMoney");
        waitFor("deposit", () -> "¥200.00".equals(money.getText().toString()));

        HDDepositFragment hd = fragment(a, HDDepositFragment.class);
        TextView hdMoney = head(hd, "tvHdMoney");
        waitFor("jaundice deposit", () -> "¥300.00".equals(hdMoney.getText().toString()));
        // The payment row is found by three separate texts anywhere in the fragment: plan name,
        // deposit note and amount.
        waitFor("jaundice payment", () -> shows(hd, "黄疸仪租赁服务 按周租用(7天)") && shows(hd, "押金300.00元") && shows(hd, "349.00"));
    }
}
