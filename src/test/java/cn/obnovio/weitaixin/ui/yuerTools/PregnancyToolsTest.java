/*
 * Drives the pregnancy tools screens under Robolectric as a signed-up user, and checks what they
 * show and where they lead. It covers the tools grid reached from the Mine tab, adding and
 * removing My tools tiles, the eat and do lists with their searches, the cookbook and prenatal
 * video tabs, and the risk score questionnaire. Every test first calls signUp with the same phone
 * number, then starts a screen and waits for its adapters to fill. Private adapters and listeners
 * are read through YuerSteps.field, and the helpers turn them into plain lists or simulated taps
 * and drags.
 */
package cn.obnovio.weitaixin.ui.yuerTools;

import static cn.obnovio.weitaixin.ui.yuerTools.YuerSteps.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.fragment.NewMineFragment;
import cn.obnovio.weitaixin.ui.main.Screens;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.grade.HighGradedActivity;
import cn.obnovio.weitaixin.ui.yuerTools.CookBook.CookBookActivity;
import cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching.PreganTeachActivity;
import cn.obnovio.weitaixin.ui.yuerTools.eat.CanDoTypeActivity;
import cn.obnovio.weitaixin.ui.yuerTools.eat.SearchEatActivity;
import cn.obnovio.weitaixin.ui.yuerTools.eat.adapter.ToolsAdapter;
import cn.obnovio.weitaixin.ui.yuerTools.eat.bean.EatOrNotBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

/** The tools grid, "can I eat it", "can I do it", the cookbook, prenatal videos and the risk score. */
public class PregnancyToolsTest extends AppTest {
    /**
     * Shared by every test, so each one runs as the same account and compares the screens against
     * the same fixed titles.
     */
    static final String PHONE = "13900101001";

    private static List<String> names(RecyclerArrayAdapter<EatOrNotBean.DataBean> a) {
        // Copies the names in adapter order, so an equality assertion checks order as well as
        // content; an empty adapter gives an empty list.
        List<String> out = new ArrayList<>();
        for (EatOrNotBean.DataBean b : a.getAllData()) {
            out.add(b.getName());
        }
        return out;
    }

    private static List<String> mine(ToolsActivity a) throws Exception {
        List<String> out = new ArrayList<>();
        ToolsAdapter adapter = field(a, "adapter");
        for (ToolsBean.DataBean b : adapter.getDataBeans()) {
            // Keeps only beans whose getIsMy() is 0 and that carry a model name, so beans without
            // one are left out and the result holds tool names in grid order.
            if (b.getIsMy() == 0 && b.getModelName() != null) {
                out.add(b.getModelName());
            }
        }
        return out;
    }

    /** Taps the tile of the tool grid titled name. */
    private static void tap(ToolsActivity a, String name) throws Exception {
        ToolsAdapter adapter = field(a, "adapter");
        RecyclerView rv = ((cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView) a.findViewById(R.id.list_view)).getRecyclerView();
        // The recycler is measured and laid out by hand in a tall 1080 by 6000 area so that view
        // holders exist for every position that fits; findViewHolderForAdapterPosition gives null
        // for a position with no laid-out holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 6000);
        for (int i = 0; i < adapter.getDataBeans().size(); i++) {
            if (name.equals(adapter.getDataBeans().get(i).getModelName())) {
                // Every tile with a matching name is clicked, not only the first, and a match
                // without a laid-out holder would end the test here with a NullPointerException.
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
    }

    /** A finger drawn sideways across a view, from x0 to x1 at half its height, in ten moves. */
    private static void swipe(View v, float x0, float x1) {
        // All events share the down time t; moves come 16 ms apart and the up arrives at t + 200,
        // so the gesture reads as one 200 ms drag.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i lands at x0 plus i tenths of the distance, e.g. with x0 = 1070 and x1 = 0,
            // move 5 is at 535 and move 10 at 0.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y, 0));
        // Idling the main looper runs whatever the gesture posted, such as starting an activity,
        // before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Mine tab leads to the tools page: by pulling past the end of its tool row, and by its 全部工具 tile (id 1000). */
    @Test
    public void toolsPageOpensFromTheMineTab() throws Exception {
        signUp(PHONE);
        FragmentActivity host = start(FragmentActivity.class);
        // commitNow attaches the fragment at once, so its views can be looked up on the following
        // lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMineFragment()).commitNow();
        RecyclerView row = host.findViewById(R.id.list_yunqi);
        waitFor("tool rows", () -> row.getAdapter() != null && row.getAdapter().getItemCount() > 0);
        settle();
        // Starting 10 px inside the right edge and ending at 0 drags left across the whole width
        // of the pull layout.
        View pull = host.findViewById(R.id.smart_yunqi);
        swipe(pull, pull.getWidth() - 10, 0); // the row scrolls to its end, then the pull takes over
        Intent toTools = next(host);
        assertEquals(ToolsActivity.class.getName(), toTools.getComponent().getClassName());
        // The hospital id is read as a string extra, so it must have been put as the text 340, not
        // as a number.
        assertEquals("340", toTools.getStringExtra("hospitalId"));

        View all = Screens.text(host.findViewById(R.id.list_recommend), "全部工具");
        assertTrue("全部工具 tile", all != null);
        // The matched text view need not be the click target itself, so the loop climbs to the
        // first clickable ancestor, which is then clicked like a finger on the tile.
        while (!all.isClickable()) {
            all = (View) all.getParent();
        }
        all.performClick();
        assertEquals(ToolsActivity.class.getName(), next(host).getComponent().getClassName());
    }

    @Test
    public void toolAddedToMyToolsIsKept() throws Exception {
        signUp(PHONE);
        ToolsActivity tools = start(ToolsActivity.class);
        waitFor("tool grid", () -> tools.findViewById(R.id.list_view) != null && field(tools, "adapter") != null);
        // The default My tools, in grid order, before any edit.
        assertEquals(java.util.Arrays.asList("数胎动", "能不能吃", "产检时间表", "疫苗时间表", "生长发育"), mine(tools));

        // The first click enters edit mode, shown by the button text turning into 完成; the second
        // click below leaves it.
        click(tools, R.id.edit_tools);
        assertEquals("完成", ((TextView) tools.findViewById(R.id.edit_tools)).getText().toString());
        tap(tools, "能不能做");
        click(tools, R.id.edit_tools);
        settle();

        // A fresh activity reloads the grid, so finding the added tool there shows it was stored
        // and not only held in the first adapter.
        ToolsActivity again = start(ToolsActivity.class);
        waitFor("tool grid again", () -> field(again, "adapter") != null);
        assertTrue(mine(again).contains("能不能做"));

        // a tile opens the tool its title names: 睡眠记录 the sleep records (type 10), not the poop ones
        YuerSteps.baby(RuntimeEnvironment.getApplication(), 3);
        // With the baby profile set just above, the tap must start an activity whose type extra is
        // 10; the default 0 would mean the extra was missing.
        tap(again, "睡眠记录");
        assertEquals(10, next(again).getIntExtra("type", 0));
    }

    /** On a small screen a tool leaves My tools (edit mode) for its own section, whose title has not been shown yet. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h480dp-xhdpi")
    public void toolRemovedFromMyToolsGoesBackUnderItsTitle() throws Exception {
        signUp(PHONE);
        ToolsActivity tools = start(ToolsActivity.class);
        waitFor("tool grid", () -> field(tools, "adapter") != null);
        settle();
        click(tools, R.id.edit_tools);
        ToolsAdapter adapter = field(tools, "adapter");
        RecyclerView rv = ((cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView) tools.findViewById(R.id.list_view)).getRecyclerView();
        // Unlike tap, this uses the layout the activity made itself and stops at the first match.
        for (int i = 0; i < adapter.getDataBeans().size(); i++) {
            if ("生长发育".equals(adapter.getDataBeans().get(i).getModelName())) {
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                break;
            }
        }
        List<ToolsBean.DataBean> beans = adapter.getDataBeans();
        int growth = -1;
        int title = -1;
        // After the click the list is scanned again: growth ends as the index of 生长发育, and title
        // as the last index whose title is 育儿工具, each -1 if absent.
        for (int i = 0; i < beans.size(); i++) {
            if ("生长发育".equals(beans.get(i).getModelName())) {
                growth = i;
            } else if ("育儿工具".equals(beans.get(i).getTitle())) {
                title = i;
            }
        }
        // The tool must sit right after its section title, e.g. title 7 and growth 8, and now have
        // getIsMy() equal to 1.
        assertEquals(title + 1, growth);
        assertEquals(1, beans.get(growth).getIsMy());
    }

    @Test
    public void foodsOfACategoryAndFoodSearch() throws Exception {
        signUp(PHONE);
        // The extras name the category by type 29 and name 水果, with is_eat set to true.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CanDoTypeActivity.class)
                .putExtra("is_eat", true).putExtra("type", 29).putExtra("name", "水果");
        CanDoTypeActivity type = start(CanDoTypeActivity.class, i);
        RecyclerArrayAdapter<EatOrNotBean.DataBean> list = field(type, "mAdapter");
        waitFor("fruit list", () -> list.getCount() > 0);
        assertEquals(java.util.Arrays.asList("西瓜", "榴莲"), names(list));

        SearchEatActivity search = start(SearchEatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchEatActivity.class).putExtra("is_eat", true));
        EditText edit = field(search, "editText");
        edit.setText("咖啡");
        RecyclerArrayAdapter<EatOrNotBean.DataBean> found = field(search, "mAdapter");
        // Typing alone must give exactly one suggestion; the search action then swaps in a full
        // result, which the second wait tells apart by its non-null pregnancy state.
        waitFor("suggestion", () -> found.getCount() == 1);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search result", () -> found.getCount() == 1 && found.getItem(0).getPregnancyState() != null);
        assertEquals("咖啡", found.getItem(0).getName());
        assertEquals("不能吃", found.getItem(0).getPregnancyState());
    }

    @Test
    public void recommendedActivitiesAndActivitySearch() throws Exception {
        signUp(PHONE);
        CanDoActivity canDo = start(CanDoActivity.class);
        RecyclerArrayAdapter<EatOrNotBean.DataBean> list = field(canDo, "mAdapter");
        waitFor("recommended", () -> list.getCount() > 0);
        // The recommended activities are compared in order, before any search.
        assertEquals(java.util.Arrays.asList("坐飞机", "泡温泉", "敷面膜", "涂指甲油", "拖地"), names(list));

        SearchEatActivity search = start(SearchEatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchEatActivity.class).putExtra("is_eat", false));
        EditText edit = field(search, "editText");
        edit.setText("染");
        RecyclerArrayAdapter<EatOrNotBean.DataBean> found = field(search, "mAdapter");
        waitFor("suggestion", () -> found.getCount() == 1);
        assertEquals("染发", found.getItem(0).getName());
    }

    @Test
    public void activitiesPulledToRefreshOfflineStopRefreshing() throws Exception {
        signUp(PHONE);
        CanDoActivity canDo = start(CanDoActivity.class);
        settle();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) canDo.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes connectivity checks see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView list = canDo.findViewById(R.id.list_view);
        // Refreshing is switched on by hand and the listener called directly, so the assertion
        // shows the offline path itself turns the spinner off.
        list.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) field(canDo, "listener")).onRefresh();
        assertTrue(!list.getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void cookbookShowsRecipesOfEachTabAndCachesFirstPage() throws Exception {
        signUp(PHONE);
        CookBookActivity book = start(CookBookActivity.class);
        settle();
        List<String> pregnancy = new ArrayList<>();
        List<String> confinement = new ArrayList<>();
        for (Fragment f : book.getSupportFragmentManager().getFragments()) {
            // Only fragments whose class name contains CookBook are read; any other fragment in
            // the manager is skipped.
            if (!f.getClass().getName().contains("CookBook")) {
                continue;
            }
            RecyclerArrayAdapter<ArticleBean> a = field(f, "adapter");
            for (ArticleBean b : a.getAllData()) {
                if (b.getTitle() == null) {
                    continue; // end-of-list marker
                }
                (f.getClass().getSimpleName().equals("ToolsYQFragment") ? pregnancy : confinement).add(b.getTitle());
            }
        }
        assertEquals(java.util.Arrays.asList("番茄炒蛋", "清蒸鲈鱼", "山药排骨汤"), pregnancy);
        assertEquals(java.util.Arrays.asList("小米红糖粥", "麻油鸡", "花生猪蹄汤"), confinement);
        // The first page is kept in preferences under the fragment's simple name; only the
        // presence of one title is checked, not the stored format.
        assertTrue(SPUtils.getString(book, "ToolsYQFragment", "").contains("清蒸鲈鱼"));
    }

    @Test
    public void prenatalVideosOfEachTab() throws Exception {
        signUp(PHONE);
        PreganTeachActivity teach = start(PreganTeachActivity.class);
        settle();
        List<String> titles = new ArrayList<>();
        for (Fragment f : teach.getSupportFragmentManager().getFragments()) {
            if (!f.getClass().getName().contains("Pregnanteaching")) {
                continue;
            }
            RecyclerArrayAdapter<ArticleBean> a = field(f, "adapter");
            for (ArticleBean b : a.getAllData()) {
                titles.add(b.getTitle());
            }
        }
        // containsAll ignores order and any extra titles, so both tabs' videos only need to be
        // present somewhere.
        assertTrue(titles.containsAll(java.util.Arrays.asList("孕早期胎教音乐", "孕早期情绪管理", "月子里的亲子互动", "产后恢复操")));
        assertTrue(SPUtils.getString(teach, "PtYQFragment", "").contains("孕早期胎教音乐"));
        // the rows show as video rows (not as end-of-list rows)
        RecyclerView rv = ((cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView) teach.findViewById(R.id.list_view)).getRecyclerView();
        rv.measure(0, 0);
        // findViewById returns the first list_view in the activity's views; laying it out in 720
        // by 1280 creates a holder for position 0, whose tv_title must show the first video.
        rv.layout(0, 0, 720, 1280);
        TextView first = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        // A missing title view yields null, so a wrong row type fails as an unequal value rather
        // than as a NullPointerException.
        assertEquals("孕早期胎教音乐", first == null ? null : first.getText().toString());
    }

    @Test
    public void riskScoreIsTheSumOfYesAnswers() throws Exception {
        signUp(PHONE);
        UserInfo me = new UserInfo();
        me.hospitalId = 340;
        me.hospitalName = "市妇幼保健院";
        // The current user gets hospital 340 and a hospital name before the questionnaire is
        // started.
        SPUtil.setCurrentUserInfo(RuntimeEnvironment.getApplication(), me);
        HighGradedActivity grade = start(HighGradedActivity.class);
        waitFor("first question", () -> grade.findViewById(R.id.tvIsOk) != null);
        assertEquals("年龄≥35岁", ((TextView) grade.findViewById(R.id.tvGradedContent)).getText().toString());
        // Five answers in order: yes to the first and third and no to the rest, so the expected
        // score is 5 + 10 = 15.
        click(grade, R.id.tvIsOk);   // 年龄≥35岁 5
        click(grade, R.id.tvIsNO);
        click(grade, R.id.tvIsOk);   // 瘢痕子宫 10
        click(grade, R.id.tvIsNO);
        click(grade, R.id.tvIsNO);
        waitFor("score", () -> grade.findViewById(R.id.tvGradedScore) != null);
        // The score view only exists once the last answer is handled, which is why the wait above
        // comes first.
        assertEquals("15", ((TextView) grade.findViewById(R.id.tvGradedScore)).getText().toString());
    }

    @Test
    public void riskScoreLastAnswerCanBeGivenAgainAfterGoingOffline() throws Exception {
        signUp(PHONE);
        UserInfo me = new UserInfo();
        me.hospitalId = 340;
        SPUtil.setCurrentUserInfo(RuntimeEnvironment.getApplication(), me);
        HighGradedActivity grade = start(HighGradedActivity.class);
        waitFor("first question", () -> grade.findViewById(R.id.tvIsOk) != null);
        click(grade, R.id.tvIsOk);   // 年龄≥35岁 5
        click(grade, R.id.tvIsNO);
        click(grade, R.id.tvIsNO);
        click(grade, R.id.tvIsNO);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) grade.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back after the offline answer.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // This is the fifth and last answer, given while offline.
        click(grade, R.id.tvIsNO);
        // offline the last answer is not sent, and both buttons stay usable
        assertTrue(grade.findViewById(R.id.tvIsNO).isClickable());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the same last answer is given again; only the first question got yes, so
        // the score is 5.
        click(grade, R.id.tvIsNO);
        waitFor("score", () -> grade.findViewById(R.id.tvGradedScore) != null);
        assertEquals("5", ((TextView) grade.findViewById(R.id.tvGradedScore)).getText().toString());
    }
}
