/*
 * Wires PayFailedActivity's layout views to its fields and sends clicks from five views to its
 * single onClick method. bind finds each required view by id and casts it into the matching field.
 * Clickable views also get a DebouncingOnClickListener that forwards to target.onClick. unbind
 * clears the four view fields, so bind must run before the activity reads them.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class PayFailedActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.store.activity.PayFailedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description text when the id is missing from source, so
    // every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_zhifujine, "field 'tvZhifujine'");
    target.tvZhifujine = finder.castView(view, R.id.tv_zhifujine, "field 'tvZhifujine'");
    // The same found view fills ivWximag and receives the click listener, so the field and the
    // click come from one view.
    view = finder.findRequiredView(source, R.id.iv_wximag, "field 'ivWximag' and method 'onClick'");
    target.ivWximag = finder.castView(view, R.id.iv_wximag, "field 'ivWximag'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_zfbimag, "field 'ivZfbimag' and method 'onClick'");
    target.ivZfbimag = finder.castView(view, R.id.iv_zfbimag, "field 'ivZfbimag'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // back, tv_quxiaodingdan and tv_querenzhifu only get a click listener and no field; onClick
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_quxiaodingdan, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_querenzhifu, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the four fields are cleared; listeners already attached stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.tvZhifujine = null;
    target.ivWximag = null;
    target.ivZfbimag = null;
  }
}
