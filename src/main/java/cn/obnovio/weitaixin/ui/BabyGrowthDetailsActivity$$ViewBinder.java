/*
 * Connects BabyGrowthDetailsActivity's annotated fields to the views found in the given source.
 * Each id is looked up with findRequiredView, which fails instead of returning null when the id is
 * absent, and the result is then cast to the field's type. The back, share and delete views also
 * get a DebouncingOnClickListener that forwards to the activity's single onViewClicked, which
 * tells them apart by id. unbind clears every field set here, so the activity stops holding the
 * views.
 */
package cn.obnovio.weitaixin.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class BabyGrowthDetailsActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.BabyGrowthDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the failure message when the id is missing, so it
    // should name the field being filled.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.rlv_img, "field 'rlvImg'");
    target.rlvImg = finder.castView(view, R.id.rlv_img, "field 'rlvImg'");
    view = finder.findRequiredView(source, R.id.reply_content, "field 'replyContent'");
    target.replyContent = finder.castView(view, R.id.reply_content, "field 'replyContent'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'ivPraise'");
    target.ivPraise = finder.castView(view, R.id.iv_praise, "field 'ivPraise'");
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'");
    target.rlEdit = finder.castView(view, R.id.rl_edit, "field 'rlEdit'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    // rootView is declared as a plain View, so the found view is stored without a cast.
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'parentLl'");
    target.parentLl = finder.castView(view, R.id.ll_parent, "field 'parentLl'");
  }

  /**
   * Must mirror bind: any field added there has to be nulled here too, or the view stays
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.reBack = null;
    target.rlTitle = null;
    target.rlvImg = null;
    target.replyContent = null;
    target.ivPraise = null;
    target.rlEdit = null;
    target.rootView = null;
    target.ivShare = null;
    target.ivDelete = null;
    target.parentLl = null;
  }
}
