/*
 * A ButterKnife binder that finds four views by id in the given source and assigns them to
 * PhotoPagerActivity's package-visible fields. findRequiredView fails when an id is absent, and
 * castView converts each view to the field's type. unbind sets the same four fields back to null.
 */
package cn.obnovio.weitaixin.widget;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class PhotoPagerActivity$$ViewBinder<T extends PhotoPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.re_back, "field 'mReBack'");
    target.mReBack = finder.castView(view, R.id.re_back, "field 'mReBack'");
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'mIsChoose'");
    target.mIsChoose = finder.castView(view, R.id.iv_choose, "field 'mIsChoose'");
    view = finder.findRequiredView(source, R.id.choose_num, "field 'mChooseNum'");
    target.mChooseNum = finder.castView(view, R.id.choose_num, "field 'mChooseNum'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.mReBack = null;
    target.mIsChoose = null;
    target.mChooseNum = null;
  }
}
