/*
 * Wires the views of the article list screen into the activity's fields. bind looks up each view
 * by its resource id in the source, casts it to the field's declared type and stores it on the
 * target. It also gives the back button a click handler that forwards to the activity's
 * onViewClicked. unbind clears all nine fields again, so bind must run before any field is read,
 * and unbind only once the views are no longer used.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.SwipeToLoadLayout;

public class ArticleMamiMoreActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity.ArticleMamiMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tv_bottom'");
    target.tv_bottom = (TextView) finder.castView(view, R.id.tv_bottom, "field 'tv_bottom'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops rapid repeat taps, so one quick burst of presses on back leads
    // to a single call of onViewClicked and so a single finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.exception_net_layout, "field 'offlineLayout'");
    target.offlineLayout = (RelativeLayout) finder.castView(view, R.id.exception_net_layout, "field 'offlineLayout'");
    view = finder.findRequiredView(source, R.id.btn_todo, "field 'btnTodo'");
    target.btnTodo = (Button) finder.castView(view, R.id.btn_todo, "field 'btnTodo'");
    view = finder.findRequiredView(source, R.id.exception_nodata_layout, "field 'emptyLayout'");
    target.emptyLayout = (RelativeLayout) finder.castView(view, R.id.exception_nodata_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_Tips, "field 'tv_Tips'");
    target.tv_Tips = (TextView) finder.castView(view, R.id.tv_Tips, "field 'tv_Tips'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.swipeToLoadLayout = null;
    target.tv_bottom = null;
    target.back = null;
    target.titleText = null;
    target.offlineLayout = null;
    target.btnTodo = null;
    target.emptyLayout = null;
    target.tv_Tips = null;
  }
}
