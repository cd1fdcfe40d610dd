/*
 * Drives the shop, shop-account, task, ad and campaign web screens under Robolectric. Each test
 * checks which address a web view last loaded, as recorded by its shadow. The shop test walks the
 * membership offer dialog: the refusal while the agreement row is unticked, the offer coming back
 * while the membership is unpaid, and the shop opening directly once an admin call marks it paid.
 * The other tests check the query string added to a task page, the object registered as "jsObj"
 * and its calls, the campaign list and its count-fetal entry, the address kept across a stop and
 * restart, and a volume key that leaves an ad page open.
 */
package cn.obnovio.weitaixin.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.remind.ActivityCenterActivity;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.countfetal.CountfetalWebViewActivity;
import cn.obnovio.weitaixin.widget.X5WebView;

/** The JD shop and free-order account pages, and the promotional H5 pages with their JS bridge and the activity centre. */
public class ShopAndWebTest extends LoggedInTest {
    /**
     * Used by the first two tests; the uid that logIn returns for it is expected at the end of
     * every shop and task URL.
     */
    static final String PHONE = "13900000434";
    /**
     * Shared by the task, ad and campaign tests; the task test expects its query to be appended
     * with "?", so the address must carry no query of its own.
     */
    static final String PAGE = "https://h5.appvendor.example/task/index.html";

    /**
     * Returns null until the screen has called loadUrl, which is why the tests wait for a non-null
     * value before comparing.
     */
    private static String url(WebView w) {
        return shadowOf(w).getLastLoadedUrl();
    }

    /**
     * The wrapper hands out its inner view through getView. The cast expects a platform WebView,
     * so that shadowOf can read its loaded URLs and its JS interfaces.
     */
    private static WebView system(X5WebView x5) {
        return (WebView) x5.getView();
    }

    @Test
    public void shopAndAccountPagesComeFromServer() throws Exception {
        // The logged-in user's id, which both shop URLs must end with.
        String uid = logIn(PHONE);
        // The main screen shows the floating shop icon; a new user is offered the free-order membership, agreed to first.
        MainActivity main = start(MainActivity.class);
        waitFor("shop icon", () -> main.findViewById(R.id.iv_shop).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_shop).performClick();
        // The check requires tv_prices in the latest dialog, so another dialog that happens to be
        // the latest does not count as the offer.
        waitFor("membership offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_prices) != null);
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("限时0.01元/年", ((TextView) offer.findViewById(R.id.tv_prices)).getText().toString());
        offer.findViewById(R.id.rl_open).performClick();
        // Until the agreement row is ticked, tapping open gives this toast and starts nothing.
        assertEquals("请先勾选协议呀，否则不能开通哦", lastToast());
        offer.findViewById(R.id.rv_agree_register).performClick();
        offer.findViewById(R.id.rl_open).performClick();
        // next(main) is polled until the started intent targets the shop screen; the tick above is
        // what lets the same tap get through.
        waitFor("shop opened", () -> { Intent n = next(main); return n != null && JdShopActivity.class.getName().equals(n.getComponent().getClassName()); });

        // Started without the captured intent, yet the URL still carries the uid, so the screen
        // takes it from the logged-in user rather than from extras.
        JdShopActivity shop = start(JdShopActivity.class);
        WebView w = shop.findViewById(R.id.webview);
        waitFor("shop page", () -> url(w) != null);
        assertEquals("https://mall.appvendor.example/jd/index.html?uid=" + uid, url(w));

        // the membership stays unpaid, so the icon offers it again; once paid the icon opens the shop at once
        main.findViewById(R.id.iv_shop).performClick();
        // The comparison with offer insists on a new dialog instance, not the first one still
        // reported as latest.
        waitFor("offered again", () -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().findViewById(R.id.tv_prices) != null);
        android.app.Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.rl_open).performClick(); // its row is shown unticked, so 立即开通 is refused
        assertEquals(true, again.isShowing());
        assertEquals("请先勾选协议呀，否则不能开通哦", lastToast());
        again.dismiss();
        // Marks the membership paid on the server; it must answer "ok" before the next tap,
        // because the icon picks between the offer and the shop from that state.
        assertEquals("ok", admin("jd/payVip?userId=" + uid));
        main.findViewById(R.id.iv_shop).performClick();
        // The tap now starts the shop with no offer dialog in between.
        waitFor("member's shop", () -> { Intent n = next(main); return n != null && JdShopActivity.class.getName().equals(n.getComponent().getClassName()); });

        // the Mine tab shows the shop account row (免单账户), which opens the account page
        android.support.v4.app.FragmentActivity tab = start(android.support.v4.app.FragmentActivity.class);
        // commitNow attaches the Mine fragment synchronously, so its views can be looked up on the
        // very next line.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new cn.obnovio.weitaixin.fragment.NewMineFragment()).commitNow();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_shop_account).getVisibility());
        click(tab, R.id.tv_shop_account);
        // The started intent is passed on to start, so the account screen receives the same extras
        // the click gave it.
        Intent toAccount = next(tab);
        assertEquals(ShopAccountActivity.class.getName(), toAccount.getComponent().getClassName());
        ShopAccountActivity account = start(ShopAccountActivity.class, toAccount);
        WebView a = account.findViewById(R.id.wv_simple_web);
        waitFor("account page", () -> url(a) != null);
        // Same form as the shop URL, account.html in place of index.html, with the same uid.
        assertEquals("https://mall.appvendor.example/jd/account.html?uid=" + uid, url(a));
    }

    @Test
    public void taskPageGetsUserAndBridge() throws Exception {
        String uid = logIn(PHONE);
        // total_Num 3 is expected to reappear as totalNum=3 in the loaded URL.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NoTitleWebActivity.class)
                .putExtra("web_view_url", PAGE).putExtra("where_from", 100).putExtra("total_Num", 3);
        NoTitleWebActivity page = start(NoTitleWebActivity.class, i);
        WebView w = system((X5WebView) page.findViewById(R.id.webview));
        // Expected order: userId first, then totalNum, joined with "&".
        assertEquals(PAGE + "?userId=" + uid + "&totalNum=3", url(w));
        // The object registered under "jsObj"; its methods are called by reflection because its
        // class is not referenced here.
        Object bridge = shadowOf(w).getJavascriptInterface("jsObj");
        assertEquals(uid, bridge.getClass().getMethod("getUserId").invoke(bridge));
        // isDone asks the page to close; settle runs the queued work before isFinishing is
        // checked.
        bridge.getClass().getMethod("isDone").invoke(bridge);
        settle();
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void adPageLoadsGivenUrl() throws Exception {
        // Given only a title and URL, this screen is expected to load the URL unchanged, with no
        // user parameters added.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ADActivity.class)
                .putExtra("title_name", "活动").putExtra("web_view_url", PAGE);
        ADActivity ad = start(ADActivity.class, i);
        // Screens.find lays out the whole window before searching it for the web view id.
        WebView w = system((X5WebView) Screens.find(ad, R.id.webview));
        assertEquals(PAGE, url(w));

        // the activity centre lists the running campaigns (not the ended one); the count-fetal one opens its page
        ActivityCenterActivity centre = start(ActivityCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.rvScheduleList);
        waitFor("campaigns", () -> list.getAdapter() != null);
        // Exactly two: running campaigns only, the ended one left out.
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are created only by measure and layout; a 4000-pixel-tall pass lays out both, so
        // child 0 is the first campaign, the count-fetal one.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        list.getChildAt(0).performClick();
        Intent open = next(centre);
        assertEquals(CountfetalWebViewActivity.class.getName(), open.getComponent().getClassName());
        // The campaign address travels in the activityCountUrl extra.
        assertEquals("https://links.appvendor.example/activity/countfetal.html", open.getStringExtra("activityCountUrl"));

        // opened without an address, the count-fetal page looks its campaign up in the same list
        CountfetalWebViewActivity count = start(CountfetalWebViewActivity.class);
        // Started with no extra, the screen looks its campaign up in the list, so it must load the
        // same address the intent above carried.
        WebView cw = count.findViewById(R.id.webview);
        waitFor("campaign page", () -> url(cw) != null);
        assertEquals("https://links.appvendor.example/activity/countfetal.html", url(cw));
    }

    /** A campaign page followed to another page keeps that page when the screen comes back (e.g. from sharing). */
    @Test
    public void campaignPageKeptOnReturn() throws Exception {
        // This screen reads activityUrl, not the web_view_url extra the other screens use.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TanababaWebViewActivity.class).putExtra("activityUrl", PAGE);
        // A controller is used instead of start so each lifecycle step can be driven separately.
        org.robolectric.android.controller.ActivityController<TanababaWebViewActivity> c =
                org.robolectric.Robolectric.buildActivity(TanababaWebViewActivity.class, i).setup();
        WebView w = c.get().findViewById(R.id.webview);
        assertEquals(PAGE, url(w));
        // Moves to an anchor on the same page, which changes the last loaded URL.
        w.loadUrl(PAGE + "#rules");
        // A full stop and restart; a reload of activityUrl during start or resume would reset the
        // last URL to PAGE and fail the next check.
        c.pause().stop().restart().start().resume();
        assertEquals(PAGE + "#rules", url(w));
        c.pause().stop().destroy();
    }

    /** Opened from the activity page, a volume key leaves the page open; only back returns to the main screen. */
    @Test
    public void adPageFromActivityIgnoresVolumeKey() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ADActivity.class)
                .putExtra("title_name", "活动").putExtra("web_view_url", PAGE).putExtra("is_from_activity_page", true);
        ADActivity ad = start(ADActivity.class, i);
        // Calls onKeyDown directly with a volume-up event instead of dispatching the key through
        // the window.
        ad.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_UP,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        org.junit.Assert.assertFalse(ad.isFinishing());
    }
}
