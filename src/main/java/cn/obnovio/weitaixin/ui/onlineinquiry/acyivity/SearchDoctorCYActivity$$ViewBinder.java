/*
 * Connects the view fields of SearchDoctorCYActivity to the views that the finder locates in
 * source, and later drops those references. bind looks up each id and casts the result to the
 * field's declared type, so every id must exist in the layout with a matching view class. unbind
 * nulls the same sixteen fields, so the activity must not touch them after unbind until bind runs
 * again.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.FlowTagLayout;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class SearchDoctorCYActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.SearchDoctorCYActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id, or a view of another class, makes the finder throw,
   * and the quoted string names the field in the error. Fields assigned before the failing lookup
   * keep their values.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable holds each looked-up view until it is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.iv_delete_edittext, "field 'ivDeleteEdittext'");
    target.ivDeleteEdittext = (ImageView) finder.castView(view, R.id.iv_delete_edittext, "field 'ivDeleteEdittext'");
    // The view with this id must be a RelativeLayout, or the cast fails when bind runs.
    view = finder.findRequiredView(source, R.id.ll_serchkuang, "field 'rlSerchkuang'");
    target.rlSerchkuang = (RelativeLayout) finder.castView(view, R.id.ll_serchkuang, "field 'rlSerchkuang'");
    view = finder.findRequiredView(source, R.id.tv_searchjian, "field 'tvSearchjian'");
    target.tvSearchjian = (TextView) finder.castView(view, R.id.tv_searchjian, "field 'tvSearchjian'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = (TextView) finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.rl_clear, "field 'rlClear'");
    target.rlClear = (RelativeLayout) finder.castView(view, R.id.rl_clear, "field 'rlClear'");
    view = finder.findRequiredView(source, R.id.rl_hostoy_clear, "field 'rlHostoyClear'");
    target.rlHostoyClear = (RelativeLayout) finder.castView(view, R.id.rl_hostoy_clear, "field 'rlHostoyClear'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (FlowTagLayout) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_nosearch_jilu, "field 'tvNosearchJilu'");
    target.tvNosearchJilu = (TextView) finder.castView(view, R.id.tv_nosearch_jilu, "field 'tvNosearchJilu'");
    view = finder.findRequiredView(source, R.id.ll_searchhostoy, "field 'llSearchhostoy'");
    target.llSearchhostoy = (LinearLayout) finder.castView(view, R.id.ll_searchhostoy, "field 'llSearchhostoy'");
    // A few ids differ from their field names, as here and for lv_listView into mRecyclerView.
    // When renaming a field or an id, match the pair by id.
    view = finder.findRequiredView(source, R.id.scrollView_search, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView_search, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.lv_listView, "field 'mRecyclerView'");
    target.mRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.lv_listView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.rlNoTask, "field 'rlNoTask'");
    target.rlNoTask = (RelativeLayout) finder.castView(view, R.id.rlNoTask, "field 'rlNoTask'");
  }

  /**
   * Only the activity's references are cleared; the views themselves are left untouched. The
   * assignments are independent, so their order does not matter.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.ivDeleteEdittext = null;
    target.rlSerchkuang = null;
    target.tvSearchjian = null;
    target.tvTip = null;
    target.iv = null;
    target.tvClear = null;
    target.rlClear = null;
    target.rlHostoyClear = null;
    target.listView = null;
    target.tvNosearchJilu = null;
    target.llSearchhostoy = null;
    target.scrollView = null;
    target.mRecyclerView = null;
    target.imageView = null;
    target.rlNoTask = null;
  }
}
