/*
 * Binds GrowFragment's annotated view fields to views found in a layout source, and clears them
 * again on unbind. bind looks up each id through the finder, which takes it as required, and casts
 * the result to the field's type. unbind sets every field back to null, and GrowFragment's handler
 * checks babyAge for null to tell that its views are gone.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class GrowFragment$$ViewBinder<T extends cn.obnovio.weitaixin.fragment.GrowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, because every view is read once and then stored on the
    // target.
    View view;
    view = finder.findRequiredView(source, R.id.baby_name, "field 'babyName'");
    target.babyName = finder.castView(view, R.id.baby_name, "field 'babyName'");
    view = finder.findRequiredView(source, R.id.baby_age, "field 'babyAge'");
    target.babyAge = finder.castView(view, R.id.baby_age, "field 'babyAge'");
    view = finder.findRequiredView(source, R.id.baby_desc, "field 'babyDesc'");
    target.babyDesc = finder.castView(view, R.id.baby_desc, "field 'babyDesc'");
    view = finder.findRequiredView(source, R.id.grow_add, "field 'growAdd'");
    target.growAdd = finder.castView(view, R.id.grow_add, "field 'growAdd'");
    view = finder.findRequiredView(source, R.id.view_xian, "field 'viewXian'");
    // viewXian is assigned with no cast, because the field is declared as a plain View.
    target.viewXian = view;
  }

  @Override
  public void unbind(T target) {
    // After this, the fragment's reply handler sees babyAge as null and skips updating the views.
    target.babyName = null;
    target.babyAge = null;
    target.babyDesc = null;
    target.growAdd = null;
    target.viewXian = null;
  }
}
