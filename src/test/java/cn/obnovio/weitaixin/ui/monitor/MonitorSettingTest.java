/*
 * Drives the monitor settings screen through its switches and lists, then checks the stored
 * preference values and the application's auto-finish value. A second start of the screen must
 * come after the first session's clicks, because it reads back what they stored. The helper pick
 * clicks a list row through a view built by the list's adapter.
 */
package cn.obnovio.weitaixin.ui.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.ui.mine.activity.MonitorSettingActivity;
import cn.obnovio.weitaixin.utils.SPUtils;

/** Monitoring settings, kept on the phone. */
public class MonitorSettingTest extends AppTest {

    private static void pick(MonitorSettingActivity a, int list, int row) {
        ListView l = a.findViewById(list);
        // getView with a null convertView builds a fresh row view for the click, and the row index
        // serves as both position and id.
        l.performItemClick(l.getAdapter().getView(row, null, l), row, row);
    }

    @Test
    public void settingsAreStoredAndShownAgain() throws Exception {
        MonitorSettingActivity s = start(MonitorSettingActivity.class);
        click(s, R.id.tb_reconection);
        click(s, R.id.tb_taidong);
        click(s, R.id.tb_teach);
        click(s, R.id.tb_monitor_time);
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_monitor).getVisibility());
        pick(s, R.id.lv_monitor, 1);
        click(s, R.id.tb_alarm);
        // Row index 2 of the alarm list is stored as 3, while row 1 of the monitor list is stored
        // as 1.
        pick(s, R.id.lv_alarm, 2);

        assertEquals(1, SPUtils.getInt(s, "auto_reonnection", 0));
        assertEquals(1, SPUtils.getInt(s, "auto_td", 0));
        // The default of -1 keeps a missing key from passing as 0.
        assertEquals(0, SPUtils.getInt(s, "help_find_heart", -1));
        assertEquals(1, SPUtils.getInt(s, "auto_finish_switch", 0));
        assertEquals(1, SPUtils.getInt(s, "auto_finish", -1));
        assertEquals(3, SPUtils.getInt(s, "auto_alarm", 0));
        assertEquals(1, WeiTaiXinApplication.getInstance().getAuto_finish());

        // Shown again on the next visit; switching the auto finish off forgets the chosen length.
        MonitorSettingActivity again = start(MonitorSettingActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.tb_reconection)).isChecked());
        assertTrue(!((CheckBox) again.findViewById(R.id.tb_teach)).isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_alarm).getVisibility());
        click(again, R.id.tb_monitor_time);
        // The default of 0 means -1 must actually have been written.
        assertEquals(-1, SPUtils.getInt(again, "auto_finish", 0));
        assertEquals(View.GONE, again.findViewById(R.id.ll_monitor).getVisibility());
    }
}
