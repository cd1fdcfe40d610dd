/*
 * Covers three settings screens for a signed-up user. The forum-reply switch's state is read back
 * from a new screen instance, sharing the app must draw a QR code and report a failed share, and
 * clearing the cache must empty the cache folder.
 */
package cn.obnovio.weitaixin.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.NotifyAndRemindActivity;
import cn.obnovio.weitaixin.ui.mine.activity.SetSystemActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ShareToFriendsActivity;
import cn.obnovio.weitaixin.utils.SPUtils;

/** The forum-message switch, sharing the app and clearing the cache. */
public class SettingsTest extends AppTest {
    static final String PHONE = "13900006004";

    @Test
    public void forumMessageSwitchIsKeptByTheServer() throws Exception {
        signUp(PHONE);
        NotifyAndRemindActivity n = start(NotifyAndRemindActivity.class);
        ImageView sw = (ImageView) n.findViewById(R.id.quanzi_msg_reply_iv);
        // The switch's state is read from the resource id of its image; on is expected first.
        waitFor("switch state", () -> MineScreens.imageRes(sw) == R.mipmap.on);
        click(n, R.id.quanzi_msg_reply_iv);
        settle();

        // A fresh instance shows the state loaded again, so off here means the change was stored.
        NotifyAndRemindActivity again = start(NotifyAndRemindActivity.class);
        ImageView sw2 = (ImageView) again.findViewById(R.id.quanzi_msg_reply_iv);
        waitFor("switch off", () -> MineScreens.imageRes(sw2) == R.mipmap.off);
    }

    @Test
    public void shareShowsQrCodeAndReportsFailure() throws Exception {
        signUp(PHONE);
        ShareToFriendsActivity share = start(ShareToFriendsActivity.class);
        // The QR code must be present as a bitmap drawn on the screen.
        assertTrue(((ImageView) share.findViewById(R.id.iv_barcode)).getDrawable() instanceof BitmapDrawable);
        click(share, R.id.wchatfriends_ll);
        // lastToast can be null before any toast is shown, hence the null check.
        waitFor("share refused", () -> lastToast() != null && lastToast().endsWith("分享失败啦"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        signUp(PHONE);
        SetSystemActivity set = start(SetSystemActivity.class);
        File cached = new File(set.getCacheDir(), "img_cache.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 200 KB of zeros, enough to give the cache a nonzero size before clearing.
            out.write(new byte[200 * 1024]);
        }
        click(set, R.id.clear_cache_layout);
        assertFalse(cached.exists());
        // The size label is refreshed to zero right after the click.
        assertEquals("0.00 M", MineScreens.text(set.getWindow().getDecorView(), R.id.cache_tv));
        // The click also stores a flag in preferences.
        assertTrue(SPUtils.getBoolean(set, "cache_ispressed", false));
    }
}
