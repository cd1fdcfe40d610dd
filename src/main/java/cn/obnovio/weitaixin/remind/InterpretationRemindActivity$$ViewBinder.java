/*
 * Connects the interpretation-reminder screen's schedule list, back area and no-data panel to the
 * activity's fields by view id, and clears those fields again on unbind. Each lookup uses
 * findRequiredView, so a layout that lacks any of the three ids fails at bind time.
 */
package cn.obnovio.weitaixin.remind;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

import com.jeek.calendar.widget.calendar.schedule.ScheduleRecyclerView;

public class InterpretationRemindActivity$$ViewBinder<T extends cn.obnovio.weitaixin.remind.InterpretationRemindActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvScheduleList, "field 'scheduleRecyclerView'");
    target.scheduleRecyclerView = finder.castView(view, R.id.rvScheduleList, "field 'scheduleRecyclerView'");
    view = finder.findRequiredView(source, R.id.back, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.back, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; ButterKnife.unbind in the
   * activity's onDestroy reaches this method.
   */
  @Override public void unbind(T target) {
    target.scheduleRecyclerView = null;
    target.relativeLayout = null;
    target.rlNodata = null;
  }
}
