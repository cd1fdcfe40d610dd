/*
 * Tests the hospital school for a user put in hospital 101. PregnantSeminaryActivity lists that
 * hospital's courses, and keeps a single list fragment after being recreated. An encyclopedia
 * article opened in BreedEncyclopediaWebDetailsActivity later shows in ZsHospitalActivity's header
 * text. userOfHospital101 sets the hospital both through ShopSteps and in the UserInfo stored by
 * SPUtil. rows strips any header wrapper so counts cover course rows only.
 */
package cn.obnovio.weitaixin.ui.zshospital;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.activity.ZsHospitalActivity;
import cn.obnovio.weitaixin.ui.store.ShopSteps;
import cn.obnovio.weitaixin.ui.zshospital.activity.BreedEncyclopediaWebDetailsActivity;
import cn.obnovio.weitaixin.ui.zshospital.activity.PregnantSeminaryActivity;
import cn.obnovio.weitaixin.ui.zshospital.bean.PregnantSeminaryListBean;
import cn.obnovio.weitaixin.utils.SPUtil;

/** The hospital school lists the user's hospital's courses; a read encyclopedia article is remembered. */
public class HospitalSchoolTest extends AppTest {
    /**
     * The hospital is written twice: through ShopSteps.completeProfile and into the locally stored
     * UserInfo.
     */
    private void userOfHospital101(String phone) throws Exception {
        String uid = signUp(phone);
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        UserInfo info = SPUtil.getCurrentUserInfo(RuntimeEnvironment.getApplication());
        // When nothing is stored yet, a new UserInfo takes the signed-up id. parseInt throws if
        // that id is not numeric.
        if (info == null) {
            info = new UserInfo();
            info.id = Integer.parseInt(uid);
        }
        info.hospitalId = 101;
        SPUtil.setCurrentUserInfo(RuntimeEnvironment.getApplication(), info);
    }

    private static ListAdapter rows(ListView lv) {
        ListAdapter a = lv.getAdapter();
        // ListView wraps its adapter once headers or footers are added. With one header and three
        // courses, the wrapper counts 4 and the wrapped adapter 3.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    @Test
    public void schoolListsTheHospitalsCourses() throws Exception {
        userOfHospital101("13900990061");
        PregnantSeminaryActivity a = start(PregnantSeminaryActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.listView);
        // The wait only sees the first rows arrive; settle lets any further loading finish before
        // the exact count of 3 is checked.
        waitFor("courses", () -> rows(lv) != null && rows(lv).getCount() > 0);
        settle();
        assertEquals(3, rows(lv).getCount());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rows(lv).getCount(); i++) {
            titles.append(((PregnantSeminaryListBean.DataBean) rows(lv).getItem(i)).title).append('|');
        }
        // Titles are compared in adapter order, each followed by a bar.
        assertEquals("孕早期营养与叶酸补充|早孕反应怎么缓解|协和示范医院建档流程|", titles.toString());
    }

    /** The school rebuilt (as after turning the phone) shows one course list, not a new one over the old. */
    @Test
    public void schoolRebuiltShowsOneList() throws Exception {
        userOfHospital101("13900990063");
        org.robolectric.android.controller.ActivityController<PregnantSeminaryActivity> c =
                org.robolectric.Robolectric.buildActivity(PregnantSeminaryActivity.class).setup();
        settle();
        // Recreating the activity as a rotation does is where a second list fragment in the
        // container would appear.
        PregnantSeminaryActivity a = c.recreate().get();
        settle();
        // Counts fragments placed in R.id.container; one added again on recreate gives 2.
        long lists = a.getFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.container).count();
        // Torn down before the assertion so the activity is destroyed even when the count is
        // wrong.
        c.pause().stop().destroy();
        assertEquals(1, lists);
    }

    @Test
    public void readArticleIsShownOnTheHospitalPage() throws Exception {
        userOfHospital101("13900990062");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BreedEncyclopediaWebDetailsActivity.class)
                .putExtra("psUrl", "https://cms.appvendor.example/breed/6012.html")
                .putExtra("titleName", "协和示范医院待产包清单").putExtra("articleid", "6012");
        // Opening the details screen with articleid and titleName is what gets the article
        // remembered for the header.
        start(BreedEncyclopediaWebDetailsActivity.class, i);
        settle();

        ZsHospitalActivity home = start(ZsHospitalActivity.class);
        // headView and its tvBaikeContent are reached by reflection. Renaming either field makes
        // getDeclaredField throw and the test fail.
        Field f = ZsHospitalActivity.class.getDeclaredField("headView");
        f.setAccessible(true);
        Object head = f.get(home);
        Field text = head.getClass().getDeclaredField("tvBaikeContent");
        text.setAccessible(true);
        TextView baike = (TextView) text.get(head);
        waitFor("last article", () -> baike.getText().toString().equals("您上次浏览了\"协和示范医院待产包清单\"，继续浏览吧"));
    }
}
