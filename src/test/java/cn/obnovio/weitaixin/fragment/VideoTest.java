package cn.obnovio.weitaixin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.activity.VideoListActivity;

/** The video list (ZDKFragment), collecting a video from its player, and the player list marking it watched. */
public class VideoTest extends AppTest {
    static final String PHONE = "13900005108";

    @Test
    public void videosAreListedAndOneIsCollectedThenUncollected() throws Exception {
        String uid = signUp(PHONE);
        FragmentActivity tab = Screens.host(ZDKFragment.newInstance(""));
        View root = tab.getWindow().getDecorView();
        waitFor("videos", () -> Screens.shows(root, "孕妇瑜伽：缓解腰背酸痛"));
        assertTrue(!Screens.shows(root, "胎心监护结果怎么看"));   // articles are not in the video list
        View collect = root.findViewById(R.id.video_collect);
        collect.performClick();
        waitFor("collected", () -> "收藏成功".equals(lastToast()));
        assertTrue(admin("content/collects?userId=" + uid).contains("504"));
        collect.performClick();
        waitFor("uncollected", () -> "取消收藏成功".equals(lastToast()));
        assertEquals("[]", admin("content/collects?userId=" + uid));

        // the row opens the video player list, which marks the video watched
        assertTrue(Screens.clickRow(root, "孕妇瑜伽：缓解腰背酸痛"));
        Intent open = org.robolectric.Shadows.shadowOf(tab).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        start(VideoListActivity.class, open);
        waitFor("video marked watched", () -> admin("content/reads?userId=" + uid).contains("504"));
    }
}
