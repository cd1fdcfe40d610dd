/*
 * Binds the four views of a BabyGrowthDetailsActivity.Footer: the praise line, the comment list,
 * the show-all toggle and its container. Every lookup is required, so the footer layout must
 * contain each id or bind fails. unbind nulls all four fields again.
 */
package cn.obnovio.weitaixin.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyGrowthDetailsActivity$Footer$$ViewBinder<T extends cn.obnovio.weitaixin.ui.BabyGrowthDetailsActivity.Footer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.rlv_comment, "field 'rlvComment'");
    target.rlvComment = finder.castView(view, R.id.rlv_comment, "field 'rlvComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
  }

  /**
   * Clears each field set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvPraise = null;
    target.rlvComment = null;
    target.tvCommentNum = null;
    target.rlComment = null;
  }
}
