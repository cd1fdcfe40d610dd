/*
 * Wires the doctor detail screen's views to fields on the activity and sends taps on some of them
 * to a single handler. bind looks up each required view in source by id, casts it to the field's
 * declared type and stores it on target. Five of those views also get a debouncing click listener
 * that passes the tapped view to target.onViewClicked, so that handler has to tell them apart by
 * id. unbind sets the same fourteen fields back to null.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class DoctorDetailsActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it. A missing id makes
   * findRequiredView throw, and the quoted text appears in the error message. Fields bound before
   * the failing line stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener. The lookup then happens once,
    // and the listener goes on the same object that is stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // A debouncing listener ignores further clicks until the next frame after one is delivered. A
    // quick double tap on back therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // Shares onViewClicked with the back button, so the handler gets this view as p0 and must
    // branch on its id.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_send_xy, "field 'rlSendXy' and method 'onViewClicked'");
    target.rlSendXy = finder.castView(view, R.id.rl_send_xy, "field 'rlSendXy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGz = finder.castView(finder.findRequiredView(source, R.id.iv_gz, "field 'ivGz'"), R.id.iv_gz, "field 'ivGz'");
    target.tvGuanzhu = finder.castView(finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu'"), R.id.tv_guanzhu, "field 'tvGuanzhu'");
    view = finder.findRequiredView(source, R.id.rl_ys_guanzhu, "field 'rlYsGuanzhu' and method 'onViewClicked'");
    target.rlYsGuanzhu = finder.castView(view, R.id.rl_ys_guanzhu, "field 'rlYsGuanzhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoZixun = finder.castView(finder.findRequiredView(source, R.id.tv_go_zixun, "field 'tvGoZixun'"), R.id.tv_go_zixun, "field 'tvGoZixun'");
    target.tvNewuse = finder.castView(finder.findRequiredView(source, R.id.tv_newuse, "field 'tvNewuse'"), R.id.tv_newuse, "field 'tvNewuse'");
    view = finder.findRequiredView(source, R.id.rl_go_zixun, "field 'rlGoZixun' and method 'onViewClicked'");
    target.rlGoZixun = finder.castView(view, R.id.rl_go_zixun, "field 'rlGoZixun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = finder.castView(finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'");
    // tvYuanPrice and tvNewuse use the same ids as the head view binder. Here they are looked up
    // only within this binder's source.
    target.tvYuanPrice = finder.castView(finder.findRequiredView(source, R.id.tv_yuan_price, "field 'tvYuanPrice'"), R.id.tv_yuan_price, "field 'tvYuanPrice'");
  }

  /**
   * Clears the fields only. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvShare = null;
    target.rlTitle = null;
    target.listView = null;
    target.rlSendXy = null;
    target.ivGz = null;
    target.tvGuanzhu = null;
    target.rlYsGuanzhu = null;
    target.tvGoZixun = null;
    target.tvNewuse = null;
    target.rlGoZixun = null;
    target.rlBottom = null;
    target.tvYuanPrice = null;
  }
}
