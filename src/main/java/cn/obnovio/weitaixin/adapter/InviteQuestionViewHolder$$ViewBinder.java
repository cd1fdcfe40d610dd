/*
 * Binds five view fields of the top-level InviteQuestionViewHolder and nulls them on unbind. The
 * ids are the same as those of the adapter's inner holder, except red_point.
 */
package cn.obnovio.weitaixin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.ExpandTextView;

public class InviteQuestionViewHolder$$ViewBinder<T extends InviteQuestionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: findRequiredView throws, naming the field, if the id is absent.
    // castView then gives the view the field's type, such as CircleImageView for civHeader.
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
  }

  /**
   * Clears the same five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.civHeader = null;
    target.etvContent = null;
    target.tvAnswer = null;
    target.tvTime = null;
    target.userName = null;
  }
}
