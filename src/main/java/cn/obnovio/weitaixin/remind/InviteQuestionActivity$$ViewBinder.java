/*
 * Attaches the invite-question screen's list, back icon and no-data panel to the activity's fields
 * by view id, and each view must exist. The back icon also gets a click listener that forwards to
 * onViewClicked, and unbind clears only the three fields.
 */
package cn.obnovio.weitaixin.remind;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class InviteQuestionActivity$$ViewBinder<T extends InviteQuestionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.erlv_invite, "field 'erlvInvite'");
    target.erlvInvite = finder.castView(view, R.id.erlv_invite, "field 'erlvInvite'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, which keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override public void unbind(T target) {
    target.erlvInvite = null;
    target.ivBack = null;
    target.rlNodata = null;
  }
}
