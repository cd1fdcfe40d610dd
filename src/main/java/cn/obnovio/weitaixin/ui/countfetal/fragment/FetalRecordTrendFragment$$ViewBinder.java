/*
 * Binds the seven views of the trend-chart fragment's layout to that fragment's fields and clears
 * them again. bind looks up each view by its resource id in the given source and casts it to the
 * field's declared type. The quoted field name is passed along so that a missing view or a wrong
 * view type can be reported against that field. unbind reverses bind field by field.
 */
package cn.obnovio.weitaixin.ui.countfetal.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.BaseFetalHorizontalScrollView;
import cn.obnovio.weitaixin.widget.FetalMoveTablesViewNew;

import lecho.lib.hellocharts.view.LineChartView;

public class FetalRecordTrendFragment$$ViewBinder<T extends cn.obnovio.weitaixin.ui.countfetal.fragment.FetalRecordTrendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout given as source must contain all seven ids. The
   * layout's scroll view lands in myScrollView and the view under id cmdv lands in fetalview, so
   * field names need not match ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'myScrollView'");
    target.myScrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.fm_layout, "field 'fm_layout'");
    target.fm_layout = (FrameLayout) finder.castView(view, R.id.fm_layout, "field 'fm_layout'");
    view = finder.findRequiredView(source, R.id.cmdv, "field 'fetalview'");
    target.fetalview = (FetalMoveTablesViewNew) finder.castView(view, R.id.cmdv, "field 'fetalview'");
    view = finder.findRequiredView(source, R.id.bhs, "field 'bhs'");
    target.bhs = (BaseFetalHorizontalScrollView) finder.castView(view, R.id.bhs, "field 'bhs'");
    view = finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'");
    target.ivNodata = (ImageView) finder.castView(view, R.id.iv_nodata, "field 'ivNodata'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = (TextView) finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
    view = finder.findRequiredView(source, R.id.chart, "field 'lineChartView'");
    target.lineChartView = (LineChartView) finder.castView(view, R.id.chart, "field 'lineChartView'");
  }

  /**
   * Nulls every field that bind set, so the fragment drops its references to the destroyed view
   * hierarchy. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.myScrollView = null;
    target.fm_layout = null;
    target.fetalview = null;
    target.bhs = null;
    target.ivNodata = null;
    target.tvNodata = null;
    target.lineChartView = null;
  }
}
