/*
 * Checks two screens for a freshly signed-up user: the album web page and the invite screen. The
 * album page's loaded URL and JavaScript bridge are read through Robolectric's WebView shadow. The
 * invite screen's WeChat request is caught as the next started intent. Before that, the second
 * test installs a fake WeChat package in the shadow package manager so the app finds it. It then
 * empties both queues of started intents, so only the click's intent is left to inspect. findWeb
 * walks the view tree to reach the WebView without knowing its id.
 */
package cn.obnovio.weitaixin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.BabyAddFamilyActivity;

/** The baby album H5 page, and inviting a family member through a WeChat card. */
public class FamilyAlbumTest extends AppTest {
    static final String PHONE = "13900005109";

    @Test
    public void albumPageLoadsAndTellsThePageTheUser() throws Exception {
        String uid = signUp(PHONE);
        AlbumWebActivity a = start(AlbumWebActivity.class, new Intent().putExtra("godelORcomit", "2")
                .putExtra("userid", uid).putExtra("sendName", "妈妈"));
        WebView web = findWeb(a.getWindow().getDecorView());
        // The page must be the photo album under the share base URL, as last passed to loadUrl.
        assertEquals(Urls.URL_WEB_SHARE + "photoAlbum/index.html", shadowOf(web).getLastLoadedUrl());
        Object js = shadowOf(web).getJavascriptInterface("jsObj");
        java.lang.reflect.Method getUserId = js.getClass().getMethod("getUserId");
        // getMethod finds only public methods, but the bridge's class may itself be non-public, so
        // invoke needs setAccessible to avoid IllegalAccessException; the page must get back the
        // signed-up user's id.
        getUserId.setAccessible(true);
        assertEquals(uid, getUserId.invoke(js));
    }

    private static WebView findWeb(android.view.View v) {
        // Depth-first search: returns the first WebView in child order, or null when the tree has
        // none.
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWeb(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void inviteSendsWeChatACardWithTheFamilyId() throws Exception {
        String uid = signUp(PHONE);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);

        BabyAddFamilyActivity a = start(BabyAddFamilyActivity.class);
        // next returns and removes one queued intent, so looping until null empties the activity's
        // queue of screens started during setup.
        while (next(a) != null) {
            // forget screens started before
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(a, R.id.tv_invite_wechat);
        Intent asked = next(a);
        // The app may start WeChat from the activity or from the application context, so both
        // queues are checked.
        if (asked == null) {
            asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("WeChat asked", asked != null && "com.tencent.mm".equals(asked.getComponent().getPackageName()));
        // The extras string doubles as the failure message; a new user's family id is expected to
        // be their own user id.
        assertTrue(String.valueOf(asked.getExtras()), String.valueOf(asked.getExtras()).contains("familyId=" + uid));
    }
}
