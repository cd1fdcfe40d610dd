/*
 * Checks the week-by-week screens of the pregnancy and parenting stages against server data. It
 * covers MomChangeActivity for a given week, with its useful vote, questions and doctors, and
 * BabyDevLawActivity opened from a cached week list. It also follows the main screen's week strip
 * to a week's changes. Each test sets up its user, opens a screen by intent and waits for text the
 * server supplies before asserting anything.
 */
package cn.obnovio.weitaixin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.login.StageAndMainTest;
import cn.obnovio.weitaixin.ui.main.BabyDevLawActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.MomChangeActivity;
import cn.obnovio.weitaixin.utils.SPUtils;

/** Week-by-week mother changes (with the useful vote) and baby development. */
public class WeekByWeekTest extends AppTest {
    static final String PHONE = "13900005107";

    /**
     * Opens MomChangeActivity with indexKey "29" and the label "孕29周", and returns only once that
     * week's changes text is laid out, so callers can assert on loaded data at once.
     */
    private static MomChangeActivity week28() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MomChangeActivity.class)
                .putExtra("indexKey", "29").putExtra("baby_type", "孕29周");
        MomChangeActivity a = start(MomChangeActivity.class, i);
        waitFor("changes of the week", () -> Screens.shows(a.getWindow().getDecorView(), "腰背酸痛、水肿可能加重"));
        return a;
    }

    @Test
    public void motherChangesOfTheWeekShowAndTheUsefulVoteIsCounted() throws Exception {
        signUp(PHONE);
        MomChangeActivity a = week28();
        // The vote count is read from the laid-out view: 0 before the tap and 1 straight after it,
        // before any settle.
        assertTrue(Screens.shows(a.getWindow().getDecorView(), "有用 0"));
        click(a, R.id.ll_agree);
        assertTrue(Screens.shows(a.getWindow().getDecorView(), "有用 1"));
        settle();
        // Reopening after settle gives a fresh screen, so seeing 1 again shows the vote outlived
        // the first screen's own state.
        MomChangeActivity again = week28();
        assertTrue(Screens.shows(again.getWindow().getDecorView(), "有用 1"));
    }

    @Test
    public void weekPageListsTheWeeksQuestionsAndRecommendedDoctors() throws Exception {
        signUp(PHONE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MomChangeActivity.class)
                .putExtra("indexKey", "28").putExtra("baby_type", "孕28周");
        MomChangeActivity a = start(MomChangeActivity.class, i);
        // Both waits go through the ui.main helper, which takes the activity itself, one wait for
        // each list on the page.
        waitFor("questions of the week", () -> cn.obnovio.weitaixin.ui.main.Screens.shows(a, "孕28周胎动突然变少正常吗"));
        waitFor("recommended doctors", () -> cn.obnovio.weitaixin.ui.main.Screens.shows(a, "周雅琴"));
    }

    @Test
    public void babyDevelopmentShowsTheChosenWeeksPage() throws Exception {
        // the home page's week strip caches the weeks it shows; the screen opens on the one tapped
        SPUtils.putString(RuntimeEnvironment.getApplication(), "yer_baby_progress", "{\"status\":1,\"data\":{\"processList\":["
                + "{\"key\":\"0\",\"tableName\":\"新生儿\",\"description\":\"刚出生\"},"
                + "{\"key\":\"4\",\"tableName\":\"1个月\",\"description\":\"满月了\"}]}}");
        // pos indexes the cached processList: 1 picks the second entry, key "4" labelled "1个月",
        // which is why the waits expect one-month content and not newborn content.
        BabyDevLawActivity a = start(BabyDevLawActivity.class, new Intent().putExtra("pos", 1));
        waitFor("development of the week", () -> Screens.shows(a.getWindow().getDecorView(), "目光能追随移动的物体"));
        waitFor("questions of the age", () -> cn.obnovio.weitaixin.ui.main.Screens.shows(a, "满月宝宝哺乳后总吐奶怎么办"));
    }

    /** From the main screen's home tab: the week strip turns the pager to week 28, whose page opens that week's changes. */
    @Test
    public void homeWeekPagerOpensTheChosenWeeksChanges() throws Exception {
        StageAndMainTest.pregnantUser(PHONE);
        MainActivity main = start(MainActivity.class);
        settle();
        View home = main.getWindow().getDecorView();
        assertEquals(View.VISIBLE, main.findViewById(R.id.baby_info).getVisibility());
        // Drains the intents the main screen has already queued, so the next one read belongs to
        // the click.
        while (next(main) != null) {
            // intents of the screens before
        }
        assertTrue(Screens.shows(home, "孕28周") && Screens.clickRow(home, "孕28周"));
        // the pager turns on the main looper, behind any reply already queued there
        waitFor("week 28's page", () -> Screens.shows(home, "宝宝的眼睛能睁开"));
        assertTrue(Screens.clickRow(home, "宝宝的眼睛能睁开"));
        Intent open = next(main);
        assertEquals(MomChangeActivity.class.getName(), open.getComponent().getClassName());
        // The week page passes its week as a string extra; "28" matches the "孕28周" chip tapped
        // above.
        assertEquals("28", open.getStringExtra("indexKey"));
        MomChangeActivity a = start(MomChangeActivity.class, open);
        waitFor("changes of the week", () -> Screens.shows(a.getWindow().getDecorView(), "腰背酸痛、水肿可能加重"));
        assertTrue(Screens.shows(a.getWindow().getDecorView(), "\"孕28周\"妈妈状态变化"));
    }
}
