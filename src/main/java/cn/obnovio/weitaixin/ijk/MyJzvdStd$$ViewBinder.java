/*
 * Binds the six view fields of a MyJzvdStd to views in its layout, and releases them again. bind
 * looks up each id through the finder, casts the view to the field's type and assigns it. unbind
 * sets the same six fields to null, so the player must not touch these views through its fields
 * after unbind.
 */
package cn.obnovio.weitaixin.ijk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class MyJzvdStd$$ViewBinder<T extends MyJzvdStd> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each id is fetched as required, so a layout missing one of these ids fails here with a
    // message naming the field, instead of leaving the field null.
    target.videoShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.video_share, "field 'videoShare'"), R.id.video_share, "field 'videoShare'");
    target.videoCollect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.video_collect, "field 'videoCollect'"), R.id.video_collect, "field 'videoCollect'");
    target.mineBottomLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.mine_bottom_layout, "field 'mineBottomLayout'"), R.id.mine_bottom_layout, "field 'mineBottomLayout'");
    target.mineBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mine_back, "field 'mineBack'"), R.id.mine_back, "field 'mineBack'");
    target.pauseButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.pause_button, "field 'pauseButton'"), R.id.pause_button, "field 'pauseButton'");
    target.llPause = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_pause, "field 'llPause'"), R.id.ll_pause, "field 'llPause'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops this binder's references to the views once the player is unbound.
    target.videoShare = null;
    target.videoCollect = null;
    target.mineBottomLayout = null;
    target.mineBack = null;
    target.pauseButton = null;
    target.llPause = null;
  }
}
