/*
 * Exercises the circle forum under Robolectric for one logged-in user. It covers publishing a post
 * and finding it on the circle tab, in the circle, under my posts and in the Mine tab's count, the
 * kept anonymous tick, a photo refused at send, joining a circle twice, favouriting and
 * commenting, and sends made offline. publish opens the composer in circle 1, waits for it to
 * store a forum session and sends text, so tests that call it first also have a session for the
 * screens opened afterwards. Offline cases clear Robolectric's active network info and compare the
 * toast with the net_excep_txt string.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.ui.main.LoggedInTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.fragment.NewMineFragment;
import cn.obnovio.weitaixin.fragment.QuanZiFragment;
import cn.obnovio.weitaixin.ui.main.QuanZiFatieActivity;
import cn.obnovio.weitaixin.ui.main.Screens;
import cn.obnovio.weitaixin.ui.mine.activity2.MyTieziIterationActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiDetailActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiFaTieActivity;
import cn.obnovio.weitaixin.utils.SPUtils;

/** Circles forum (circle posts and joining, reading and commenting a post, posting, my posts). */
public class ForumTest extends LoggedInTest {
    /**
     * The user each test logs in.
     */
    static final String PHONE = "13900000424";
    /**
     * The text that tests publish and then look for.
     */
    static final String POST = "今天第一次感觉到宝宝踢我啦，好开心";

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** Opens the composer in circle 1 (it starts the forum session itself) and publishes text. */
    private static QuanZiFatieActivity publish(String text) throws Exception {
        QuanZiFatieActivity f = start(QuanZiFatieActivity.class,
                intent(QuanZiFatieActivity.class).putExtra("group_id", "1").putExtra("group_name", "孕期交流"));
        // The composer logs in to the forum when it starts and stores yme__Session; a send made
        // before that would go out without a session.
        waitFor("forum session", () -> !SPUtils.getString(f, "yme__Session", "").isEmpty());
        settle(); // the composer's own forum login (a new session) has answered
        EditText body = Screens.find(f, R.id.content);
        body.setText(text);
        click(f, R.id.send);
        // The composer finishes itself after a successful publish, so isFinishing marks the end of
        // the send.
        waitFor("post published", f::isFinishing);
        return f;
    }

    @Test
    public void publishPostShowsInCircleAndMyPosts() throws Exception {
        logIn(PHONE);
        FragmentActivity tab = start(FragmentActivity.class);
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, QuanZiFragment.getInstance(), "tab").commitNow();
        // Waiting for the seed post means the tab's first load is done before the new post exists,
        // so only a refresh can show it.
        waitFor("circle tab", () -> Screens.shows(tab, "分享我的待产包清单"));
        publish(POST);
        assertEquals("发布成功", lastToast());
        // the circle tab pulled down reloads its feed, the new post first
        Screens.pullToRefresh(tab);
        waitFor("new post in the circle tab", () -> Screens.shows(tab, POST));

        QuanZiArticleListActivity circle = start(QuanZiArticleListActivity.class,
                intent(QuanZiArticleListActivity.class).putExtra("group_id", "1"));
        waitFor("post in circle", () -> Screens.shows(circle, POST));

        MyTieziIterationActivity mine = start(MyTieziIterationActivity.class);
        waitFor("post in my posts", () -> Screens.shows(mine, POST));
        // the Mine tab counts it under 帖子
        FragmentActivity host = start(FragmentActivity.class);
        // NewMineFragment is hosted alone to read its 帖子 count, tv_my_tz_num.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMineFragment()).commitNow();
        TextView count = host.findViewById(R.id.tv_my_tz_num);
        // contentEquals compares the text whatever CharSequence type getText returns; the fresh
        // user's one post makes the count 1.
        waitFor("my post counted", () -> "1".contentEquals(count.getText()));
    }

    @Test
    public void anonymousTickKeptWhenTheComposerOpensAgain() throws Exception {
        logIn(PHONE);
        // This composer is opened only to tick 匿名; publish then opens a second one, and the post
        // must still show as 匿名用户 in the circle.
        QuanZiFatieActivity first = start(QuanZiFatieActivity.class,
                intent(QuanZiFatieActivity.class).putExtra("group_id", "1").putExtra("group_name", "孕期交流"));
        settle();
        click(first, R.id.is_open); // 匿名 ticked, then the composer is opened again
        publish(POST);
        QuanZiArticleListActivity circle = start(QuanZiArticleListActivity.class,
                intent(QuanZiArticleListActivity.class).putExtra("group_id", "1"));
        waitFor("post in circle", () -> Screens.shows(circle, POST));
        assertTrue(Screens.shows(circle, "匿名用户"));
    }

    @Test
    public void photoPickedOfflineIsRefusedAtSend() throws Exception {
        logIn(PHONE);
        // With storage read granted, the composer can start the photo picker for a result, whose
        // intent is answered below.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        QuanZiFatieActivity f = start(QuanZiFatieActivity.class,
                intent(QuanZiFatieActivity.class).putExtra("group_id", "1").putExtra("foot", true));
        settle();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) f.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the photo arrives.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(new java.io.File(f.getCacheDir(), "kick.jpg").getAbsolutePath());
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null); // picked offline: the photo is not uploaded
        // Answers the activity the composer started for a result with one photo path under
        // SELECTED_PHOTOS while offline, so no upload happens.
        org.robolectric.Shadows.shadowOf(f).receiveResult(org.robolectric.Shadows.shadowOf(f).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // The network is back before send, so the refusal comes from the photo that was never
        // uploaded, not from being offline.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        click(f, R.id.send);
        assertEquals("图片上传失败，请删除后重新添加", lastToast());
    }

    @Test
    public void joinCircle() throws Exception {
        logIn(PHONE);
        // publish runs first, so a forum session exists when the circle screen opens.
        publish(POST);
        QuanZiArticleListActivity circle = start(QuanZiArticleListActivity.class,
                intent(QuanZiArticleListActivity.class).putExtra("group_id", "2"));
        waitFor("circle posts", () -> Screens.shows(circle, "夜奶怎么断"));
        click(circle, R.id.iv_add_qz);
        waitFor("joined", () -> "成功加入圈子".equals(lastToast()));
        // The same button tapped a second time must be refused, because the user has already
        // joined.
        click(circle, R.id.iv_add_qz);
        waitFor("second join refused", () -> "您已加入该圈子".equals(lastToast()));
    }

    @Test
    public void commentAndFavouriteAPost() throws Exception {
        logIn(PHONE);
        publish(POST);
        QuanZiDetailActivity d = start(QuanZiDetailActivity.class,
                intent(QuanZiDetailActivity.class).putExtra("tiethreadid", "20002"));
        // The post's text on screen means the detail has loaded before favourite is tapped.
        waitFor("post shown", () -> Screens.shows(d, "待产包清单"));
        click(d, R.id.iv_qzshouc);
        waitFor("favourite", () -> "收藏成功".equals(lastToast()));

        type(d, R.id.reply_content, "谢谢分享，很实用的清单");
        click(d, R.id.tv_send);
        settle();
        // Reopening reloads the post from the server, so the comment showing means it was stored.
        QuanZiDetailActivity again = start(QuanZiDetailActivity.class,
                intent(QuanZiDetailActivity.class).putExtra("tiethreadid", "20002"));
        waitFor("comment shown", () -> Screens.shows(again, "谢谢分享，很实用的清单"));
    }

    @Test
    public void sendBeforeThePostHasLoaded() throws Exception {
        logIn(PHONE);
        // The network is dropped on the application before the detail starts, so thread 20002
        // never loads.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        QuanZiDetailActivity d = start(QuanZiDetailActivity.class,
                intent(QuanZiDetailActivity.class).putExtra("tiethreadid", "20002"));
        type(d, R.id.reply_content, "谢谢分享，很实用的清单");
        click(d, R.id.tv_send); // offline, the post never loaded: refused, no crash
        // The send is refused with the net_excep_txt toast, and nothing crashes.
        assertEquals(d.getString(R.string.net_excep_txt), lastToast());
    }

    @Test
    public void olderComposerSendOfflineCanBeTappedAgain() throws Exception {
        logIn(PHONE);
        // The older composer takes the circle as the extra groupid, unlike group_id in
        // QuanZiFatieActivity.
        QuanZiFaTieActivity f = start(QuanZiFaTieActivity.class, intent(QuanZiFaTieActivity.class).putExtra("groupid", "1"));
        settle();
        // The network is dropped after settle, so the screen has loaded before the offline send.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) f.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        type(f, R.id.et_baobao_title, "第一次胎动");
        type(f, R.id.et_words_input, POST);
        click(f, R.id.tv_save);
        assertEquals(f.getString(R.string.net_excep_txt), lastToast());
        // tv_save must stay clickable after the failed send, so it can be tapped again.
        assertTrue(f.findViewById(R.id.tv_save).isClickable());
    }
}
