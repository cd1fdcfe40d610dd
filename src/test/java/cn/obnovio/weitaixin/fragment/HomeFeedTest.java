package cn.obnovio.weitaixin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.login.StageAndMainTest;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;

/** The home tab feed by stage, and an article read from the feed (marked read, collected, commented on). */
public class HomeFeedTest extends AppTest {
    static final String PHONE = "13900005102";

    @Test
    public void pregnancyHomeOpensArticleAndCollectsIt() throws Exception {
        String uid = signUp(PHONE);
        FragmentActivity home = Screens.host(new YunQiFragment());
        waitFor("pregnancy articles", () -> Screens.shows(home.getWindow().getDecorView(), "孕期胎动怎么数"));
        assertFalse(Screens.shows(home.getWindow().getDecorView(), "新生儿黄疸"));
        // the header's banner, week pager, service entries and recommended doctors
        for (int part : new int[]{R.id.rl_lunbo, R.id.baby_info, R.id.recycler_view, R.id.rl_rec_doc}) {
            assertEquals(View.VISIBLE, home.findViewById(part).getVisibility());
        }
        assertTrue(Screens.shows(home.getWindow().getDecorView(), "周雅琴"));

        assertTrue(Screens.clickRow(home.getWindow().getDecorView(), "孕期胎动怎么数"));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), open.getComponent().getClassName());

        CommonWebActivity article = start(CommonWebActivity.class, open);
        settle();
        assertTrue(admin("content/reads?userId=" + uid).contains("\"501\""));
        click(article, R.id.collect);
        waitFor("collected", () -> "收藏成功".equals(lastToast()));
        click(article, R.id.collect);
        waitFor("collect cancelled", () -> "取消收藏".equals(lastToast()));
        type(article, R.id.reply_content, "讲得很清楚，谢谢分享");
        click(article, R.id.tv_send);
        waitFor("comment counted", () -> "1".equals(((android.widget.TextView) article.findViewById(R.id.news_num)).getText().toString()));
    }

    /** The article page opened without an article, plain or as a type 8 page, stays open. */
    @Test
    public void articlePageWithoutArticleStaysOpen() throws Exception {
        signUp(PHONE);
        CommonWebActivity plain = start(CommonWebActivity.class);
        settle();
        assertFalse(plain.isFinishing());
        CommonWebActivity page8 = start(CommonWebActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CommonWebActivity.class).putExtra("Type", 8));
        settle();
        assertFalse(page8.isFinishing());
    }

    /** From the main screen at phone size: the first article row of the pregnancy home tab, scrolled to, is on screen and opens that article. */
    @Test
    public void articleReachedFromTheMainScreensHomeTab() throws Exception {
        StageAndMainTest.pregnantUser(PHONE);
        MainActivity main = start(MainActivity.class);
        settle();
        // the header (banner, weeks, services, doctors) fills the first screen: the articles lie below it
        ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_home_index)).scrollToPosition(2);
        settle();
        View row = Screens.find(main.getWindow().getDecorView(), "孕期胎动怎么数");
        assertTrue("first article on screen", row != null && row.getGlobalVisibleRect(new Rect()));
        while (next(main) != null) {
            // intents of the screens before
        }
        assertTrue(Screens.clickRow(main.getWindow().getDecorView(), "孕期胎动怎么数"));
        ArticleBean article = next(main).getParcelableExtra("DATA");
        assertEquals(501, article.getArticleId());
    }

    @Test
    public void parentingHomeShowsParentingArticles() throws Exception {
        signUp(PHONE);
        FragmentActivity home = Screens.host(new YuErQiFragment());
        waitFor("parenting articles", () -> Screens.shows(home.getWindow().getDecorView(), "新生儿黄疸"));
        assertTrue(Screens.shows(home.getWindow().getDecorView(), "满月的宝宝清醒时间变长"));
        assertFalse(Screens.shows(home.getWindow().getDecorView(), "孕期胎动怎么数"));
    }
}
