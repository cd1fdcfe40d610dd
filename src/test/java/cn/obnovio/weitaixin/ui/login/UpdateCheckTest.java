/*
 * Presses the settings screen's update entry and compares what follows with the installed package
 * version. With the version left as installed, a toast reports it is current and no alert appears;
 * with the PackageInfo rewritten to an older code and name, an AlertDialog offers the newer
 * version with its notes.
 */
package cn.obnovio.weitaixin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.SetSystemActivity;

/** The update check (settings "check update"): the server's newest version against the installed one. */
public class UpdateCheckTest extends AppTest {
    static final String PHONE = "13800138222";

    @Test
    public void sameVersionIsUpToDate() throws Exception {
        StageAndMainTest.pregnantUser(PHONE);
        SetSystemActivity set = start(SetSystemActivity.class);
        settle();
        click(set, R.id.ll_set_system_update);
        assertEquals("当前已是最新本", lastToast());
        // Being up to date must show no alert at all, not just the toast.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
    }

    @Test
    public void olderInstalledVersionIsOfferedTheUpdate() throws Exception {
        StageAndMainTest.pregnantUser(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Rewrites and reinstalls the app's own package info through the shadow package manager,
        // so the check reads 3270 / 3.2.7.
        pi.versionCode = 3270;
        pi.versionName = "3.2.7";
        shadowOf(app.getPackageManager()).installPackage(pi);

        SetSystemActivity set = start(SetSystemActivity.class);
        settle();
        click(set, R.id.ll_set_system_update);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d != null && d.isShowing());
        // The title carries the server's newer version name and the message its notes.
        assertEquals("发现新版本：3.2.8", shadowOf(d).getTitle().toString());
        assertEquals("胎心监护体验优化；新增宝宝成长记录", shadowOf(d).getMessage().toString());
    }
}
