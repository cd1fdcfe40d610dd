/*
 * Binds the search activity's views into its fields and releases them again. bind looks up each
 * view by id in the source through the finder, casts it to the type of the matching field and
 * stores it on the target. The "field '…'" text names the field in the error the finder raises
 * when a required view is missing or has the wrong type. unbind nulls the same twenty fields, so
 * bind has to run before the activity touches any of them.
 */
package cn.obnovio.weitaixin.ui.classroom.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.yuerTools.eat.widget.MyGridView;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/**
 * T is bounded by the activity type so that the package-private fields of SearchIndexQzActivity
 * can be assigned directly from this class in the same package.
 */
public class SearchIndexQzActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.classroom.activity.SearchIndexQzActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.iv_delete_edittext, "field 'ivDeleteEdittext'");
    target.ivDeleteEdittext = finder.castView(view, R.id.iv_delete_edittext, "field 'ivDeleteEdittext'");
    // The id ll_serchkuang is stored in the field rlSerchkuang, which is declared as
    // RelativeLayout, so the view with that id in the layout has to be a RelativeLayout for the
    // cast to pass.
    view = finder.findRequiredView(source, R.id.ll_serchkuang, "field 'rlSerchkuang'");
    target.rlSerchkuang = finder.castView(view, R.id.ll_serchkuang, "field 'rlSerchkuang'");
    view = finder.findRequiredView(source, R.id.tv_searchjian, "field 'tvSearchjian'");
    target.tvSearchjian = finder.castView(view, R.id.tv_searchjian, "field 'tvSearchjian'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.rl_clear, "field 'rlClear'");
    target.rlClear = finder.castView(view, R.id.rl_clear, "field 'rlClear'");
    view = finder.findRequiredView(source, R.id.rl_hostoy_clear, "field 'rlHostoyClear'");
    target.rlHostoyClear = finder.castView(view, R.id.rl_hostoy_clear, "field 'rlHostoyClear'");
    view = finder.findRequiredView(source, R.id.tv_nosearch_jilu, "field 'tvNosearchJilu'");
    target.tvNosearchJilu = finder.castView(view, R.id.tv_nosearch_jilu, "field 'tvNosearchJilu'");
    view = finder.findRequiredView(source, R.id.ll_searchhostoy, "field 'llSearchhostoy'");
    target.llSearchhostoy = finder.castView(view, R.id.ll_searchhostoy, "field 'llSearchhostoy'");
    view = finder.findRequiredView(source, R.id.gv_grid, "field 'gvGrid'");
    target.gvGrid = finder.castView(view, R.id.gv_grid, "field 'gvGrid'");
    view = finder.findRequiredView(source, R.id.ll_search_foodname, "field 'llSearchFoodname'");
    target.llSearchFoodname = finder.castView(view, R.id.ll_search_foodname, "field 'llSearchFoodname'");
    // The ids do not always match the field names: scrollView_search fills scrollView, and
    // lv_listView fills mRecyclerView, an EasyRecyclerView.
    view = finder.findRequiredView(source, R.id.scrollView_search, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView_search, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.lv_listView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.lv_listView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.rlNoTask, "field 'rlNoTask'");
    target.rlNoTask = finder.castView(view, R.id.rlNoTask, "field 'rlNoTask'");
    view = finder.findRequiredView(source, R.id.rlv_hot, "field 'rlvHot'");
    target.rlvHot = finder.castView(view, R.id.rlv_hot, "field 'rlvHot'");
    view = finder.findRequiredView(source, R.id.ll_search_hot, "field 'llSearchHot'");
    target.llSearchHot = finder.castView(view, R.id.ll_search_hot, "field 'llSearchHot'");
    view = finder.findRequiredView(source, R.id.rlv_history, "field 'rlvHistory'");
    target.rlvHistory = finder.castView(view, R.id.rlv_history, "field 'rlvHistory'");
  }

  /**
   * Clears exactly the twenty fields that bind assigns, in the same order, so the target no longer
   * holds references to these views.
   */
  @Override
  public void unbind(T target) {
    target.editText = null;
    target.ivDeleteEdittext = null;
    target.rlSerchkuang = null;
    target.tvSearchjian = null;
    target.tvTip = null;
    target.iv = null;
    target.tvClear = null;
    target.rlClear = null;
    target.rlHostoyClear = null;
    target.tvNosearchJilu = null;
    target.llSearchhostoy = null;
    target.gvGrid = null;
    target.llSearchFoodname = null;
    target.scrollView = null;
    target.mRecyclerView = null;
    target.imageView = null;
    target.rlNoTask = null;
    target.rlvHot = null;
    target.llSearchHot = null;
    target.rlvHistory = null;
  }
}
