/*
 * Connects SecSeachActivity's six view fields to the inflated layout. bind looks up each id in the
 * source, casts the found view to the field's widget type and stores it on the target. unbind sets
 * the same six fields back to null. bind must run after the layout is set and before any of these
 * fields is read.
 */
package cn.obnovio.weitaixin.ui.classroom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class SecSeachActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.classroom.activity.SecSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field text names the field that
    // caused it. castView checks the widget type in the same way.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
    target.tvCancle = (TextView) finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.iv_delete_edittext, "field 'ivDeleteEdittext'");
    target.ivDeleteEdittext = (ImageView) finder.castView(view, R.id.iv_delete_edittext, "field 'ivDeleteEdittext'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (EasyRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.rlNoTask, "field 'rlNoTask'");
    target.rlNoTask = (RelativeLayout) finder.castView(view, R.id.rlNoTask, "field 'rlNoTask'");
  }

  @Override
  public void unbind(T target) {
    target.tvCancle = null;
    target.editText = null;
    target.ivDeleteEdittext = null;
    target.listView = null;
    target.imageView = null;
    target.rlNoTask = null;
  }
}
