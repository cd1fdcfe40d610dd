/*
 * Connects each view field of SearchIndexActivity to the view with its resource id, and later
 * releases those fields. bind finds each id in the given source through the Finder and casts the
 * view to the field's type. unbind sets the same eighteen fields to null. Any use of these fields
 * after unbind sees null until bind runs again.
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
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/**
 * The type parameter is bounded by SearchIndexActivity, so this class can write the activity's
 * package-private fields directly. That only works while both classes share a package.
 */
public class SearchIndexActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.classroom.activity.SearchIndexActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each field is filled by a pair of calls. findRequiredView raises an error when the id is
        // absent from the source, and castView raises one when the view is not of the field's
        // type. The quoted text names the field in that error message.
        View view;
        view = (View) finder.findRequiredView(source, R.id.editText, "field 'editText'");
        target.editText = (EditText) finder.castView(view, R.id.editText, "field 'editText'");
        view = (View) finder.findRequiredView(source, R.id.iv_delete_edittext, "field 'ivDeleteEdittext'");
        target.ivDeleteEdittext = (ImageView) finder.castView(view, R.id.iv_delete_edittext, "field 'ivDeleteEdittext'");
        view = (View) finder.findRequiredView(source, R.id.ll_serchkuang, "field 'llSerchkuang'");
        target.llSerchkuang = (LinearLayout) finder.castView(view, R.id.ll_serchkuang, "field 'llSerchkuang'");
        view = (View) finder.findRequiredView(source, R.id.tv_searchjian, "field 'tvSearchjian'");
        target.tvSearchjian = (TextView) finder.castView(view, R.id.tv_searchjian, "field 'tvSearchjian'");
        view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = (View) finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
        view = (View) finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
        target.tvClear = (TextView) finder.castView(view, R.id.tv_clear, "field 'tvClear'");
        view = (View) finder.findRequiredView(source, R.id.rl_clear, "field 'rlClear'");
        target.rlClear = (RelativeLayout) finder.castView(view, R.id.rl_clear, "field 'rlClear'");
        view = (View) finder.findRequiredView(source, R.id.rl_hostoy_clear, "field 'rlHostoyClear'");
        target.rlHostoyClear = (RelativeLayout) finder.castView(view, R.id.rl_hostoy_clear, "field 'rlHostoyClear'");
        view = (View) finder.findRequiredView(source, R.id.tv_nosearch_jilu, "field 'tvNosearchJilu'");
        target.tvNosearchJilu = (TextView) finder.castView(view, R.id.tv_nosearch_jilu, "field 'tvNosearchJilu'");
        view = (View) finder.findRequiredView(source, R.id.ll_searchhostoy, "field 'llSearchhostoy'");
        target.llSearchhostoy = (LinearLayout) finder.castView(view, R.id.ll_searchhostoy, "field 'llSearchhostoy'");
        view = (View) finder.findRequiredView(source, R.id.ll_search_foodname, "field 'llSearchFoodname'");
        target.llSearchFoodname = (LinearLayout) finder.castView(view, R.id.ll_search_foodname, "field 'llSearchFoodname'");
        // Here the id and field names differ: scrollView_search fills scrollView, and lv_listView
        // below fills mRecyclerView. Renaming either the id or the field means keeping both sides
        // in step, together with the @Bind annotations in the activity.
        view = (View) finder.findRequiredView(source, R.id.scrollView_search, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView_search, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.lv_listView, "field 'mRecyclerView'");
        // This cast goes to the app's EasyRecyclerView. The history and hot lists further down use
        // the plain support RecyclerView instead.
        target.mRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.lv_listView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
        view = (View) finder.findRequiredView(source, R.id.rlNoTask, "field 'rlNoTask'");
        target.rlNoTask = (RelativeLayout) finder.castView(view, R.id.rlNoTask, "field 'rlNoTask'");
        view = (View) finder.findRequiredView(source, R.id.rlv_history, "field 'rlvHistory'");
        target.rlvHistory = (RecyclerView) finder.castView(view, R.id.rlv_history, "field 'rlvHistory'");
        view = (View) finder.findRequiredView(source, R.id.rlv_hot, "field 'rlvHot'");
        target.rlvHot = (RecyclerView) finder.castView(view, R.id.rlv_hot, "field 'rlvHot'");
    }

    @Override
    public void unbind(T target) {
        target.editText = null;
        target.ivDeleteEdittext = null;
        target.llSerchkuang = null;
        target.tvSearchjian = null;
        target.tvTip = null;
        target.iv = null;
        target.tvClear = null;
        target.rlClear = null;
        target.rlHostoyClear = null;
        target.tvNosearchJilu = null;
        target.llSearchhostoy = null;
        target.llSearchFoodname = null;
        target.scrollView = null;
        target.mRecyclerView = null;
        target.imageView = null;
        target.rlNoTask = null;
        target.rlvHistory = null;
        target.rlvHot = null;
    }
}
