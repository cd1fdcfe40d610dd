package cn.obnovio.weitaixin.ui.classroom;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.classroom.activity.SearchAdoutActivity;
import cn.obnovio.weitaixin.ui.classroom.adapter.SecSeachAdapter;
import cn.obnovio.weitaixin.ui.classroom.bean.ComBean;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/** Job J4: related popular-science articles for a keyword. */
public class SearchArticlesTest extends AppTest {
    @Test
    public void articlesMatchingTheKeywordAreListed() throws Exception {
        signUp("13900990151");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchAdoutActivity.class).putExtra("type", 1).putExtra("key", "胎动");
        SearchAdoutActivity a = start(SearchAdoutActivity.class, i);
        EasyRecyclerView lv = (EasyRecyclerView) a.findViewById(R.id.list_view);
        SecSeachAdapter adapter = (SecSeachAdapter) lv.getRecyclerView().getAdapter();
        waitFor("articles", () -> adapter.getCount() > 0);
        settle();
        assertEquals(1, adapter.getCount());
        assertEquals("孕期胎动怎么数？三种方法教你", ((ComBean) adapter.getItem(0)).getDataBean().getTitle());
    }
}
