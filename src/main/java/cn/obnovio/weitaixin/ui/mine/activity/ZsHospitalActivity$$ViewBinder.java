/*
 * Connects ZsHospitalActivity's six view fields to its layout: bind looks up each view by resource
 * id in the given source with findRequiredView, casts it to the field's type and stores it in the
 * target, and unbind sets the same six fields back to null. bind must run before the activity
 * touches any of these fields, and a lookup fails at bind time when the layout lacks that id,
 * naming the quoted field in the message.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ZsHospitalActivity$$ViewBinder<T extends ZsHospitalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'");
    target.ivPersonage = finder.castView(view, R.id.iv_personage, "field 'ivPersonage'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivPersonage = null;
    target.listView = null;
    target.rlNodata = null;
  }
}
