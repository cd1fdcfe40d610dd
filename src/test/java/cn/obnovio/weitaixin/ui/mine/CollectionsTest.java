/*
 * Checks the collection lists in the Mine area for a newly signed-up user. Items are collected
 * through the article screen's collect button, and then three places are read: the count on the
 * Mine tab, the article list and the video list inside PersonageActivity. Removing the only
 * article is checked on the open list and again on a freshly started screen. A second test cuts
 * the network through the shadow ConnectivityManager to reach the error view, then restores it
 * before reloading. fragment waits until a tab fragment and its view exist before the tests search
 * inside it.
 */
package cn.obnovio.weitaixin.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.fragment.NewMineFragment;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonageActivity;
import cn.obnovio.weitaixin.ui.mine.fragment.PersonageOtherFragment;
import cn.obnovio.weitaixin.ui.mine.fragment.PersonageVideoFragment;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/** My collections — a collected article and video (with its title) are listed in their tabs; removing the article empties its tab. */
public class CollectionsTest extends AppTest {
    static final String PHONE = "13900006005";

    @Test
    public void collectedArticleAndVideoAreListedAndArticleCanBeRemoved() throws Exception {
        signUp(PHONE);
        // Two items in all, so the Mine count becomes 2, but 504 is expected under videos and only
        // 501 under articles.
        collect(501);
        collect(504); // a video

        // from the Mine tab, which has loaded the user's profile
        FragmentActivity host = start(FragmentActivity.class);
        MineScreens.host(host, new NewMineFragment());
        // The Mine tab's count covers articles and videos together.
        waitFor("collection count", () -> "2".equals(MineScreens.text(host.getWindow().getDecorView(), R.id.tv_my_collect_num)));
        click(host, R.id.rl_wodeshoucang);
        Intent opened = next(host);
        assertEquals(PersonageActivity.class.getName(), opened.getComponent().getClassName());
        PersonageActivity mine = start(PersonageActivity.class, opened);
        View articles = fragment(mine, PersonageOtherFragment.class).getView();
        SwipeMenuListView list = (SwipeMenuListView) articles.findViewById(R.id.swipe_target);
        waitFor("article listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The list has children only once it is laid out; waiting for one makes getChildAt(0) the
        // row of article 501.
        waitFor("title shown", () -> list.getChildCount() > 0);
        assertEquals("孕期胎动怎么数？三种方法教你", MineScreens.text(list.getChildAt(0), R.id.tv_title));
        EasyRecyclerView videos = (EasyRecyclerView) fragment(mine, PersonageVideoFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor("video listed", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1);
        // The video title is looked for in the laid-out list rather than read from the adapter.
        waitFor("video title shown", () -> cn.obnovio.weitaixin.fragment.Screens.shows(videos, "孕妇瑜伽：缓解腰背酸痛"));

        // Menu item 0 of row 0, with no menu object passed.
        list.onMenuItemClick(0, null, 0); // the row's "取消收藏" button
        // With no article left, the no-data view replaces the list.
        waitFor("tab emptied", () -> articles.findViewById(R.id.fl_nonet_nodata).getVisibility() == View.VISIBLE);
        settle();
        // A new screen reloads from the server, so this checks that the removal was stored there
        // and not only dropped from the local list.
        PersonageActivity again = start(PersonageActivity.class);
        View articles2 = fragment(again, PersonageOtherFragment.class).getView();
        waitFor("still empty", () -> articles2.findViewById(R.id.fl_nonet_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void articlesShowAfterReloadFromNetworkError() throws Exception {
        signUp("13900006006");
        collect(501);
        // The current network is kept so that exactly the same one can be restored later.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        PersonageActivity mine = start(PersonageActivity.class);
        View articles = fragment(mine, PersonageOtherFragment.class).getView();
        SwipeMenuListView list = (SwipeMenuListView) articles.findViewById(R.id.swipe_target);
        waitFor("article listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // With no active network, onRefresh is expected to show the error view at once; the next
        // line checks it without waiting.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        ((PersonageOtherFragment) fragment(mine, PersonageOtherFragment.class)).onRefresh();
        assertEquals(View.VISIBLE, articles.findViewById(R.id.fl_nonet_nodata).getVisibility());
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        articles.findViewById(R.id.btn_reload).performClick();
        // The list container becoming visible again marks a successful reload.
        waitFor("article listed again", () -> articles.findViewById(R.id.swipeToLoadLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, articles.findViewById(R.id.fl_nonet_nodata).getVisibility());
    }

    /**
     * Opens the article screen with a bean that carries only the id and taps collect. The toasts
     * are reset first, so a success toast left by an earlier collect cannot satisfy the wait.
     */
    private static void collect(int articleId) throws Exception {
        ArticleBean a = new ArticleBean();
        a.setArticleId(articleId);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class).putExtra("DATA", a);
        CommonWebActivity article = start(CommonWebActivity.class, open);
        settle();
        org.robolectric.shadows.ShadowToast.reset();
        click(article, R.id.collect);
        waitFor("collected", () -> "收藏成功".equals(lastToast()));
        settle();
    }

    /**
     * Polls until a fragment of that type exists and has a view, then looks it up once more to
     * return it.
     */
    private static Fragment fragment(PersonageActivity a, Class<?> type) throws Exception {
        waitFor(type.getSimpleName(), () -> find(a, type) != null && find(a, type).getView() != null);
        return find(a, type);
    }

    /**
     * Returns the first fragment of the given type that the support manager holds, or null when
     * there is none.
     */
    private static Fragment find(PersonageActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }
}
