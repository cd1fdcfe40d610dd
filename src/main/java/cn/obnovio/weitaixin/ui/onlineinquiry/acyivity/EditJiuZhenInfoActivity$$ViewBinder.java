/*
 * Connects the activity's views to its fields and sends taps on three of them to its
 * onViewClicked. bind looks up each view by id inside source. findRequiredView fails with the
 * given description when a view is missing, and castView casts the found view to the field's type.
 * Three views (the back arrow and the two visit-choice images) also get a click listener that
 * forwards the tapped view. unbind nulls the same ten fields, so it only makes sense after bind.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/**
 * Binder for one layout, matched to EditJiuZhenInfoActivity or a subclass through the type
 * parameter.
 */
public class EditJiuZhenInfoActivity$$ViewBinder<T extends EditJiuZhenInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when iv_back is absent, naming both
    // the field and the method that needed it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.imgZixun = finder.castView(finder.findRequiredView(source, R.id.img_zixun, "field 'imgZixun'"), R.id.img_zixun, "field 'imgZixun'");
    target.tvDocname = finder.castView(finder.findRequiredView(source, R.id.tv_docname, "field 'tvDocname'"), R.id.tv_docname, "field 'tvDocname'");
    target.tvDocShenfen = finder.castView(finder.findRequiredView(source, R.id.tv_doc_shenfen, "field 'tvDocShenfen'"), R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
    target.gvGrid = finder.castView(finder.findRequiredView(source, R.id.gv_grid, "field 'gvGrid'"), R.id.gv_grid, "field 'gvGrid'");
    // Reuses view, so each listener is attached to the view found just before it.
    view = finder.findRequiredView(source, R.id.iv_my_gohospital, "field 'ivMyGohospital' and method 'onViewClicked'");
    target.ivMyGohospital = finder.castView(view, R.id.iv_my_gohospital, "field 'ivMyGohospital'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_my_nogohospital, "field 'ivMyNogohospital' and method 'onViewClicked'");
    target.ivMyNogohospital = finder.castView(view, R.id.iv_my_nogohospital, "field 'ivMyNogohospital'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = finder.castView(finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.imgZixun = null;
    target.tvDocname = null;
    target.tvDocShenfen = null;
    target.gvGrid = null;
    target.ivMyGohospital = null;
    target.ivMyNogohospital = null;
    target.tv1 = null;
  }
}
