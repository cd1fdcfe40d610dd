/*
 * Binds the activity's annotated view fields to views in its inflated layout, and clears them
 * again. bind looks up each required view by its resource id through the Finder, casts it to the
 * field's declared type and assigns it to the target. unbind sets the same fields back to null.
 * Both methods must list the same fields, so that no view reference is left on the target after
 * unbinding.
 */
package cn.obnovio.weitaixin.ui.zshospital.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ClassCheckActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.zshospital.activity.ClassCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView fails with a message naming the field when the layout lacks that
   * view. A layout missing any of these ids therefore fails here at bind time, not later with a
   * null field. castView then casts to the field's type and uses the same description in its
   * error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'");
    target.ivPersonage = finder.castView(view, R.id.iv_personage, "field 'ivPersonage'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layoutBottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layoutCheck, "field 'layoutCheck'");
    target.layoutCheck = finder.castView(view, R.id.layoutCheck, "field 'layoutCheck'");
    view = finder.findRequiredView(source, R.id.tvUp, "field 'tvUp'");
    target.tvUp = finder.castView(view, R.id.tvUp, "field 'tvUp'");
    view = finder.findRequiredView(source, R.id.tvDown, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tvDown, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.layoutUp, "field 'layoutUp'");
    target.layoutUp = finder.castView(view, R.id.layoutUp, "field 'layoutUp'");
    view = finder.findRequiredView(source, R.id.layoutDown, "field 'layoutDown'");
    target.layoutDown = finder.castView(view, R.id.layoutDown, "field 'layoutDown'");
    view = finder.findRequiredView(source, R.id.reChecked, "field 'reChecked'");
    target.reChecked = finder.castView(view, R.id.reChecked, "field 'reChecked'");
    view = finder.findRequiredView(source, R.id.tvAnswer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tvAnswer, "field 'tvAnswer'");
    // The field name and the id differ here. The description string carries the field name,
    // mRecyclerView, so an error points at the Java field rather than the layout id.
    view = finder.findRequiredView(source, R.id.id_recyclerview_horizontal, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerview_horizontal, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvMyAnswer, "field 'tvMyAnswer'");
    target.tvMyAnswer = finder.castView(view, R.id.tvMyAnswer, "field 'tvMyAnswer'");
  }

  /**
   * Nulls each field that bind assigned, in the same order. After this call, any activity code
   * that still touches these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivPersonage = null;
    target.ivMore = null;
    target.layoutContent = null;
    target.layoutBottom = null;
    target.title = null;
    target.layoutCheck = null;
    target.tvUp = null;
    target.tvDown = null;
    target.linearLayout = null;
    target.iv = null;
    target.tvTips = null;
    target.rlNodata = null;
    target.layoutUp = null;
    target.layoutDown = null;
    target.reChecked = null;
    target.tvAnswer = null;
    target.mRecyclerView = null;
    target.tvMyAnswer = null;
  }
}
