/*
 * Opens the search results screen with a keyword and a type extra and checks what its adapter
 * holds. Type 1 lists popular-science articles and type 3 lists the user's consultation records.
 * Each test waits for the first results and settles, then expects exactly one match, so extra
 * matches arriving late would also fail.
 */
package cn.obnovio.weitaixin.ui.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.classroom.activity.SearchAdoutActivity;
import cn.obnovio.weitaixin.ui.classroom.adapter.SecSeachAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.ConsultTests;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/** Related popular-science articles and consultation records for a keyword. */
public class SearchArticlesTest extends AppTest {
    @Test
    public void articlesMatchingTheKeywordAreListed() throws Exception {
        signUp("13900990151");
        // Type 1 asks for articles matching the keyword 胎动.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchAdoutActivity.class).putExtra("type", 1).putExtra("key", "胎动");
        SearchAdoutActivity a = start(SearchAdoutActivity.class, i);
        EasyRecyclerView lv = (EasyRecyclerView) a.findViewById(R.id.list_view);
        SecSeachAdapter adapter = (SecSeachAdapter) lv.getRecyclerView().getAdapter();
        waitFor("articles", () -> adapter.getCount() > 0);
        settle();
        // Exactly one article has to match, and its title is checked from the item's data bean.
        assertEquals(1, adapter.getCount());
        assertEquals("孕期胎动怎么数？三种方法教你", adapter.getItem(0).getDataBean().getTitle());
    }

    @Test
    public void consultationRecordsMatchingTheKeywordAreListed() throws Exception {
        String uid = signUp("13900990151");
        // Two paid questions are seeded, but only the first contains 胎心, so the search has to
        // filter by keyword rather than list every record.
        ConsultTests.paidQuestion(uid, "5001", "胎心偏快要紧吗");
        ConsultTests.paidQuestion(uid, "5002", "孕期血糖偏高怎么控制");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchAdoutActivity.class).putExtra("type", 3).putExtra("key", "胎心");
        SearchAdoutActivity a = start(SearchAdoutActivity.class, i);
        EasyRecyclerView lv = (EasyRecyclerView) a.findViewById(R.id.list_view);
        SecSeachAdapter adapter = (SecSeachAdapter) lv.getRecyclerView().getAdapter();
        waitFor("records", () -> adapter.getCount() > 0);
        settle();
        assertEquals(1, adapter.getCount());
        // The one record must carry the doctor name of the question that matched.
        assertEquals("周雅琴", adapter.getItem(0).getQueBean().getDoctor_name());
        // Only the start of the detail is compared, so the record may add text after the question.
        assertTrue(adapter.getItem(0).getQueBean().getQuestion_detail().startsWith("胎心偏快要紧吗"));
    }
}
