/*
 * Wires the eight view fields of an income ranking row holder to views in its row and clears them
 * again. bind must run before the holder's setData touches any field, and unbind leaves every
 * field null.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class IncomeBrandAdapter$ViewHolder$$ViewBinder<T extends IncomeBrandAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a row
    // layout lacking any of these ids stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ic_brand, "field 'icBrand'");
    // castView casts the found view to the field's declared type, an ImageView for this field.
    target.icBrand = finder.castView(view, R.id.ic_brand, "field 'icBrand'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.ic_user, "field 'icUser'");
    target.icUser = finder.castView(view, R.id.ic_user, "field 'icUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // The line field is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Nulls each field bound above, so the holder no longer references the row views.
   */
  @Override public void unbind(T target) {
    target.icBrand = null;
    target.tvBrand = null;
    target.icUser = null;
    target.tvName = null;
    target.tvMonth = null;
    target.tvPrice = null;
    target.layout = null;
    target.line = null;
  }
}
