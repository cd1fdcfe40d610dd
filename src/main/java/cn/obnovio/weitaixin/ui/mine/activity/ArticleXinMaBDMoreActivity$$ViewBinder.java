/*
 * Connects the activity's annotated view fields and click handler to its inflated layout. bind
 * looks up each view by id through the finder, casts it into the matching field and routes the two
 * clickable views to the activity's onClick; unbind clears the same fields again.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class ArticleXinMaBDMoreActivity$$ViewBinder<T extends ArticleXinMaBDMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the layout, and the quoted description
    // names the field or method so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The debouncing listener ignores repeat clicks that arrive before it resets, so a fast double
    // tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivPersonage = finder.castView(finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'"), R.id.iv_personage, "field 'ivPersonage'");
    // The list field is bound to the swipe_target id, not to an id named after the field.
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerview'"), R.id.swipe_target, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.btn_todo, "field 'btnTodo' and method 'onClick'");
    target.btnTodo = finder.castView(view, R.id.btn_todo, "field 'btnTodo'");
    // Both clickable views forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.offlineLayout = finder.castView(finder.findRequiredView(source, R.id.exception_net_layout, "field 'offlineLayout'"), R.id.exception_net_layout, "field 'offlineLayout'");
    target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.exception_nodata_layout, "field 'emptyLayout'"), R.id.exception_nodata_layout, "field 'emptyLayout'");
    target.tv_Tips = finder.castView(finder.findRequiredView(source, R.id.tv_Tips, "field 'tv_Tips'"), R.id.tv_Tips, "field 'tv_Tips'");
  }

  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.ivPersonage = null;
    target.recyclerview = null;
    target.btnTodo = null;
    target.offlineLayout = null;
    target.emptyLayout = null;
    target.tv_Tips = null;
  }
}
