/*
 * Looks up seven views of the hospital header by resource id in the given source, casts each to
 * its field's type and stores it in the target; unbind sets all seven back to null.
 * ZsHospitalActivity.HeadView passes its inflated header layout as the source, not itself, so
 * every id must exist in that layout. A missing id fails the bind with the quoted field name in
 * the message, and any use of these fields after unbind finds null.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ZsHospitalActivity$HeadView$$ViewBinder<T extends ZsHospitalActivity.HeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.layoutSchool, "field 'layoutSchool'");
    target.layoutSchool = finder.castView(view, R.id.layoutSchool, "field 'layoutSchool'");
    view = finder.findRequiredView(source, R.id.tvBaikeContent, "field 'tvBaikeContent'");
    target.tvBaikeContent = finder.castView(view, R.id.tvBaikeContent, "field 'tvBaikeContent'");
    view = finder.findRequiredView(source, R.id.layoutBaike, "field 'layoutBaike'");
    target.layoutBaike = finder.castView(view, R.id.layoutBaike, "field 'layoutBaike'");
    view = finder.findRequiredView(source, R.id.ll_point_group, "field 'llPointGroup'");
    target.llPointGroup = finder.castView(view, R.id.ll_point_group, "field 'llPointGroup'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tvContent = null;
    target.layoutSchool = null;
    target.tvBaikeContent = null;
    target.layoutBaike = null;
    target.llPointGroup = null;
    target.tv_title = null;
  }
}
