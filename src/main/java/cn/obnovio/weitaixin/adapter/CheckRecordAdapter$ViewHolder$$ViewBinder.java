/*
 * Wires the eight child views of a check-record row into the holder fields that the record adapter
 * reads. bind finds each id in source, casts it to the field's type and assigns it. unbind nulls
 * the same eight fields so the holder no longer refers to the row's views.
 */
package cn.obnovio.weitaixin.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.obnovio.weitaixin.R;

public class CheckRecordAdapter$ViewHolder$$ViewBinder<T extends CheckRecordAdapter.ViewHolder> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.iv_read, "field 'ivRead'");
    target.ivRead = finder.castView(view, R.id.iv_read, "field 'ivRead'");
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk'");
    target.tvAsk = finder.castView(view, R.id.tv_ask, "field 'tvAsk'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // The adapter switches the two containers found here, laTable and laValue, between header and
    // value rows. Both ids must therefore exist in the same row layout, even though only one
    // container is shown at a time.
    view = finder.findRequiredView(source, R.id.la_table, "field 'laTable'");
    target.laTable = finder.castView(view, R.id.la_table, "field 'laTable'");
    view = finder.findRequiredView(source, R.id.la_value, "field 'laValue'");
    target.laValue = finder.castView(view, R.id.la_value, "field 'laValue'");
  }

  @Override public void unbind(T target) {
    target.tvValue = null;
    target.tvDate = null;
    target.image = null;
    target.ivRead = null;
    target.tvAsk = null;
    target.ivHead = null;
    target.laTable = null;
    target.laValue = null;
  }
}
