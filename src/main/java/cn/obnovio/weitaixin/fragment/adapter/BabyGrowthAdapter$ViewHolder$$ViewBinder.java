/*
 * Wires an item view into a growth-record row holder by looking up each child view by its resource
 * id and storing it in the holder's matching field, then clearing those fields on unbind.
 * ButterKnife.bind, called from the holder's constructor, runs bind once per inflated item view,
 * so every later access to a holder field assumes this lookup already succeeded. The unbind method
 * sets to null every field that bind fills, leaving the holder free of view references.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

/**
 * Typed on the holder class so the same binder serves any subclass of it; the fields it writes are
 * package-private, which is why this binder sits in the adapter's package.
 */
public class BabyGrowthAdapter$ViewHolder$$ViewBinder<T extends BabyGrowthAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each found view is only held long enough to be
        // cast into its field.
        View view;
        // The quoted description is only used to name the field in the error raised when the id is
        // missing or the view has the wrong class.
        view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
        // The cast target comes from the field's declared type, so the view at this id must be a
        // RelativeLayout or the bind fails here.
        target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
        view = finder.findRequiredView(source, R.id.rlv_comment, "field 'rlvComment'");
        target.rlvComment = finder.castView(view, R.id.rlv_comment, "field 'rlvComment'");
        view = finder.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
        target.vBottom = finder.castView(view, R.id.v_bottom, "field 'vBottom'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
        target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
        view = finder.findRequiredView(source, R.id.line_bottom_month, "field 'lineBottomMonth'");
        target.lineBottomMonth = finder.castView(view, R.id.line_bottom_month, "field 'lineBottomMonth'");
        view = finder.findRequiredView(source, R.id.line_bottom_year, "field 'lineBottomYear'");
        target.lineBottomYear = finder.castView(view, R.id.line_bottom_year, "field 'lineBottomYear'");
        view = finder.findRequiredView(source, R.id.line_top_month, "field 'lineTopMonth'");
        target.lineTopMonth = finder.castView(view, R.id.line_top_month, "field 'lineTopMonth'");
        view = finder.findRequiredView(source, R.id.line_top_year, "field 'lineTopYear'");
        target.lineTopYear = finder.castView(view, R.id.line_top_year, "field 'lineTopYear'");
        view = finder.findRequiredView(source, R.id.line_year, "field 'lineYear'");
        target.lineYear = finder.castView(view, R.id.line_year, "field 'lineYear'");
        view = finder.findRequiredView(source, R.id.line_month, "field 'lineMonth'");
        target.lineMonth = finder.castView(view, R.id.line_month, "field 'lineMonth'");
        view = finder.findRequiredView(source, R.id.line_center, "field 'lineCenter'");
        target.lineCenter = finder.castView(view, R.id.line_center, "field 'lineCenter'");
        view = finder.findRequiredView(source, R.id.rl_line, "field 'rlLine'");
        target.rlLine = finder.castView(view, R.id.rl_line, "field 'rlLine'");
        // Year and month labels are filled on every bind of the row.
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
        target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
        target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
        view = finder.findRequiredView(source, R.id.brithRecord, "field 'brithRecord'");
        target.brithRecord = finder.castView(view, R.id.brithRecord, "field 'brithRecord'");
        view = finder.findRequiredView(source, R.id.ll_mouth, "field 'llMouth'");
        target.llMouth = finder.castView(view, R.id.ll_mouth, "field 'llMouth'");
        view = finder.findRequiredView(source, R.id.ll_record_date, "field 'llRecordDate'");
        target.llRecordDate = finder.castView(view, R.id.ll_record_date, "field 'llRecordDate'");
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
        view = finder.findRequiredView(source, R.id.img_tip_big, "field 'imgTipBig'");
        target.imgTipBig = finder.castView(view, R.id.img_tip_big, "field 'imgTipBig'");
        view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
        target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
        view = finder.findRequiredView(source, R.id.line_center_content, "field 'lineCenterContent'");
        target.lineCenterContent = finder.castView(view, R.id.line_center_content, "field 'lineCenterContent'");
        view = finder.findRequiredView(source, R.id.rl_content_line, "field 'rlContentLine'");
        target.rlContentLine = finder.castView(view, R.id.rl_content_line, "field 'rlContentLine'");
        view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
        target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
        view = finder.findRequiredView(source, R.id.tv_height_advice, "field 'tvHeightAdvice'");
        target.tvHeightAdvice = finder.castView(view, R.id.tv_height_advice, "field 'tvHeightAdvice'");
        view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
        target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
        view = finder.findRequiredView(source, R.id.tv_weight_advice, "field 'tvWeightAdvice'");
        target.tvWeightAdvice = finder.castView(view, R.id.tv_weight_advice, "field 'tvWeightAdvice'");
        // This id must resolve to the custom image grid widget, since the field is typed to it and
        // the adapter calls grid-specific setters on it.
        view = finder.findRequiredView(source, R.id.nine_grid, "field 'nineGrid'");
        target.nineGrid = finder.castView(view, R.id.nine_grid, "field 'nineGrid'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
        target.ivZan = finder.castView(view, R.id.iv_zan, "field 'ivZan'");
        // The comment box must be an EditText; the adapter relies on its editor action and hint.
        view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
        target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
        view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
        // These three containers are hidden together for banner rows and shown together otherwise,
        // so all three must exist in the layout.
        view = finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
        target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
        view = finder.findRequiredView(source, R.id.rl2, "field 'rl2'");
        target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'");
        view = finder.findRequiredView(source, R.id.rl3, "field 'rl3'");
        target.rl3 = finder.castView(view, R.id.rl3, "field 'rl3'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind assigned them, one assignment per bound field.
        target.rlComment = null;
        target.rlvComment = null;
        target.vBottom = null;
        target.tvTime = null;
        target.tvPraise = null;
        target.lineBottomMonth = null;
        target.lineBottomYear = null;
        target.lineTopMonth = null;
        target.lineTopYear = null;
        target.lineYear = null;
        target.lineMonth = null;
        target.lineCenter = null;
        target.rlLine = null;
        target.tvYear = null;
        target.tvMonth = null;
        target.brithRecord = null;
        target.llMouth = null;
        target.llRecordDate = null;
        target.tvLine = null;
        target.imgTipBig = null;
        target.rlHeader = null;
        target.lineCenterContent = null;
        target.rlContentLine = null;
        target.tvHeight = null;
        target.tvHeightAdvice = null;
        target.tvWeight = null;
        target.tvWeightAdvice = null;
        target.nineGrid = null;
        target.tvContent = null;
        target.ivZan = null;
        target.etComment = null;
        target.rlContent = null;
        target.rl1 = null;
        target.rl2 = null;
        target.rl3 = null;
    }
}
