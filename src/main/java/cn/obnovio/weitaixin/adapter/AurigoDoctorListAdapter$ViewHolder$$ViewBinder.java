/*
 * Fills the view fields of a doctor-list row holder from its item view and clears them again. bind
 * looks up each required child by resource id in source, casts it to the field's declared type and
 * stores it on target. unbind sets the same ten fields back to null. ButterKnife.bind in the
 * holder's constructor reaches this class through the holder's class name, and the direct
 * assignments here need the holder fields to stay non-private.
 */
package cn.obnovio.weitaixin.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.obnovio.weitaixin.R;

public class AurigoDoctorListAdapter$ViewHolder$$ViewBinder<T extends AurigoDoctorListAdapter.ViewHolder> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row layout has no child with this id. The quoted field
    // description appears only in that error message, and castView likewise fails if the view's
    // type does not match the field.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll_1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.iv_ask, "field 'ivAsk'");
    target.ivAsk = finder.castView(view, R.id.iv_ask, "field 'ivAsk'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
  }

  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvYear = null;
    target.ll1 = null;
    target.tvHospital = null;
    target.tvClass = null;
    target.ll2 = null;
    target.ivAsk = null;
    target.rlBg = null;
  }
}
