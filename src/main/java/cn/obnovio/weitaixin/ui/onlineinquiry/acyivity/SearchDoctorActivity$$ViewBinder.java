/*
 * Binds sixteen views of the doctor search screen to the fields of its activity, then releases
 * them. bind looks up each view by resource ID in the given source, checks its type and stores it
 * on the target. unbind sets the same fields back to null, so the activity must not touch those
 * views after unbinding.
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

public class SearchDoctorActivity$$ViewBinder<T extends SearchDoctorActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once the activity's layout is in place, so every ID below must exist in that layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required. findRequiredView throws if the ID is not in the layout, and
        // castView throws if the view is not of the field's type. The quoted field name goes into
        // the error message, which makes a broken layout easy to trace.
        target.editText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'");
        target.ivDeleteEdittext = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_delete_edittext, "field 'ivDeleteEdittext'"), R.id.iv_delete_edittext, "field 'ivDeleteEdittext'");
        // The field rlSerchkuang takes the view with ID ll_serchkuang, and it is cast to
        // RelativeLayout. The layout must declare a RelativeLayout under that ID even though the
        // ID has an ll prefix.
        target.rlSerchkuang = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_serchkuang, "field 'rlSerchkuang'"), R.id.ll_serchkuang, "field 'rlSerchkuang'");
        target.tvSearchjian = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_searchjian, "field 'tvSearchjian'"), R.id.tv_searchjian, "field 'tvSearchjian'");
        target.tvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
        target.iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
        target.tvClear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'"), R.id.tv_clear, "field 'tvClear'");
        target.rlClear = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_clear, "field 'rlClear'"), R.id.rl_clear, "field 'rlClear'");
        target.rlHostoyClear = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_hostoy_clear, "field 'rlHostoyClear'"), R.id.rl_hostoy_clear, "field 'rlHostoyClear'");
        // listView is typed as FlowTagLayout, so the view behind R.id.listView must be that widget
        // and not a list view.
        target.listView = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.tvNosearchJilu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nosearch_jilu, "field 'tvNosearchJilu'"), R.id.tv_nosearch_jilu, "field 'tvNosearchJilu'");
        target.llSearchhostoy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_searchhostoy, "field 'llSearchhostoy'"), R.id.ll_searchhostoy, "field 'llSearchhostoy'");
        // Field names and IDs differ on these two lines: scrollView uses scrollView_search, and
        // mRecyclerView uses lv_listView.
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView_search, "field 'scrollView'"), R.id.scrollView_search, "field 'scrollView'");
        target.mRecyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_listView, "field 'mRecyclerView'"), R.id.lv_listView, "field 'mRecyclerView'");
        target.imageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
        target.rlNoTask = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlNoTask, "field 'rlNoTask'"), R.id.rlNoTask, "field 'rlNoTask'");
    }

    /**
     * Clears exactly the sixteen fields that bind set, so none of the target's views stay
     * referenced after unbinding.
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
        target.listView = null;
        target.tvNosearchJilu = null;
        target.llSearchhostoy = null;
        target.scrollView = null;
        target.mRecyclerView = null;
        target.imageView = null;
        target.rlNoTask = null;
    }
}
