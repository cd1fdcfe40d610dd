/*
 * Drives the worth-watching tab's search from the tab into SearchIndexActivity. A tap on the tab's
 * bar starts the search screen, and its recorded intent is then started for real. Two keyword
 * searches then check a hit, the saved history and the no-result state.
 */
package cn.obnovio.weitaixin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.classroom.activity.SearchIndexActivity;
import cn.obnovio.weitaixin.utils.SPUtils;

/** The "worth watching" tab's search bar opens the search, which finds by keyword and keeps the history. */
public class WorthWatchingTest extends AppTest {
    static final String PHONE = "13900005106";

    @Test
    public void searchFromTheTabFindsAndRemembersTheWord() throws Exception {
        signUp(PHONE);
        FragmentActivity tab = Screens.host(SecFragment.newInstance());
        tab.findViewById(R.id.tv_sec_search).performClick();
        // Robolectric records the started activity instead of showing it, so the intent is taken
        // here and started by hand below.
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(SearchIndexActivity.class.getName(), open.getComponent().getClassName());

        SearchIndexActivity search = start(SearchIndexActivity.class, open);
        settle();
        EditText word = (EditText) search.findViewById(R.id.editText);
        word.setText("瑜伽");
        // Firing the search action on the field does what a keyboard's search key does; no button
        // is pressed.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("result", () -> Screens.shows(search.getWindow().getDecorView(), "孕妇瑜伽"));
        // Search history is kept through SPUtils under "zdk_search_info" as a list of strings.
        assertTrue(SPUtils.getStrListValue(search, "zdk_search_info").contains("瑜伽"));

        // A second word that finds nothing leaves only the no-result view, not the old list.
        word.setText("火星旅行");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no result", () -> search.findViewById(R.id.rlNoTask).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, search.findViewById(R.id.lv_listView).getVisibility());
    }
}
