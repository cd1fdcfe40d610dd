/*
 * Robolectric tests for finding doctors: the doctor list with prices and its locally cached first
 * page, the emergency and free-clinic tiles, the paediatric tab, search with saved history, a
 * profile's follow and excellent answers, profiles that fail or offer no service, and the followed
 * list. The tests start screens with explicit intents, read the text they show, and check server
 * state through admin calls and app storage through SPUtils. Tests that follow or order sign up
 * first; tests that only browse start without a user.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorDetailsActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorExcellentActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorListActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.MyInterestDocActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.SearchDoctorActivity;
import cn.obnovio.weitaixin.utils.SPUtils;

/** Doctor lists and prices, search, a doctor's profile (follow, excellent answers), and followed doctors. */
public class FindDoctorTest extends ConsultTests {
    /**
     * Number these tests sign up with; each shown test class uses its own.
     */
    static final String PHONE = "13800138801";

    /**
     * Opens a profile with the doctor id as an int extra and waits until it is loaded.
     */
    private DoctorDetailsActivity profile(int docid) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailsActivity.class);
        i.putExtra("docid", docid);
        DoctorDetailsActivity a = start(DoctorDetailsActivity.class, i);
        // The follow label ends with 关注 both followed and not, so this waits for either state plus
        // the free-clinic price.
        waitFor("profile", () -> ((TextView) a.findViewById(R.id.tv_guanzhu)).getText().toString().endsWith("关注")
                && shows(a, "¥1元/次")); // both hold free clinics: the page offers the free clinic's price
        return a;
    }

    @Test
    public void doctorListShowsDoctorsWithPricesAndCachesFirstPage() throws Exception {
        DoctorListActivity a = start(DoctorListActivity.class);
        // Waits for a doctor's name and the cheapest-price label, so both the list and its price
        // summary have arrived.
        waitFor("doctor list", () -> shows(a, "周雅琴") && "¥1元起".equals(((TextView) a.findViewById(R.id.tv_yz_price)).getText().toString()));
        assertTrue(shows(a, "¥14.95"));              // first-time discount offered to a new visitor
        assertTrue(shows(a, "新用户首次5.0折"));
        // The first page is stored in shared preferences under this key, holding doctors from the
        // reply.
        assertTrue(SPUtils.getString(a, "ObstetricsFragment", "").contains("吴丽君"));

        // the two tiles: the emergency one is named as the screen it opens; the pregnancy one lists the free-clinic doctors
        waitFor("tiles", () -> "急诊咨询".equals(((TextView) a.findViewById(R.id.tv_jz)).getText().toString()));
        // The emergency tile's price is what the clinics charge, the 25 the clinic screen lists
        // below.
        assertEquals("提问¥25", ((TextView) a.findViewById(R.id.tv_jz_price)).getText().toString()); // what the clinics charge
        // The tile only starts the clinic screen; next(a) takes that intent and the test starts it
        // itself.
        click(a, R.id.ll_jz);
        cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.JZSelectKeshiActivity jz = start(
                cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.JZSelectKeshiActivity.class, next(a));
        assertTrue(shows(jz, "急诊咨询"));
        waitFor("clinic prices", () -> shows(jz, "25元/次"));
        // No forgetStarted is needed: the earlier next(a) already took the clinic intent, so this
        // next(a) returns the pregnancy list's.
        click(a, R.id.ll_yz);
        cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorYzListActivity yz = start(
                cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorYzListActivity.class, next(a));
        waitFor("pregnancy doctors", () -> shows(yz, "周雅琴") && shows(yz, "吴丽君"));
        // A doctor without a free clinic is left out of this list.
        assertFalse(shows(yz, "郑晓燕"));
        // Each listed doctor shows the free chances left, and the free clinic's price.
        assertTrue(shows(yz, "还剩5个机会") && shows(yz, "还剩3个机会") && shows(yz, "¥1")); // free clinics left, their price
    }

    @Test
    public void freeClinicTakenFromTheDoctorsPageLeavesOneChanceLess() throws Exception {
        signUp(PHONE);
        cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorYzListActivity yz = start(
                cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorYzListActivity.class);
        // This count is what the ordering below must lower by one.
        waitFor("free clinics", () -> shows(yz, "还剩5个机会"));
        forgetStarted(yz);
        // Opens the doctor's profile by tapping the list row that holds the doctor's name.
        assertTrue(cn.obnovio.weitaixin.fragment.Screens.clickRow(yz.getWindow().getDecorView(), "周雅琴"));
        DoctorDetailsActivity doc = start(DoctorDetailsActivity.class, next(yz));
        waitFor("free clinic offered", () -> "义诊¥1/次".equals(((TextView) doc.findViewById(R.id.tv_go_zixun)).getText().toString()));
        forgetStarted(doc);
        // The whole consult row is tapped here, not its label; the intent it starts must mark the
        // order as a free clinic.
        click(doc, R.id.rl_go_zixun);
        Intent ask = next(doc);
        assertTrue(ask.getBooleanExtra("isyz", false));

        // the question is filled in on the next screens; they hand these extras on to the payment screen
        Intent p = new Intent(ask).setClass(RuntimeEnvironment.getApplication(),
                cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorLiuYanZhiFuActivity.class).putExtra("from_jizhen", "121")
                .putExtra("zhengztitle", "胎动减少").putExtra("zhengzdetail", "孕30周胎动减少").putExtra("jzpatientId", "").putExtra("isVisit", "0");
        cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorLiuYanZhiFuActivity pay = start(
                cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorLiuYanZhiFuActivity.class, p);
        // Pressing pay places the order on the server before handing payment off.
        click(pay, R.id.tv_commit_ljzf);
        waitFor("ordered", () -> "请安装微信应用".equals(lastToast()));
        // The order is flagged as a free clinic and charged the free clinic's price, without being
        // paid.
        assertTrue(admin("consult/orders").contains("\"freeClinic\":true,\"payAmount\":\"1\""));
        cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorYzListActivity again = start(
                cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorYzListActivity.class);
        // A fresh list reloads the count: placing the order alone takes one chance.
        waitFor("one chance less", () -> shows(again, "还剩4个机会"));
    }

    @Test
    public void backFromAPaediatricChatTheListOpensOnItsPaediatricTab() throws Exception {
        // The fromchatactivity extra 111 makes the list open on its paediatric tab.
        DoctorListActivity a = start(DoctorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class).putExtra("fromchatactivity", 111));
        waitFor("paediatric doctors", () -> shows(a, "孙建国"));
        // The list shows the doctor's 好评率 with a % appended.
        assertTrue(shows(a, "99%")); // 好评率, the app adds the "%"
    }

    @Test
    public void searchFindsMatchingDoctorsAndKeepsHistory() throws Exception {
        SearchDoctorActivity a = start(SearchDoctorActivity.class);
        EditText e = (EditText) a.findViewById(R.id.editText);
        e.setText("糖尿病");
        // The search runs on the keyboard's search action, not on typing.
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("results", () -> shows(a, "吴丽君"));
        // A doctor not matching the term is not shown.
        assertFalse(shows(a, "周雅琴"));
        // The term is saved to the history list at index 0.
        assertEquals("糖尿病", SPUtils.getStrListValue(a, "docs_search_infos").get(0));
    }

    @Test
    public void followAndUnfollowFromProfile() throws Exception {
        String uid = signUp(PHONE);
        // Unfollowed at start, so the first tap follows.
        DoctorDetailsActivity a = profile(5001);
        assertEquals("关注", ((TextView) a.findViewById(R.id.tv_guanzhu)).getText().toString());
        click(a, R.id.rl_ys_guanzhu);
        waitFor("followed", () -> "关注成功".equals(lastToast()));
        assertEquals("已关注", ((TextView) a.findViewById(R.id.tv_guanzhu)).getText().toString());
        // The follow is stored on the server under this user.
        assertTrue(admin("consult/interest?userId=" + uid).contains("5001"));
        click(a, R.id.rl_ys_guanzhu);
        waitFor("unfollowed", () -> "取消关注成功".equals(lastToast()));
        // After unfollowing, the server's list for the user is empty.
        assertEquals("[]", admin("consult/interest?userId=" + uid));

        // the doctor's answers in the Q&A community: shown on the profile, all of them one tap further
        assertTrue(shows(a, "优质问答（2）"));
        assertTrue(shows(a, "孕28周胎动突然变少正常吗"));
        // Clears the profile's earlier starts so next(a) is the answers screen.
        forgetStarted(a);
        click(a, R.id.tv_good_ask_more);
        DoctorExcellentActivity more = start(DoctorExcellentActivity.class, next(a));
        // The full answers screen titles its count in another form than the profile does.
        waitFor("excellent answers", () -> shows(more, "优质问答（2条）"));
        assertTrue(showsPart(more, "螃蟹属于高蛋白食物"));
    }

    @Test
    public void aProfileThatFailedToLoadAsksToWaitOnRewardAndFollow() throws Exception {
        signUp(PHONE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailsActivity.class).putExtra("docid", 4999);
        // No doctor has this id, so the reply brings no profile.
        DoctorDetailsActivity a = start(DoctorDetailsActivity.class, i);   // no such doctor: the page holds no profile
        // The consult button shows once the reply is handled, even a failed one; that marks the
        // load as done.
        waitFor("answered", () -> a.findViewById(R.id.rl_go_zixun).getVisibility() == android.view.View.VISIBLE);
        click(a, R.id.rl_send_xy);
        assertEquals("数据正在加载中", lastToast());
        // Clears recorded toasts so the second check cannot pass on the first toast.
        org.robolectric.shadows.ShadowToast.reset();
        click(a, R.id.rl_ys_guanzhu);
        assertEquals("数据正在加载中", lastToast());
    }

    @Test
    public void aDoctorWhoOffersNoServiceShowsHisPageAndDeclinesToConsult() throws Exception {
        signUp(PHONE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailsActivity.class).putExtra("docid", 5004);
        DoctorDetailsActivity a = start(DoctorDetailsActivity.class, i);   // his reply holds an empty service list
        // Page text and the empty review count show the profile loaded even with no services.
        waitFor("profile", () -> shows(a, "冯静|主治医师|从业6年") && shows(a, "医生评价（0）"));
        forgetStarted(a);
        click(a, R.id.rl_go_zixun);
        assertEquals("抱歉暂时不能咨询", lastToast());
        // Declining to consult starts no screen.
        assertTrue(next(a) == null);
    }

    @Test
    public void followedDoctorsAreListed() throws Exception {
        signUp(PHONE);
        DoctorDetailsActivity a = profile(5002);
        // Following a second doctor is what the followed list must show.
        click(a, R.id.rl_ys_guanzhu);
        waitFor("followed", () -> "关注成功".equals(lastToast()));
        MyInterestDocActivity mine = start(MyInterestDocActivity.class);
        waitFor("followed list", () -> shows(mine, "吴丽君"));
        // A doctor not followed by this user stays out of the list.
        assertFalse(shows(mine, "周雅琴"));
    }
}
