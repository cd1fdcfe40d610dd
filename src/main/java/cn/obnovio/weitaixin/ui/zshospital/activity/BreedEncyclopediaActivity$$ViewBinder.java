/*
 * Binds the views of the encyclopedia activity's layout to the activity's fields, then clears them
 * again. bind looks up each resource id inside source and stores the result in the matching field
 * of target. ButterKnife.bind in the activity's onCreate starts this, and ButterKnife.unbind in
 * its onDestroy calls unbind. The fields set in bind and nulled in unbind must stay in step.
 */
package cn.obnovio.weitaixin.ui.zshospital.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BreedEncyclopediaActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.zshospital.activity.BreedEncyclopediaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks the id up in source, and castView converts the result
   * to the field's declared type. The quoted string names the field in the failure message when
   * the id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.leftLine, "field 'leftLine'");
    // leftLine and rightLine are declared as plain View, so the found view is assigned directly
    // without a castView step.
    target.leftLine = view;
    view = finder.findRequiredView(source, R.id.rightLine, "field 'rightLine'");
    target.rightLine = view;
    view = finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'");
    target.ivPersonage = finder.castView(view, R.id.iv_personage, "field 'ivPersonage'");
    view = finder.findRequiredView(source, R.id.tv_detailone, "field 'tvDetailone'");
    target.tvDetailone = finder.castView(view, R.id.tv_detailone, "field 'tvDetailone'");
    view = finder.findRequiredView(source, R.id.left_linearLayout, "field 'leftLinearLayout'");
    target.leftLinearLayout = finder.castView(view, R.id.left_linearLayout, "field 'leftLinearLayout'");
    view = finder.findRequiredView(source, R.id.tv_detailtwo, "field 'tvDetailtwo'");
    target.tvDetailtwo = finder.castView(view, R.id.tv_detailtwo, "field 'tvDetailtwo'");
    view = finder.findRequiredView(source, R.id.right_linearLayout, "field 'rightLinearLayout'");
    target.rightLinearLayout = finder.castView(view, R.id.right_linearLayout, "field 'rightLinearLayout'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.tabContainer, "field 'tabContainer'");
    target.tabContainer = finder.castView(view, R.id.tabContainer, "field 'tabContainer'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Nulls every field that bind assigned, so the activity stops referring to its views once it is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvSave = null;
    target.leftLine = null;
    target.rightLine = null;
    target.ivPersonage = null;
    target.tvDetailone = null;
    target.leftLinearLayout = null;
    target.tvDetailtwo = null;
    target.rightLinearLayout = null;
    target.linear = null;
    target.tabContainer = null;
    target.container = null;
  }
}
