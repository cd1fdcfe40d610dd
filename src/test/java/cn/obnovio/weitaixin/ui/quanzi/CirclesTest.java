/*
 * Drives the circle screens end to end under Robolectric. It covers the circle tab and its
 * recommended feed, a post's comments and their floors, post search with its saved history, a
 * user's homepage with following, and replies to a comment reached from the message centre. Every
 * test logs a user in and then calls forumSession, which clears the stored forum keys and waits
 * until the composer has logged that same user in to the forum, so the screens opened afterwards
 * find a fresh session in shared preferences. Tab fragments are hosted through tab on a bare
 * FragmentActivity, and a screen reached by a click is started from the intent the previous screen
 * fired.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.fragment.QuanZiFragment;
import cn.obnovio.weitaixin.fragment.QzFollowFragment;
import cn.obnovio.weitaixin.remind.MessageNotificationActivity;
import cn.obnovio.weitaixin.remind.TieZiReplyListActivity;
import cn.obnovio.weitaixin.ui.classroom.activity.SearchIndexQzActivity;
import cn.obnovio.weitaixin.ui.main.AllSubjectActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.QuanZiFatieActivity;
import cn.obnovio.weitaixin.ui.main.Screens;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiDetailActivity;
import cn.obnovio.weitaixin.utils.SPUtils;

/** The circle tab, search and topics, a user's homepage and following, and replies to my posts. */
public class CirclesTest extends Users {
    /**
     * The user every test logs in; OTHER is the second account that comments on this user's post
     * in replyToACommentOnMyPost.
     */
    static final String PHONE = "13900000444";
    static final String OTHER = "13900000445";
    /**
     * A post the server already holds, looked for on the circle tab, a homepage and the following
     * feed.
     */
    static final String SEED_POST = "分享我的待产包清单";

    /**
     * Explicit intent on the Robolectric application, so callers can chain extras before start.
     */
    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** A tab fragment attached to a plain host screen, as MainActivity attaches its tabs. */
    private static FragmentActivity tab(Fragment f) {
        FragmentActivity host = start(FragmentActivity.class);
        // commitNow attaches the fragment before tab returns, so its views exist and its first
        // requests are sent; the tag "tab" lets circleTabsClosedBeforeTheirRepliesArrive find it
        // again to remove it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f, "tab").commitNow();
        return host;
    }

    @Test
    public void circleTabShowsRecommendedPostsTopicsAndMyCircles() throws Exception {
        logIn(PHONE);
        forumSession();
        // Circle 3 is joined first, so the tab has a joined circle without posts, which can appear
        // only under my circles.
        QuanZiArticleListActivity circle = start(QuanZiArticleListActivity.class,
                intent(QuanZiArticleListActivity.class).putExtra("group_id", "3"));
        settle();
        click(circle, R.id.iv_add_qz);
        waitFor("joined", () -> "成功加入圈子".equals(lastToast()));
        FragmentActivity host = tab(QuanZiFragment.getInstance());
        // The tab is expected to show its feeds only once a forum session is stored in
        // preferences.
        waitFor("forum session", () -> !SPUtils.getString(host, "yme__Session", "").isEmpty());
        waitFor("recommended post", () -> Screens.shows(host, SEED_POST));
        assertTrue(Screens.shows(host, "孕期好物推荐"));
        waitFor("my circles: the joined one (no posts, so shown only there)", () -> Screens.shows(host, "产后恢复"));
    }

    /** The Circle tab's recommended post opens its detail, whose last row (the comment pager) shows the comments on screen. */
    @Test
    public void postCommentsReachedFromTheCircleTab() throws Exception {
        logIn(PHONE);
        forumSession();
        // Two comments go on thread 20002 in this order before the post is reached from the tab,
        // so the first one is the oldest.
        QuanZiDetailActivity d = start(QuanZiDetailActivity.class, intent(QuanZiDetailActivity.class).putExtra("tiethreadid", "20002"));
        settle();
        type(d, R.id.reply_content, "清单很全，收藏了");
        click(d, R.id.tv_send);
        settle();
        type(d, R.id.reply_content, "待产包我也准备好了");
        click(d, R.id.tv_send);
        settle();
        // The circle button switches MainActivity to the circle tab; the 推荐 row in its tab bar
        // then selects the recommended page, where the seed post's row is clicked.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.btn_quanzi);
        settle();
        // Screens here is the one in the fragment package, not the imported ui.main one; each
        // clickRow result is asserted, so a missing row fails at this point.
        assertTrue(cn.obnovio.weitaixin.fragment.Screens.clickRow(main.findViewById(R.id.my_tab_layout), "推荐"));
        assertTrue(cn.obnovio.weitaixin.fragment.Screens.clickRow(main.findViewById(R.id.viewpager), SEED_POST));
        // next(main) gives the intent MainActivity fired for the row, so the detail opens with
        // what the click put in it.
        QuanZiDetailActivity post = start(QuanZiDetailActivity.class, next(main));
        settle();
        View comment = cn.obnovio.weitaixin.fragment.Screens.find(post.getWindow().getDecorView(), "清单很全，收藏了");
        // getGlobalVisibleRect is true only when part of the view lies inside the window, so a
        // comment laid out but scrolled off screen fails.
        assertTrue("comment on screen", comment != null && comment.getGlobalVisibleRect(new android.graphics.Rect()));
        // floors count from the oldest comment (沙发), the newest listed first
        View row = comment;
        // Climbs from the comment's text view through its parents until one holds the floor label
        // tv_louceng, which is that comment's row; with two comments, 待产包我也准备好了 is listed first
        // and 清单很全，收藏了 below it as 沙发.
        while (row.findViewById(R.id.tv_louceng) == null) {
            row = (View) row.getParent();
        }
        assertEquals("沙发", ((android.widget.TextView) row.findViewById(R.id.tv_louceng)).getText().toString());
    }

    @Test
    public void searchPostsAndListTopics() throws Exception {
        logIn(PHONE);
        forumSession();
        SearchIndexQzActivity s = start(SearchIndexQzActivity.class);
        waitFor("hot words", () -> Screens.shows(s, "分享我的待产包"));
        EditText box = s.findViewById(R.id.editText);
        box.setText("待产包");
        // Runs the box's editor-action handling as pressing the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search result", () -> Screens.shows(s, "产褥垫、哺乳文胸"));
        // A post without the term must not be among the results.
        assertTrue(!Screens.shows(s, "夜奶怎么断"));
        // The submitted term is stored in the search history under quzi_search_infos; after one
        // search it is entry 0.
        assertEquals("待产包", SPUtils.getStrListValue(s, "quzi_search_infos").get(0));

        AllSubjectActivity all = start(AllSubjectActivity.class);
        waitFor("all topics", () -> Screens.shows(all, "孕期好物推荐"));
    }

    @Test
    public void followAUserFromTheirHomepage() throws Exception {
        logIn(PHONE);
        forumSession();
        // User 90002's homepage must show her name and list SEED_POST under her posts, but not
        // 夜奶怎么断.
        PersonActivity p = start(PersonActivity.class, intent(PersonActivity.class).putExtra("user_id", "90002"));
        waitFor("homepage", () -> Screens.shows(p, "糖糖"));
        waitFor("her posts tab", () -> Screens.shows(p, SEED_POST));
        assertTrue(!Screens.shows(p, "夜奶怎么断"));
        click(p, R.id.follow);
        waitFor("followed", () -> "关注成功".equals(lastToast()));

        // MyFollowActivity's rows (FollowListViewHolder) load a GifDrawable, whose native library Robolectric lacks;
        // the counts on both homepages show the same server state.
        String me = cn.obnovio.weitaixin.utils.SPUtil.getUserId(p);
        PersonActivity hers = start(PersonActivity.class, intent(PersonActivity.class).putExtra("user_id", "90002"));
        // Her fan count on her homepage and the following count on the user's own homepage both
        // must read 1.
        waitFor("one fan", () -> "1".equals(((TextView) hers.findViewById(R.id.tv_bei_follow_num)).getText().toString()));
        PersonActivity mine = start(PersonActivity.class, intent(PersonActivity.class).putExtra("user_id", me));
        waitFor("following one", () -> "1".equals(((TextView) mine.findViewById(R.id.tv_follow_num)).getText().toString()));
        // The following feed must show SEED_POST and must not show 夜奶怎么断.
        FragmentActivity feed = tab(new QzFollowFragment());
        waitFor("followed user's post in following feed", () -> Screens.shows(feed, SEED_POST));
        assertTrue(!Screens.shows(feed, "夜奶怎么断"));
    }

    /** The circle tab and the following feed closed before their replies (message count, feed) arrive. */
    @Test
    public void circleTabsClosedBeforeTheirRepliesArrive() throws Exception {
        logIn(PHONE);
        forumSession();
        FragmentActivity host = tab(QuanZiFragment.getInstance());
        Fragment feed = new QzFollowFragment();
        // Both fragments are attached so their first requests (message count, feed) go out, then
        // both are removed in one commitNow before settle lets the answers arrive.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed, "feed").commitNow();
        host.getSupportFragmentManager().beginTransaction()
                .remove(host.getSupportFragmentManager().findFragmentByTag("tab")).remove(feed).commitNow();
        settle();
        // settle has delivered the answers to the detached fragments; the host still running shows
        // that handling them did not bring it down.
        assertTrue(!host.isFinishing());
    }

    @Test
    public void followingYourselfIsRefused() throws Exception {
        // logIn returns the user id, which opens the user's own homepage.
        String me = logIn(PHONE);
        forumSession();
        PersonActivity p = start(PersonActivity.class, intent(PersonActivity.class).putExtra("user_id", me));
        // Waiting for the following count to read 0 makes sure the homepage has loaded before
        // follow is tapped.
        waitFor("own homepage", () -> "0".equals(((TextView) p.findViewById(R.id.tv_follow_num)).getText().toString()));
        click(p, R.id.follow);
        waitFor("refused", () -> "不能关注自己".equals(lastToast()));
        PersonActivity again = start(PersonActivity.class, intent(PersonActivity.class).putExtra("user_id", me));
        // Reopening reloads the counts from the server; 0 fans means the refused follow stored
        // nothing.
        waitFor("still no fans", () -> "0".equals(((TextView) again.findViewById(R.id.tv_bei_follow_num)).getText().toString()));
    }

    @Test
    public void replyToACommentOnMyPost() throws Exception {
        logIn(PHONE);
        forumSession();
        // The first user publishes in circle 1; the composer finishing marks a successful send.
        QuanZiFatieActivity f = start(QuanZiFatieActivity.class,
                intent(QuanZiFatieActivity.class).putExtra("group_id", "1").putExtra("group_name", "孕期交流"));
        ((EditText) Screens.find(f, R.id.content)).setText("三十周了，大家都准备了哪些待产用品");
        click(f, R.id.send);
        waitFor("post published", f::isFinishing);

        signUp(OTHER);
        // switchTo also renews the forum session, now for OTHER.
        switchTo(OTHER);
        // Thread 30001 is where the post just published is shown.
        QuanZiDetailActivity d = start(QuanZiDetailActivity.class, intent(QuanZiDetailActivity.class).putExtra("tiethreadid", "30001"));
        waitFor("post shown", () -> Screens.shows(d, "大家都准备了哪些待产用品"));
        type(d, R.id.reply_content, "我准备了产褥垫和吸奶器");
        click(d, R.id.tv_send);
        settle();

        // the message centre lists the comment on my post and opens the replies to it
        switchTo(PHONE);
        // Back as the first user, whose forum message list shows the comment on their post.
        MessageNotificationActivity m = start(MessageNotificationActivity.class);
        ListView forum = m.findViewById(R.id.lv_msg_noti_forum);
        waitFor("forum message", () -> Screens.shows(m, "我准备了产褥垫和吸奶器"));
        // Clicking the first row, position 0, runs the list's item handler, which starts the reply
        // list; next(m) gives that intent.
        forum.performItemClick(forum.getChildAt(0), 0, 0);
        TieZiReplyListActivity r = start(TieZiReplyListActivity.class, next(m));
        waitFor("comment to me listed", () -> Screens.shows(r, "我准备了产褥垫和吸奶器"));
        // tv_reply opens the reply box for the comment before the reply is typed into it.
        Screens.find(r, R.id.tv_reply).performClick();
        type(r, R.id.reply_content, "谢谢，我也去买");
        click(r, R.id.send_reply);
        waitFor("replied", () -> "回复成功".equals(lastToast()));

        // Reopening the post reloads it from the server, and the reply must show under the
        // comment.
        QuanZiDetailActivity again = start(QuanZiDetailActivity.class, intent(QuanZiDetailActivity.class).putExtra("tiethreadid", "30001"));
        waitFor("reply under the comment", () -> Screens.shows(again, "谢谢，我也去买"));
    }
}
