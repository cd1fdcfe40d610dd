/*
 * Fills the six view fields of the video holder for tall videos from the source. findRequiredView
 * looks up each id and reports the field name if that view is missing, and the result is then cast
 * to the field's type. unbind nulls all six fields.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ZdkAdapter$ZdkVideoViewHolder1$$ViewBinder<T extends ZdkAdapter.ZdkVideoViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.video_player, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.video_item, "field 'videoItem'");
    // videoItem is declared as a plain View, so the found view is assigned without a cast.
    target.videoItem = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.look_num, "field 'lookNum'");
    target.lookNum = finder.castView(view, R.id.look_num, "field 'lookNum'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.videoPlayer = null;
    target.videoItem = null;
    target.content = null;
    target.lookNum = null;
    target.llItem = null;
  }
}
