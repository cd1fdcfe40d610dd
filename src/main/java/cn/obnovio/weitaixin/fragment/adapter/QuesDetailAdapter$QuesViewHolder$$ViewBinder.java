/*
 * Connects the views of a QuesDetailAdapter.QuesViewHolder to its fields and disconnects them
 * again, through ButterKnife's ViewBinder contract. bind looks each id up under the source with
 * the Finder, casts the result and stores it in the holder field of the same name. unbind resets
 * the same 27 fields to null. ButterKnife.bind(this, itemView) in the holder's constructor finds
 * this class by its name and calls bind, so the fields are set before setData first reads them.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

/**
 * The type bound limits this binder to QuesViewHolder or a subclass, and each target field must
 * stay non-private and keep a type compatible with the cast used for it.
 */
public class QuesDetailAdapter$QuesViewHolder$$ViewBinder<T extends QuesDetailAdapter.QuesViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws if the item_reply layout lacks the id, and its message names the
        // field from the last argument. castView throws if the view's class does not match, for
        // example if head_img is not a CircleImageView.
        target.headImg = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.head_img, "field 'headImg'"), R.id.head_img, "field 'headImg'");
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        target.agreeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.agree_num, "field 'agreeNum'"), R.id.agree_num, "field 'agreeNum'");
        target.agreeType = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.agree_type, "field 'agreeType'"), R.id.agree_type, "field 'agreeType'");
        target.setBest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.set_best, "field 'setBest'"), R.id.set_best, "field 'setBest'");
        target.content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.img1 = (RoundConerImageView) finder.castView((View) finder.findRequiredView(source, R.id.img1, "field 'img1'"), R.id.img1, "field 'img1'");
        target.img2 = (RoundConerImageView) finder.castView((View) finder.findRequiredView(source, R.id.img2, "field 'img2'"), R.id.img2, "field 'img2'");
        target.img3 = (RoundConerImageView) finder.castView((View) finder.findRequiredView(source, R.id.img3, "field 'img3'"), R.id.img3, "field 'img3'");
        target.imgsNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.imgs_num, "field 'imgsNum'"), R.id.imgs_num, "field 'imgsNum'");
        target.llImgs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'"), R.id.ll_imgs, "field 'llImgs'");
        target.mineHeader = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.mine_header, "field 'mineHeader'"), R.id.mine_header, "field 'mineHeader'");
        target.bestImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.best_img, "field 'bestImg'"), R.id.best_img, "field 'bestImg'");
        target.commonNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_num, "field 'commonNum'"), R.id.common_num, "field 'commonNum'");
        target.firCom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fir_com, "field 'firCom'"), R.id.fir_com, "field 'firCom'");
        target.secCom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sec_com, "field 'secCom'"), R.id.sec_com, "field 'secCom'");
        target.llAgree = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_agree, "field 'llAgree'"), R.id.ll_agree, "field 'llAgree'");
        target.llSetBest = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_setBest, "field 'llSetBest'"), R.id.ll_setBest, "field 'llSetBest'");
        // etReply must be an EditText in the layout, because setData attaches an editor-action
        // listener to it and reads its text.
        target.etReply = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_reply, "field 'etReply'"), R.id.et_reply, "field 'etReply'");
        target.llCommentOne = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_comment_one, "field 'llCommentOne'"), R.id.ll_comment_one, "field 'llCommentOne'");
        target.imgGf = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_gf, "field 'imgGf'"), R.id.img_gf, "field 'imgGf'");
        target.llGuanli = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_guanli, "field 'llGuanli'"), R.id.ll_guanli, "field 'llGuanli'");
        // line is stored as a plain View, so no castView step is needed; any widget class with
        // this id satisfies the binding.
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.hideShow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hide_show, "field 'hideShow'"), R.id.hide_show, "field 'hideShow'");
        target.seeAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.see_all, "field 'seeAll'"), R.id.see_all, "field 'seeAll'");
        // laMoreAnswer is required on every row, although setData shows it on at most one row.
        target.laMoreAnswer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.la_more_answer, "field 'laMoreAnswer'"), R.id.la_more_answer, "field 'laMoreAnswer'");
    }

    /**
     * Nulls every field assigned in bind so the holder no longer references the views. A field
     * added to bind without a null assignment here would keep its view referenced after unbind.
     */
    @Override
    public void unbind(T target) {
        target.headImg = null;
        target.name = null;
        target.time = null;
        target.agreeNum = null;
        target.agreeType = null;
        target.setBest = null;
        target.content = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.imgsNum = null;
        target.llImgs = null;
        target.mineHeader = null;
        target.bestImg = null;
        target.commonNum = null;
        target.firCom = null;
        target.secCom = null;
        target.llAgree = null;
        target.llSetBest = null;
        target.etReply = null;
        target.llCommentOne = null;
        target.imgGf = null;
        target.llGuanli = null;
        target.line = null;
        target.hideShow = null;
        target.seeAll = null;
        target.laMoreAnswer = null;
    }
}
