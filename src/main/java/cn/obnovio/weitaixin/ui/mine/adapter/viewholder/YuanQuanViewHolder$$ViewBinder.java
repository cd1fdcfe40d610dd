/*
 * Copies the six views of a YuanQuanViewHolder row into its fields when ButterKnife.bind runs, and
 * nulls them again in unbind.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class YuanQuanViewHolder$$ViewBinder<T extends YuanQuanViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from the inflated layout and names the field
   * in the error. castView then checks that the view matches the field's type, TextView or
   * ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hos_name, "field 'hosName'");
    target.hosName = finder.<TextView>castView(view, R.id.hos_name, "field 'hosName'");
    view = finder.findRequiredView(source, R.id.join, "field 'join'");
    target.join = finder.<ImageView>castView(view, R.id.join, "field 'join'");
    view = finder.findRequiredView(source, R.id.watch_num, "field 'watchNum'");
    target.watchNum = finder.<TextView>castView(view, R.id.watch_num, "field 'watchNum'");
    view = finder.findRequiredView(source, R.id.pinglun_num, "field 'pinglunNum'");
    target.pinglunNum = finder.<TextView>castView(view, R.id.pinglun_num, "field 'pinglunNum'");
    view = finder.findRequiredView(source, R.id.is_jiandang, "field 'isJiandang'");
    target.isJiandang = finder.<TextView>castView(view, R.id.is_jiandang, "field 'isJiandang'");
    view = finder.findRequiredView(source, R.id.tag_join, "field 'tagJoin'");
    target.tagJoin = finder.<ImageView>castView(view, R.id.tag_join, "field 'tagJoin'");
  }

  /**
   * This must clear the same fields that bind sets, so a new binding needs adding in both places.
   */
  @Override public void unbind(T target) {
    target.hosName = null;
    target.join = null;
    target.watchNum = null;
    target.pinglunNum = null;
    target.isJiandang = null;
    target.tagJoin = null;
  }
}
