/*
 * Wires ContinuePayActivity's views to the inflated layout when ButterKnife.bind runs, and clears
 * them again on unbind. bind looks up six views and stores them in the activity's fields. It gives
 * five clickable views a DebouncingOnClickListener, which drops rapid repeat clicks, and each of
 * these listeners calls the activity's single onClick(View). That method then switches on the view
 * id. Each lookup is required, so the layout must contain every one of these ids.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class ContinuePayActivity$$ViewBinder<T extends ContinuePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the id is missing from the
    // layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tv_zhifujine, "field 'tvZhifujine'");
    target.tvZhifujine = finder.castView(view, R.id.tv_zhifujine, "field 'tvZhifujine'");
    view = finder.findRequiredView(source, R.id.iv_wximag, "field 'ivWximag' and method 'onClick'");
    target.ivWximag = finder.castView(view, R.id.iv_wximag, "field 'ivWximag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zfbimag, "field 'ivZfbimag' and method 'onClick'");
    target.ivZfbimag = finder.castView(view, R.id.iv_zfbimag, "field 'ivZfbimag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_querenzhifu, "field 'tvQuerenzhifu' and method 'onClick'");
    target.tvQuerenzhifu = finder.castView(view, R.id.tv_querenzhifu, "field 'tvQuerenzhifu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dingdanxinxi, "field 'tv_dingdanxinxi'");
    target.tv_dingdanxinxi = finder.castView(view, R.id.tv_dingdanxinxi, "field 'tv_dingdanxinxi'");
    // back and tv_quxiaodingdan have no field on the activity; they are looked up only to attach
    // the click listener.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quxiaodingdan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners set in bind stay on the views.
    target.titleText = null;
    target.tvZhifujine = null;
    target.ivWximag = null;
    target.ivZfbimag = null;
    target.tvQuerenzhifu = null;
    target.tv_dingdanxinxi = null;
  }
}
