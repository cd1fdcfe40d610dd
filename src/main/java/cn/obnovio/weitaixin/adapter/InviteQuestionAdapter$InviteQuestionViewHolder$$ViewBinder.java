package cn.obnovio.weitaixin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.ExpandTextView;

/**
 * Fills the six fields of the adapter's inner holder, including the red dot.
 */
public class InviteQuestionAdapter$InviteQuestionViewHolder$$ViewBinder<T extends InviteQuestionAdapter.InviteQuestionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required, so item_invite_question must contain all six or binding fails.
    view = finder.findRequiredView(source, R.id.civ_header, "field 'civHeader'");
    target.civHeader = finder.castView(view, R.id.civ_header, "field 'civHeader'");
    view = finder.findRequiredView(source, R.id.etv_content, "field 'etvContent'");
    target.etvContent = finder.castView(view, R.id.etv_content, "field 'etvContent'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.red_point, "field 'redPoint'");
    target.redPoint = finder.castView(view, R.id.red_point, "field 'redPoint'");
  }

  /**
   * All six fields are cleared so the holder no longer refers to its views.
   */
  @Override public void unbind(T target) {
    target.civHeader = null;
    target.etvContent = null;
    target.tvAnswer = null;
    target.tvTime = null;
    target.userName = null;
    target.redPoint = null;
  }
}
