/*
 * Connects the monitor screen's layout to its fragment. bind looks up each view by id through the
 * finder, casts it where the field has a narrower type, and stores it in the fragment's
 * package-visible field. The five clickable views get listeners that all forward to the single
 * onViewClicked handler. unbind clears those same fields so the fragment stops holding views once
 * they are torn down.
 */
package cn.obnovio.weitaixin.newmonitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

import com.daasuu.bl.BubbleLayout;

public class NewMontiorFragment$$ViewBinder<T extends NewMontiorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call gets a description string that names the field or method needing
   * that id; ButterKnife puts it in the exception it throws when the id is missing from the
   * layout. So a missing view fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.normal_space, "field 'normalSpace'");
    target.normalSpace = view;
    view = finder.findRequiredView(source, R.id.fold_space, "field 'foldSpace'");
    target.foldSpace = view;
    view = finder.findRequiredView(source, R.id.iv_lanya, "field 'ivLanya'");
    target.ivLanya = finder.castView(view, R.id.iv_lanya, "field 'ivLanya'");
    view = finder.findRequiredView(source, R.id.iv_dian, "field 'ivDian'");
    target.ivDian = finder.castView(view, R.id.iv_dian, "field 'ivDian'");
    view = finder.findRequiredView(source, R.id.iv_taixinyi, "field 'ivTaixinyi'");
    target.ivTaixinyi = finder.castView(view, R.id.iv_taixinyi, "field 'ivTaixinyi'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_gif, "field 'llGif' and method 'onViewClicked'");
    target.llGif = finder.castView(view, R.id.ll_gif, "field 'llGif'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches onViewClicked once. The handler then branches on
    // clickedView's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bubble_layout, "field 'bubbleLayout'");
    target.bubbleLayout = finder.castView(view, R.id.bubble_layout, "field 'bubbleLayout'");
    view = finder.findRequiredView(source, R.id.find_heart_layout, "field 'findHeartLayout'");
    target.findHeartLayout = finder.castView(view, R.id.find_heart_layout, "field 'findHeartLayout'");
    view = finder.findRequiredView(source, R.id.alpha_view, "field 'alphaView'");
    target.alphaView = view;
    view = finder.findRequiredView(source, R.id.heart_help, "field 'heartHelp' and method 'onViewClicked'");
    target.heartHelp = finder.castView(view, R.id.heart_help, "field 'heartHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.heart_switch, "field 'heartSwitch' and method 'onViewClicked'");
    target.heartSwitch = finder.castView(view, R.id.heart_switch, "field 'heartSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // image_scan and monitor_setting are bound only for clicks and have no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.image_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.monitor_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only fields are nulled here; the click listeners stay attached to the views and are dropped
   * along with the views themselves.
   */
  @Override public void unbind(T target) {
    target.normalSpace = null;
    target.foldSpace = null;
    target.ivLanya = null;
    target.ivDian = null;
    target.ivTaixinyi = null;
    target.tvStatus = null;
    target.llGif = null;
    target.bubbleLayout = null;
    target.findHeartLayout = null;
    target.alphaView = null;
    target.heartHelp = null;
    target.heartSwitch = null;
  }
}
