/*
 * Covers first launch through FlashActivity: the privacy dialog and its agree, decline and
 * policy-link buttons, the splash delay and the guide pager, and the hand-off to LoginActivity or
 * MainActivity, with ProtocolActivity showing the policy. Time moves only through later, which
 * idles the main Looper so that delayed posts run. Consent is read back from the YS_ZhengCeDialog
 * preference, and that value decides whether a later launch shows the dialog again.
 */
package cn.obnovio.weitaixin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.login.activity.FlashActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.login.activity.ProtocolActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

/** Privacy consent on first launch, the splash and guide pages, and the agreement / privacy pages. */
public class StartTest extends AppTest {

    /**
     * Advances the paused main Looper by the given milliseconds, running every task that falls due
     * in that span.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void agreeingToPrivacyPolicyIsRemembered() {
        FlashActivity flash = start(FlashActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // latter_return is the agreeing button here: the dialog hides and the flag becomes "1".
        d.findViewById(R.id.latter_return).performClick();
        assertFalse(d.isShowing());
        // The "0" default makes a missing value read as not agreed.
        assertEquals("1", SPUtils.getString(flash, "YS_ZhengCeDialog", "0"));
        assertFalse(flash.isFinishing());
    }

    @Test
    public void decliningPrivacyPolicyClosesTheApp() {
        FlashActivity flash = start(FlashActivity.class);
        // has_return declines: the activity finishes and the flag is never written, so it still
        // reads "0".
        ShadowDialog.getLatestDialog().findViewById(R.id.has_return).performClick();
        assertTrue(flash.isFinishing());
        assertEquals("0", SPUtils.getString(flash, "YS_ZhengCeDialog", "0"));
    }

    @Test
    public void firstLaunchShowsGuideThenLooksAroundWithoutLogin() throws Exception {
        FlashActivity flash = start(FlashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.latter_return).performClick();
        // After agreeing, 1100 ms lets a first launch leave the splash for the guide pager.
        later(1100);
        assertEquals(View.VISIBLE, flash.findViewById(R.id.layoutViewPager).getVisibility());
        assertEquals(3, ((ViewPager) flash.findViewById(R.id.viewPagerWelcome)).getAdapter().getCount());
        assertTrue(SPUtils.getBoolean(flash, "sp_is_first", false));
        // The index dialog is stored in the background, so the test waits for it rather than
        // asserting at once.
        waitFor("index dialog cached", () -> SPUtil.getIndexDialog(flash) != null);

        click(flash, R.id.to_login_bt);
        // Login is refused until the agreement box rv_agree_register has been ticked.
        assertEquals("请先勾选协议呀，否则不能登录哦", lastToast());
        click(flash, R.id.rv_agree_register);
        click(flash, R.id.to_login_bt);
        Intent login = next(flash);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The go_main extra asks the login screen to continue to the main screen.
        assertTrue(login.getBooleanExtra("go_main", false));

        // Looking around opens MainActivity without logging in and closes the splash.
        click(flash, R.id.look_random_tv);
        assertEquals(MainActivity.class.getName(), next(flash).getComponent().getClassName());
        assertTrue(flash.isFinishing());
        assertFalse(SPUtil.isLogin(flash));
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        FlashActivity first = start(FlashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.latter_return).performClick();
        later(1100);
        // Clears the recorded dialogs so the second launch's check sees only dialogs shown after
        // this point.
        ShadowDialog.reset();

        FlashActivity again = start(FlashActivity.class);
        // The stored consent flag suppresses the privacy dialog.
        assertTrue("no privacy dialog the second time", ShadowDialog.getLatestDialog() == null);
        // On a later launch, waiting 1600 ms is enough for the splash to open MainActivity
        // directly.
        later(1600);
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void splashClosedBeforeItsDelayOpensNothing() {
        start(FlashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.latter_return).performClick();
        later(1100);

        // Built through a controller so the test can drive pause, stop and destroy by hand.
        org.robolectric.android.controller.ActivityController<FlashActivity> again =
                org.robolectric.Robolectric.buildActivity(FlashActivity.class).setup();
        // 500 ms in, before the splash's delay has run out, the activity is torn down.
        later(500);
        again.pause().stop().destroy();
        // Even after the full delay has passed, the destroyed splash must not start anything, so
        // next returns null.
        later(1600);
        assertEquals(null, next(again.get()));
    }

    @Test
    public void privacyLinkOpensPolicyPage() {
        FlashActivity flash = start(FlashActivity.class);
        // The policy link inside the dialog opens the protocol screen with type "222".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ss).performClick();
        Intent i = next(flash);
        assertEquals("222", i.getStringExtra("Protocol_type"));

        // The same intent opens the protocol screen, whose title and web view URL are then
        // checked.
        ProtocolActivity page = start(ProtocolActivity.class, i);
        assertEquals("协议", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        assertNotNull(web);
        assertEquals("https://weblink.vendor.example/privacyPolicy.html", shadowOf(web).getLastLoadedUrl());
    }
}
