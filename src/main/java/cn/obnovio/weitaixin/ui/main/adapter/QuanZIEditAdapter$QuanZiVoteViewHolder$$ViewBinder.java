/*
 * Looks up the vote row holder's title text, delete icon and clickable vote layout by id, stores
 * them in tvTitle, ivDelete and laVote, and clears all three on unbind.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QuanZIEditAdapter$QuanZiVoteViewHolder$$ViewBinder<T extends QuanZIEditAdapter.QuanZiVoteViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the layout lacks that id, so the vote
   * layout must contain all three views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.la_vote, "field 'laVote'");
    target.laVote = finder.castView(view, R.id.la_vote, "field 'laVote'");
  }

  /**
   * Nulling the fields releases the holder's hold on its views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivDelete = null;
    target.laVote = null;
  }
}
