/*
 * Binds the view fields of a MyTieziIterationActivity to views in its inflated layout, and clears
 * those fields again. bind looks up each id in the source through the ButterKnife finder as a
 * required view, then casts it to the field's declared type. unbind sets the same seventeen fields
 * back to null so the views can be released. The ids here must match the @Bind fields in the
 * activity, and bind has to run after the activity's layout has been set.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperecyclerview.SwipeRecyclerView;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The binder is generic over T, so the same binding also serves subclasses of the activity. Each
 * field is written directly, so every bound field must be visible from this package.
 */
public class MyTieziIterationActivity$$ViewBinder<T extends MyTieziIterationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, here the activity passed to ButterKnife.bind. The
   * last argument of each call only names the field in the message the finder reports when a
   * required view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'");
    target.ivPersonage = finder.castView(view, R.id.iv_personage, "field 'ivPersonage'");
    view = finder.findRequiredView(source, R.id.reChecked, "field 'reChecked'");
    target.reChecked = finder.castView(view, R.id.reChecked, "field 'reChecked'");
    view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh'");
    target.tvRefresh = finder.castView(view, R.id.tvRefresh, "field 'tvRefresh'");
    view = finder.findRequiredView(source, R.id.headLayout, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.headLayout, "field 'headLayout'");
    // The layout id swipe_target is bound to the field listView, so this is the one pair whose id
    // and field names differ. Renaming either side means updating this line and the @Bind
    // annotation together.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
    target.listView = finder.castView(view, R.id.swipe_target, "field 'listView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.ivSuccess, "field 'ivSuccess'");
    target.ivSuccess = finder.castView(view, R.id.ivSuccess, "field 'ivSuccess'");
    view = finder.findRequiredView(source, R.id.tvLoadMore, "field 'tvLoadMore'");
    target.tvLoadMore = finder.castView(view, R.id.tvLoadMore, "field 'tvLoadMore'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.iv_nonet_nodata, "field 'ivNonetNodata'");
    target.ivNonetNodata = finder.castView(view, R.id.iv_nonet_nodata, "field 'ivNonetNodata'");
    view = finder.findRequiredView(source, R.id.tv_Tips1, "field 'tvTips1'");
    target.tvTips1 = finder.castView(view, R.id.tv_Tips1, "field 'tvTips1'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
    target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
    view = finder.findRequiredView(source, R.id.fl_nonet_nodata, "field 'flNonetNodata'");
    target.flNonetNodata = finder.castView(view, R.id.fl_nonet_nodata, "field 'flNonetNodata'");
  }

  /**
   * After this runs every bound field is null, so code that can still reach the activity later,
   * such as a delayed network reply, would find no views to update.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivPersonage = null;
    target.reChecked = null;
    target.ivArrow = null;
    target.tvRefresh = null;
    target.headLayout = null;
    target.listView = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.ivNonetNodata = null;
    target.tvTips1 = null;
    target.btnReload = null;
    target.flNonetNodata = null;
  }
}
