/*
 * Wires the status screen's views into CurrentStatusActivity. bind finds each view by id in
 * source, casts it and stores it in the matching target field, and unbind clears those fields
 * again. Seven of the eight views also get a click listener that forwards to target.onViewClicked,
 * which branches on the view id. tv_change_notice is only stored here, because the activity sets
 * its click handler itself in onCreate.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class CurrentStatusActivity$$ViewBinder<T extends CurrentStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the layout, and
    // the quoted text naming the field and method is used in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicking after the previous one. The flag is shared by every such listener, so a quick
    // double tap on any of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_yunqi, "field 'ivYunqi' and method 'onViewClicked'");
    target.ivYunqi = finder.castView(view, R.id.iv_yunqi, "field 'ivYunqi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_ycq, "field 'tvSetYcq' and method 'onViewClicked'");
    target.tvSetYcq = finder.castView(view, R.id.tv_set_ycq, "field 'tvSetYcq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_yuer, "field 'ivYuer' and method 'onViewClicked'");
    target.ivYuer = finder.castView(view, R.id.iv_yuer, "field 'ivYuer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baby_birth, "field 'tvBabyBirth' and method 'onViewClicked'");
    target.tvBabyBirth = finder.castView(view, R.id.tv_baby_birth, "field 'tvBabyBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yq, "field 'tvYq' and method 'onViewClicked'");
    target.tvYq = finder.castView(view, R.id.tv_yq, "field 'tvYq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yeq, "field 'tvYeq' and method 'onViewClicked'");
    target.tvYeq = finder.castView(view, R.id.tv_yeq, "field 'tvYeq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets no listener here, so its click is handled entirely by the lambda set in the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_change_notice, "field 'tvChangeNotice'");
    target.tvChangeNotice = finder.castView(view, R.id.tv_change_notice, "field 'tvChangeNotice'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, so bind must run again before the activity touches
    // these views.
    target.ivBack = null;
    target.ivYunqi = null;
    target.tvSetYcq = null;
    target.ivYuer = null;
    target.tvBabyBirth = null;
    target.tvYq = null;
    target.tvYeq = null;
    target.tvChangeNotice = null;
  }
}
