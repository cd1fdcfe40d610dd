/*
 * Binds the videoPlayer field of a VideoListActivity.ViewHolder to its R.id.video_item view, a
 * MyJzvdStd player. unbind clears the field again so the holder no longer points at the view.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ijk.MyJzvdStd;

public class VideoListActivity$ViewHolder$$ViewBinder<T extends VideoListActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source here is the item view passed to ButterKnife.bind in the ViewHolder constructor.
    view = finder.findRequiredView(source, R.id.video_item, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.video_item, "field 'videoPlayer'");
  }

  @Override public void unbind(T target) {
    target.videoPlayer = null;
  }
}
