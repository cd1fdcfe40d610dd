package cn.obnovio.weitaixin.fragment;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.ui.classroom.activity.SearchAdoutActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ArticleXinMaBDMoreActivity;
import cn.obnovio.weitaixin.utils.SPUtils;

/** Jobs J2 (more articles for the stage) and J4: related articles (type 1) and related videos (type 2, ZDKFragment) for a keyword. */
public class ArticleSearchTest extends AppTest {
    static final String PHONE = "13900005105";

    @Test
    public void relatedArticlesAndVideosMatchTheKeyword() throws Exception {
        signUp(PHONE);
        Activity articles = start(SearchAdoutActivity.class, new Intent().putExtra("type", 1).putExtra("key", "胎动"));
        waitFor("articles", () -> Screens.shows(articles.getWindow().getDecorView(), "孕期胎动怎么数"));
        assertFalse(Screens.shows(articles.getWindow().getDecorView(), "给宝宝洗澡"));

        Activity videos = start(SearchAdoutActivity.class, new Intent().putExtra("type", 2).putExtra("key", "瑜伽"));
        waitFor("videos", () -> Screens.shows(videos.getWindow().getDecorView(), "孕妇瑜伽"));
        assertFalse(Screens.shows(videos.getWindow().getDecorView(), "孕期胎动怎么数"));
    }

    @Test
    public void moreArticlesFollowTheStage() throws Exception {
        signUp(PHONE);
        SPUtils.putInt(org.robolectric.RuntimeEnvironment.getApplication(), SPUtils.CURRENT_STAGE, 1);
        Activity more = start(ArticleXinMaBDMoreActivity.class);
        waitFor("parenting articles", () -> Screens.shows(more.getWindow().getDecorView(), "新生儿黄疸"));
        assertFalse(Screens.shows(more.getWindow().getDecorView(), "孕期胎动怎么数"));
    }
}
