/*
 * Copies views from an inflated album row into the matching fields of a
 * BabyAlbumNewAdapter.ViewHolder, and clears those fields again. bind looks up each id in the
 * source view, casts it to the field's declared type and stores it on the target. unbind sets the
 * same 26 fields back to null, in the same order, so the holder stops referring to the views. The
 * holder's constructor triggers bind through ButterKnife.bind, so every id listed here must exist
 * in the row layout.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyAlbumNewAdapter$ViewHolder$$ViewBinder<T extends BabyAlbumNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView finds the view by id inside source, and castView converts it
   * to the field's type. The quoted text names the field in the error raised when an id is missing
   * or the view has another type, so one bad id stops the whole holder from being built.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is found.
    View view;
    // Looked up and assigned in the same order as the fields are declared in the holder.
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.line_year, "field 'lineYear'");
    target.lineYear = finder.castView(view, R.id.line_year, "field 'lineYear'");
    view = finder.findRequiredView(source, R.id.line_month, "field 'lineMonth'");
    target.lineMonth = finder.castView(view, R.id.line_month, "field 'lineMonth'");
    view = finder.findRequiredView(source, R.id.rl_line, "field 'rlLine'");
    target.rlLine = finder.castView(view, R.id.rl_line, "field 'rlLine'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    // The id and field keep the spelling "brithRecord", so a rename must change the layout, this
    // line and the holder together.
    view = finder.findRequiredView(source, R.id.brithRecord, "field 'brithRecord'");
    target.brithRecord = finder.castView(view, R.id.brithRecord, "field 'brithRecord'");
    view = finder.findRequiredView(source, R.id.ll_mouth, "field 'llMouth'");
    target.llMouth = finder.castView(view, R.id.ll_mouth, "field 'llMouth'");
    view = finder.findRequiredView(source, R.id.ll_record_date, "field 'llRecordDate'");
    target.llRecordDate = finder.castView(view, R.id.ll_record_date, "field 'llRecordDate'");
    view = finder.findRequiredView(source, R.id.tv_time_line, "field 'tvTimeLine'");
    target.tvTimeLine = finder.castView(view, R.id.tv_time_line, "field 'tvTimeLine'");
    view = finder.findRequiredView(source, R.id.img_tip_big, "field 'imgTipBig'");
    target.imgTipBig = finder.castView(view, R.id.img_tip_big, "field 'imgTipBig'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_height_advice, "field 'tvHeightAdvice'");
    target.tvHeightAdvice = finder.castView(view, R.id.tv_height_advice, "field 'tvHeightAdvice'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tv_weight_advice, "field 'tvWeightAdvice'");
    target.tvWeightAdvice = finder.castView(view, R.id.tv_weight_advice, "field 'tvWeightAdvice'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.iv_zan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    // The cast target comes from the field's declared type, here an EditText, so a different
    // widget under this id fails at bind time.
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    // Resolves to a RecyclerView, which the adapter later gives its own layout manager and comment
    // adapter.
    view = finder.findRequiredView(source, R.id.rlv_comment, "field 'rlvComment'");
    target.rlvComment = finder.castView(view, R.id.rlv_comment, "field 'rlvComment'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
  }

  /**
   * Drops every reference that bind set, so a released holder no longer keeps the views alive
   * through these fields.
   */
  @Override public void unbind(T target) {
    target.tvLine = null;
    target.lineYear = null;
    target.lineMonth = null;
    target.rlLine = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.brithRecord = null;
    target.llMouth = null;
    target.llRecordDate = null;
    target.tvTimeLine = null;
    target.imgTipBig = null;
    target.rlHeader = null;
    target.tvHeight = null;
    target.tvHeightAdvice = null;
    target.tvWeight = null;
    target.tvWeightAdvice = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivZan = null;
    target.tvTime = null;
    target.tvPraise = null;
    target.etComment = null;
    target.rlContent = null;
    target.ivPhoto = null;
    target.rlvComment = null;
    // Last of the 26 fields, matching the last lookup in bind.
    target.rlComment = null;
  }
}
