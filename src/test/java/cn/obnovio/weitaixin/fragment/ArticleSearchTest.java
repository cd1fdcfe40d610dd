/*
 * Signs up a fresh user, then opens the search and "more" article screens with different intent
 * extras or stored profile data. It checks that each list shows the titles matching its filter and
 * leaves out titles that belong to another filter. Every screen is started through AppTest.start,
 * so it is destroyed after the test. Each check goes through waitFor because the list replies from
 * the stub server arrive on worker threads.
 */
package cn.obnovio.weitaixin.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.ui.classroom.activity.SearchAdoutActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ArticleMamiMoreActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ArticleXinMaBDMoreActivity;
import cn.obnovio.weitaixin.ui.store.ShopSteps;
import cn.obnovio.weitaixin.utils.SPUtils;

/** More articles for the stage and by pregnancy week, and related articles (type 1) and related videos (type 2, ZDKFragment) for a keyword. */
public class ArticleSearchTest extends AppTest {
    static final String PHONE = "13900005105";

    @Test
    public void relatedArticlesAndVideosMatchTheKeyword() throws Exception {
        signUp(PHONE);
        // Type 1 with key 胎动 asks for articles; the negative check uses a title from another
        // topic, so an unfiltered list would fail.
        Activity articles = start(SearchAdoutActivity.class, new Intent().putExtra("type", 1).putExtra("key", "胎动"));
        waitFor("articles", () -> Screens.shows(articles.getWindow().getDecorView(), "孕期胎动怎么数"));
        assertFalse(Screens.shows(articles.getWindow().getDecorView(), "给宝宝洗澡"));

        // Type 2 searches videos; the article title found above must not appear here, which shows
        // the two types reach different lists.
        Activity videos = start(SearchAdoutActivity.class, new Intent().putExtra("type", 2).putExtra("key", "瑜伽"));
        waitFor("videos", () -> Screens.shows(videos.getWindow().getDecorView(), "孕妇瑜伽"));
        assertFalse(Screens.shows(videos.getWindow().getDecorView(), "孕期胎动怎么数"));
    }

    @Test
    public void moreArticlesFollowTheStage() throws Exception {
        String uid = signUp(PHONE);
        // The stage is stored before the screen starts so that its first request uses it; with 1
        // the list must hold parenting articles and no pregnancy article.
        SPUtils.putInt(org.robolectric.RuntimeEnvironment.getApplication(), SPUtils.CURRENT_STAGE, 1);
        Activity more = start(ArticleXinMaBDMoreActivity.class);
        waitFor("parenting articles", () -> Screens.shows(more.getWindow().getDecorView(), "新生儿黄疸"));
        assertFalse(Screens.shows(more.getWindow().getDecorView(), "孕期胎动怎么数"));

        // "daily picks" by pregnancy week: in week 30 the week-28 and week-12 articles, not the week-32 one
        java.util.Calendar due = java.util.Calendar.getInstance();
        // 10 × 7 + 3 = 73 days from today; formatted in the year-month-day pattern, this becomes
        // the due date sent with the profile.
        due.add(java.util.Calendar.DAY_OF_YEAR, 10 * 7 + 3);
        ShopSteps.completeProfile(uid, new java.text.SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.CHINA).format(due.getTime()), "101", "1001");
        Activity byWeek = start(ArticleMamiMoreActivity.class);
        waitFor("week articles", () -> Screens.shows(byWeek.getWindow().getDecorView(), "孕期胎动怎么数"));
        assertTrue(Screens.shows(byWeek.getWindow().getDecorView(), "孕期饮食"));
        assertFalse(Screens.shows(byWeek.getWindow().getDecorView(), "胎心监护结果怎么看"));
    }
}
