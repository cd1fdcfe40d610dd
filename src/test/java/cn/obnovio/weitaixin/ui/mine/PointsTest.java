/*
 * Walks a newly signed-up user through the points features: the task centre's daily sign-in
 * dialog, the points mall and its outgoing link, the task rewards for sending feedback and for
 * sharing an article, and the Mine tab fragment hosted in a bare activity. Each test signs up with
 * PHONE and then drives the screens through the shared helpers of AppTest and MineScreens. Because
 * the screens update asynchronously, the tests wait on view state. The mall and Mine tab checks
 * rely on earlier steps of the same test, such as the points earned by signing in and the record
 * uploaded for the bound monitor.
 */
package cn.obnovio.weitaixin.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import cn.obnovio.weitaixin.ui.main.CommonWebActivity;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.fragment.NewMineFragment;
import cn.obnovio.weitaixin.fragment.Screens;
import cn.obnovio.weitaixin.ui.main.IntegralCenterActivity;
import cn.obnovio.weitaixin.ui.main.YSWebViewActivity;
import cn.obnovio.weitaixin.ui.main.bean.DuiBaMoreBean;
import cn.obnovio.weitaixin.ui.main.TaskCenterActivity;
import cn.obnovio.weitaixin.ui.monitor.barcode.BarCodeActivity;
import cn.obnovio.weitaixin.ui.store.ShopSteps;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/** Daily sign-in in the task centre, the points mall, and the Mine tab overview of a logged-in user (counts, dots, modules, products, background). */
public class PointsTest extends AppTest {
    /**
     * Phone number that every test here signs up with.
     */
    static final String PHONE = "13900006001";

    @Test
    public void signInOnceADayThenMineTabShowsTaskIcon() throws Exception {
        signUp(PHONE);
        TaskCenterActivity tasks = start(TaskCenterActivity.class);
        // The dialog opens by itself on the first visit; it is read back as the latest dialog
        // Robolectric recorded.
        waitFor("sign-in dialog", () -> MineScreens.dialog() != null && MineScreens.dialog().isShowing());
        Dialog d = MineScreens.dialog();
        d.findViewById(R.id.tv_qd).performClick();
        waitFor("signed in", () -> !d.isShowing());

        // The second visit does not offer the sign-in again.
        TaskCenterActivity again = start(TaskCenterActivity.class);
        settle();
        // The latest dialog is still the one from the first visit, so the second visit opened
        // none.
        assertSame(d, MineScreens.dialog());

        // The points mall shows the goods in stock (not the sold-out pads) and opens a good signed in with the day's 5 points.
        IntegralCenterActivity mall = start(IntegralCenterActivity.class);
        waitFor("mall groups", () -> "妈咪优选".contentEquals(((TextView) mall.findViewById(R.id.tv_youyuan)).getText()));
        assertEquals("5", ((TextView) mall.findViewById(R.id.tv_jinbi_num)).getText().toString()); // 我的积分: the balance
        assertEquals("今日还可赚75积分", ((TextView) mall.findViewById(R.id.tv_lqjf)).getText().toString()); // the five tasks' points
        GridView goods = (GridView) mall.findViewById(R.id.gridview1);
        // Every good in the adapter is checked against the title prefix.
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            assertFalse(((DuiBaMoreBean.DataBean.QueryListBean) goods.getAdapter().getItem(i)).getTitle().startsWith("防溢乳垫"));
        }
        goods.performItemClick(null, 0, 0);
        // A one-element array lets the lambda below store the intent it found, since a captured
        // local must be effectively final.
        Intent[] page = new Intent[1];
        // Keeps polling the intents started from the mall until one of them targets the web view
        // screen.
        waitFor("mall page", () -> (page[0] = next(mall)) != null && page[0].getComponent().getClassName().equals(YSWebViewActivity.class.getName()));
        String me = cn.obnovio.weitaixin.utils.SPUtil.getUserId(mall);
        // The link carries the user's id and the current balance as the credits value.
        assertEquals("https://mall.appvendor.example/points/item/901.html?uid=" + me + "&credits=5", page[0].getStringExtra("web_view_url"));

        // A monitor bound by its barcode and one uploaded record not yet sent to a doctor.
        BarCodeActivity bar = start(BarCodeActivity.class);
        type(bar, R.id.et_barcode, "IHB2T0070001");
        click(bar, R.id.ensure_layout);
        settle();
        String uid = cn.obnovio.weitaixin.utils.SPUtil.getUserId(bar);
        // The record is uploaded straight through the server call rather than through the monitor
        // screens, and the reply must report status 1.
        assertTrue(ShopSteps.post("https://api.appvendor.example/BabyheartServer/advice/uploadAdviceData", "userId", uid,
                "data", "[]", "jiancetime", "1700000000", "jianceshichang", "600000").contains("\"status\":1"));

        FragmentActivity host = start(FragmentActivity.class);
        // The fragment is hosted in a plain activity through MineScreens.host, which commits it at
        // once and idles the main looper.
        NewMineFragment mine = new NewMineFragment();
        MineScreens.host(host, mine);
        ImageView icon = (ImageView) host.findViewById(R.id.tv_qd_or_task);
        // Comparing the drawable's resource id tells which icon is shown; after today's sign-in
        // the task icon is expected.
        waitFor("task icon", () -> MineScreens.imageRes(icon) == R.mipmap.iv_mine_task);
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_login_zhuangtai).getVisibility());
        assertEquals("0", MineScreens.text(host.getWindow().getDecorView(), R.id.tv_my_collect_num));
        assertEquals("完善个人信息", MineScreens.text(host.getWindow().getDecorView(), R.id.user_name));
        TextView notAsked = (TextView) host.findViewById(R.id.red_point);
        // Text and visibility are polled together, so the wait ends only when the dot shows the
        // count.
        waitFor("records not asked about", () -> "1".contentEquals(notAsked.getText()) && notAsked.getVisibility() == View.VISIBLE);
        settle();
        // no advert banner (adverts are a stand-in), no jaundice reminder dot (no jaundice service)
        assertEquals(View.GONE, host.findViewById(R.id.cd_display_ad).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.red_point_hd).getVisibility());
        // the stage's modules and the type-1 products
        View tab = host.getWindow().getDecorView();
        waitFor("modules and products", () -> Screens.shows(tab, "月嫂服务") && Screens.shows(tab, "孕妇护腰枕"));
        // These two names must be absent, so only the stage's modules and the type-1 products are
        // listed.
        assertFalse(Screens.shows(tab, "育儿好物"));
        assertFalse(Screens.shows(tab, "助眠白噪音机"));

        // a new background picture, as the photo picker returns it, is uploaded and comes back in the user info
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "theme.jpg");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(pic.getAbsolutePath());
        // Calls the fragment's result handler directly with a one-path selection under
        // SELECTED_PHOTOS, as if the picker had just returned the file.
        mine.onActivityResult(123, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // String.valueOf keeps the check working while themePic is still null.
        waitFor("theme saved", () -> String.valueOf(cn.obnovio.weitaixin.utils.SPUtil.getCurrentUserInfo(host).themePic).contains("/upload/"));
    }

    @Test
    public void feedbackTaskPointsCanBeClaimed() throws Exception {
        signUp(PHONE);
        // Sending feedback triggers the task; the dialog titled with the success text shows that
        // the feedback went through.
        FeedbackTest.sendFeedback("积分任务");
        waitFor("feedback sent", () -> "反馈提交成功".equals(MineScreens.dialogText(R.id.title)));
        settle();

        TaskCenterActivity tasks = start(TaskCenterActivity.class);
        RecyclerView list = ((EasyRecyclerView) tasks.findViewById(R.id.list_view)).getRecyclerView();
        // taskButton returns "" until the row exists, so the wait keeps polling while the list is
        // still empty.
        waitFor("claimable task", () -> "领取".equals(taskButton(list, "意见反馈")));
        View row = rowOf(list, "意见反馈");
        Thread.sleep(1100); // the row ignores taps closer than the double-click guard
        row.findViewById(R.id.tv_go_lingqu).performClick();
        waitFor("claimed", () -> "已领取".equals(taskButton(list, "意见反馈")));
    }

    @Test
    public void sharingAnArticleMakesItsTaskClaimable() throws Exception {
        signUp(PHONE);
        cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean a = new cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean();
        a.setArticleId(501);
        CommonWebActivity article = start(CommonWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class).putExtra("DATA", a));
        settle();
        click(article, R.id.share);
        // The share choices open in a popup window, reached through the latest one the application
        // shadow recorded.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.weichatfriend).performClick();
        settle();

        TaskCenterActivity tasks = start(TaskCenterActivity.class);
        RecyclerView list = ((EasyRecyclerView) tasks.findViewById(R.id.list_view)).getRecyclerView();
        waitFor("claimable task", () -> "领取".equals(taskButton(list, "分享一篇文章")));
        // Another task stays at 去完成, so only the shared article's task became claimable.
        assertEquals("去完成", taskButton(list, "评论一篇帖子"));
    }

    private static View rowOf(RecyclerView list, String task) {
        // The list is measured and laid out by hand at 720 by 4000 pixels so its rows exist as
        // child views before they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_ask_name);
            if (name != null && task.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        // null when no laid-out row carries the name.
        return null;
    }

    private static String taskButton(RecyclerView list, String task) {
        View row = rowOf(list, task);
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_go_lingqu)).getText().toString();
    }
}
