/*
 * Fills the four view fields of InviteAnswerDialogAdapter.ViewHolder from a row view and clears
 * them again. bind looks each id up in the source view and casts the result to the field's
 * declared type.
 */
package cn.obnovio.weitaixin.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class InviteAnswerDialogAdapter$ViewHolder$$ViewBinder<T extends InviteAnswerDialogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing and puts the quoted field name in the
    // message, so a layout without ic_user fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.ic_user, "field 'icUser'");
    target.icUser = finder.castView(view, R.id.ic_user, "field 'icUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite'");
    target.tvInvite = finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
  }

  /**
   * Drops all four view references so the holder no longer points at the old row views.
   */
  @Override public void unbind(T target) {
    target.icUser = null;
    target.tvName = null;
    target.tvInvite = null;
    target.rlBg = null;
  }
}
