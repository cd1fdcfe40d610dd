/*
 * Connects PersonageOtherFragment's view fields to the views of its inflated layout and clears
 * them again. ButterKnife.bind in the fragment's onCreateView reaches bind, which looks up each id
 * in the source view and casts the view to the field's type. ButterKnife.unbind in onDestroyView
 * reaches unbind, which sets the same fields back to null. Both methods must cover the same set of
 * fields, so a new @Bind field needs a line in each.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.SwipeToLoadLayout;

public class PersonageOtherFragment$$ViewBinder<T extends PersonageOtherFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with a message naming the field when the id is missing from the
        // layout, and castView fails when the view has a different type, so a layout mismatch
        // shows up at bind time instead of as a later null.
        target.ivArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'"), R.id.ivArrow, "field 'ivArrow'");
        target.ivSuccess = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivSuccess, "field 'ivSuccess'"), R.id.ivSuccess, "field 'ivSuccess'");
        target.progressbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
        target.tvRefresh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh'"), R.id.tvRefresh, "field 'tvRefresh'");
        target.headLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.headLayout, "field 'headLayout'"), R.id.headLayout, "field 'headLayout'");
        // The list field is bound to R.id.swipe_target, an id that does not match its name, so
        // renaming the field must keep this id.
        target.listView = (SwipeMenuListView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'listView'"), R.id.swipe_target, "field 'listView'");
        target.tvLoadMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLoadMore, "field 'tvLoadMore'"), R.id.tvLoadMore, "field 'tvLoadMore'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        //没有网络时显示的
        target.ivNonetNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_nonet_nodata, "field 'ivNonetNodata'"), R.id.iv_nonet_nodata, "field 'ivNonetNodata'");
        target.tvTips1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_Tips1, "field 'tvTips1'"), R.id.tv_Tips1, "field 'tvTips1'");
        target.btnReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'"), R.id.btn_reload, "field 'btnReload'");
        target.flNonetNodata = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_nonet_nodata, "field 'flNonetNodata'"), R.id.fl_nonet_nodata, "field 'flNonetNodata'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the fragment keeps no views once its view is
        // destroyed.
        target.ivArrow = null;
        target.ivSuccess = null;
        target.progressbar = null;
        target.tvRefresh = null;
        target.headLayout = null;
        target.listView = null;
        target.tvLoadMore=null;
        target.swipeToLoadLayout=null;
        //没有网络时显示的
        target.ivNonetNodata = null;
        target.tvTips1 = null;
        target.btnReload = null;
        target.flNonetNodata =null;
    }
}
