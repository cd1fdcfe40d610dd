/*
 * Wires the search screen's five views into a SearchEatActivity: bind looks each one up by id in
 * the given source, casts it to the field's view type and stores it on the target, and unbind sets
 * the same five fields back to null.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class SearchEatActivity$$ViewBinder<T extends SearchEatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id missing from the layout fails the bind at once,
   * with the quoted description naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.iv_delete_edittext, "field 'ivDeleteEdittext'");
    target.ivDeleteEdittext = (ImageView) finder.castView(view, R.id.iv_delete_edittext, "field 'ivDeleteEdittext'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
    target.tvCancle = (TextView) finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (EasyRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rlNoTask, "field 'rlNoTask'");
    target.rlNoTask = (RelativeLayout) finder.castView(view, R.id.rlNoTask, "field 'rlNoTask'");
  }

  /**
   * Clears exactly the fields bind set, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.ivDeleteEdittext = null;
    target.tvCancle = null;
    target.listView = null;
    target.rlNoTask = null;
  }
}
