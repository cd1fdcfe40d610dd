/*
 * Checks the Q&A income screen for a new user: once the balance reads ¥0.0, tapping withdraw must
 * start CheckSmsActivity with sms_type 9 and both status and set_pass set to 0.
 */
package cn.obnovio.weitaixin.ui.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.wallet.CheckSmsActivity;
import cn.obnovio.weitaixin.ui.mine.activity.wallet.QaInComeActivity;

/** Q&A income; withdrawing without a bound WeChat account and password first goes through SMS verification. */
public class WalletTest extends AppTest {
    @Test
    public void withdrawalNeedsVerificationFirst() throws Exception {
        signUp("13900990131");
        QaInComeActivity a = start(QaInComeActivity.class);
        waitFor("balance", () -> "¥0.0".equals(((TextView) a.findViewById(R.id.tv_money)).getText().toString()));
        click(a, R.id.cash_money);
        Intent n = next(a);
        assertEquals(CheckSmsActivity.class.getName(), n.getComponent().getClassName());
        // The default 0 differs from the expected 9, so a missing extra fails the check.
        assertEquals(9, n.getIntExtra("sms_type", 0));
        // Defaults of -1 here and on the next line make a missing extra fail rather than match 0.
        assertEquals(0, n.getIntExtra("status", -1));
        assertEquals(0, n.getIntExtra("set_pass", -1));
    }
}
