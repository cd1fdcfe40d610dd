/*
 * Connects CYDoctorDetailsActivity's eleven view fields to the views in its content layout and
 * routes clicks on five of them to the activity's single onViewClicked handler. bind looks up each
 * id with findRequiredView, which throws with the quoted field description when the id is missing
 * from the layout, and then casts the view to the field's type. unbind nulls the same eleven
 * fields, so the activity no longer refers to those views.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class CYDoctorDetailsActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.CYDoctorDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For a view that also takes a click, the found view is kept in the local so the listener can
    // be attached after the field is cast. The same local is reused by each clickable view below.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap runs onViewClicked once. The handler tells the five views
    // apart only by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one expression, with no local kept.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_send_xy, "field 'rlSendXy' and method 'onViewClicked'");
    target.rlSendXy = finder.castView(view, R.id.rl_send_xy, "field 'rlSendXy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ys_guanzhu, "field 'rlYsGuanzhu' and method 'onViewClicked'");
    target.rlYsGuanzhu = finder.castView(view, R.id.rl_ys_guanzhu, "field 'rlYsGuanzhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_zixun, "field 'tvGoZixun' and method 'onViewClicked'");
    target.tvGoZixun = finder.castView(view, R.id.tv_go_zixun, "field 'tvGoZixun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = finder.castView(finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'");
    target.tvGuanzhu = finder.castView(finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu'"), R.id.tv_guanzhu, "field 'tvGuanzhu'");
    target.ivGz = finder.castView(finder.findRequiredView(source, R.id.iv_gz, "field 'ivGz'"), R.id.iv_gz, "field 'ivGz'");
  }

  /**
   * Reached from ButterKnife.unbind in the activity's onDestroy. It clears only the field
   * references; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvShare = null;
    target.rlTitle = null;
    target.listView = null;
    target.rlSendXy = null;
    target.rlYsGuanzhu = null;
    target.tvGoZixun = null;
    target.rlBottom = null;
    target.tvGuanzhu = null;
    target.ivGz = null;
  }
}
