/*
 * Connects each view field of the family-intimacy row holder to its view inside the row, and
 * clears them again. bind looks up every id under source with findRequiredView, which fails with
 * the quoted field name in its message when the id is absent from the layout. castView then checks
 * that the found view has the field's type. unbind nulls the same eight fields so the holder stops
 * referencing the row's views. The ids and fields here must match the @Bind annotations in
 * BabyFamilyIntimacyAdapter's holder, or binding fails at runtime.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class BabyFamilyIntimacyAdapter$BabyFamilyIntimacyViewHolder$$ViewBinder<T extends BabyFamilyIntimacyAdapter.BabyFamilyIntimacyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from ButterKnife.bind(this, itemView) in the holder constructor, with itemView as
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivIntimacyHeader = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_intimacy_header, "field 'ivIntimacyHeader'"), R.id.iv_intimacy_header, "field 'ivIntimacyHeader'");
    target.tvIntimacyName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_intimacy_name, "field 'tvIntimacyName'"), R.id.tv_intimacy_name, "field 'tvIntimacyName'");
    target.tvIntimacy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_intimacy, "field 'tvIntimacy'"), R.id.tv_intimacy, "field 'tvIntimacy'");
    target.tvIntimacySend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_intimacy_send, "field 'tvIntimacySend'"), R.id.tv_intimacy_send, "field 'tvIntimacySend'");
    target.tvIntimacyComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_intimacy_comment, "field 'tvIntimacyComment'"), R.id.tv_intimacy_comment, "field 'tvIntimacyComment'");
    target.tvIntimacyZan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_intimacy_zan, "field 'tvIntimacyZan'"), R.id.tv_intimacy_zan, "field 'tvIntimacyZan'");
    target.tvIntimacyVisit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_intimacy_visit, "field 'tvIntimacyVisit'"), R.id.tv_intimacy_visit, "field 'tvIntimacyVisit'");
    // vLine is declared as a plain View, so no castView step is needed.
    target.vLine = (View) finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  /**
   * Called by ButterKnife's unbind.
   */
  @Override public void unbind(T target) {
    target.ivIntimacyHeader = null;
    target.tvIntimacyName = null;
    target.tvIntimacy = null;
    target.tvIntimacySend = null;
    target.tvIntimacyComment = null;
    target.tvIntimacyZan = null;
    target.tvIntimacyVisit = null;
    target.vLine = null;
  }
}
