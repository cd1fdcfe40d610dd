/*
 * Fills the view fields of an IndexDocAdapter row holder from its inflated layout and clears them
 * again. bind looks up twelve views by resource ID, one pair of calls per field, and unbind sets
 * the same twelve fields back to null, so the two methods must list the same fields. Each ID
 * matches the @Bind annotation on the holder field it fills.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class IndexDocAdapter$IndexDocViewHolder$$ViewBinder<T extends IndexDocAdapter.IndexDocViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup before its value is cast into the target
    // field.
    View view;
    // findRequiredView throws with the quoted field name when the ID is absent from the source, so
    // a layout missing any of these views stops binding instead of leaving a null field. castView
    // then converts the View to the field's declared type.
    view = finder.findRequiredView(source, R.id.doc_img, "field 'docImg'");
    target.docImg = finder.castView(view, R.id.doc_img, "field 'docImg'");
    view = finder.findRequiredView(source, R.id.doc_name, "field 'docName'");
    target.docName = finder.castView(view, R.id.doc_name, "field 'docName'");
    view = finder.findRequiredView(source, R.id.doc_info, "field 'docInfo'");
    target.docInfo = finder.castView(view, R.id.doc_info, "field 'docInfo'");
    view = finder.findRequiredView(source, R.id.doc_hos, "field 'docHos'");
    target.docHos = finder.castView(view, R.id.doc_hos, "field 'docHos'");
    view = finder.findRequiredView(source, R.id.assess, "field 'assess'");
    target.assess = finder.castView(view, R.id.assess, "field 'assess'");
    view = finder.findRequiredView(source, R.id.reply_min, "field 'replyMin'");
    target.replyMin = finder.castView(view, R.id.reply_min, "field 'replyMin'");
    view = finder.findRequiredView(source, R.id.half_price, "field 'halfPrice'");
    target.halfPrice = finder.castView(view, R.id.half_price, "field 'halfPrice'");
    view = finder.findRequiredView(source, R.id.no_half_price, "field 'noHalfPrice'");
    target.noHalfPrice = finder.castView(view, R.id.no_half_price, "field 'noHalfPrice'");
    view = finder.findRequiredView(source, R.id.new_user_half, "field 'newUserHalf'");
    target.newUserHalf = finder.castView(view, R.id.new_user_half, "field 'newUserHalf'");
    view = finder.findRequiredView(source, R.id.rl_new_user, "field 'rlNewUser'");
    target.rlNewUser = finder.castView(view, R.id.rl_new_user, "field 'rlNewUser'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.ask_doc, "field 'askDoc'");
    target.askDoc = finder.castView(view, R.id.ask_doc, "field 'askDoc'");
  }

  /**
   * Nulling the fields drops the row's view references, so the holder no longer points at its
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.docImg = null;
    target.docName = null;
    target.docInfo = null;
    target.docHos = null;
    target.assess = null;
    target.replyMin = null;
    target.halfPrice = null;
    target.noHalfPrice = null;
    target.newUserHalf = null;
    target.rlNewUser = null;
    target.price = null;
    target.askDoc = null;
  }
}
