/*
 * Connects the views of a QuesDetailAdapter.QuesReCommendViewHolder to its fields and disconnects
 * them again, through ButterKnife's ViewBinder contract. bind looks up each id under the given
 * source with the Finder, checks the view's type and stores it in the matching holder field.
 * unbind sets the same 27 fields back to null. ButterKnife.bind(this, itemView) in the holder's
 * constructor finds this class by its name and calls bind, so every field is filled before the
 * holder's setData first reads it.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;
import cn.obnovio.weitaixin.widget.VoiceView;

/**
 * The type bound ties this binder to the holder class or a subclass, so each field written below
 * must keep a matching, non-private field of the same or a wider type in QuesReCommendViewHolder.
 */
public class QuesDetailAdapter$QuesReCommendViewHolder$$ViewBinder<T extends QuesDetailAdapter.QuesReCommendViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object whose view tree is searched; for this holder it is itemView, the root
     * inflated from item_good_answer.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the layout has no view with the id, and its message names
        // the field given as the last argument; castView throws the same way when the found view
        // is not of the cast type. Renaming an id in the layout or changing a widget's class
        // therefore breaks binding at this point.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        // All three thumbnails are cast to RoundConerImageView, so the layout must declare img1,
        // img2 and img3 with that widget class.
        target.img1 = (RoundConerImageView) finder.castView((View) finder.findRequiredView(source, R.id.img1, "field 'img1'"), R.id.img1, "field 'img1'");
        target.img2 = (RoundConerImageView) finder.castView((View) finder.findRequiredView(source, R.id.img2, "field 'img2'"), R.id.img2, "field 'img2'");
        target.img3 = (RoundConerImageView) finder.castView((View) finder.findRequiredView(source, R.id.img3, "field 'img3'"), R.id.img3, "field 'img3'");
        target.imgsNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.imgs_num, "field 'imgsNum'"), R.id.imgs_num, "field 'imgsNum'");
        target.llImgs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'"), R.id.ll_imgs, "field 'llImgs'");
        target.content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.replyNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reply_num, "field 'replyNum'"), R.id.reply_num, "field 'replyNum'");
        target.watchNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.watch_num, "field 'watchNum'"), R.id.watch_num, "field 'watchNum'");
        target.tooAskNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.too_ask_num, "field 'tooAskNum'"), R.id.too_ask_num, "field 'tooAskNum'");
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        target.ansHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.ans_head, "field 'ansHead'"), R.id.ans_head, "field 'ansHead'");
        target.ansName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ans_name, "field 'ansName'"), R.id.ans_name, "field 'ansName'");
        target.docLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doc_level, "field 'docLevel'"), R.id.doc_level, "field 'docLevel'");
        target.docHos = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doc_hos, "field 'docHos'"), R.id.doc_hos, "field 'docHos'");
        target.llBest = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_best, "field 'llBest'"), R.id.ll_best, "field 'llBest'");
        target.ivGf = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_gf, "field 'ivGf'"), R.id.iv_gf, "field 'ivGf'");
        target.llAnswerInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_answer_info, "field 'llAnswerInfo'"), R.id.ll_answer_info, "field 'llAnswerInfo'");
        target.ansContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ans_content, "field 'ansContent'"), R.id.ans_content, "field 'ansContent'");
        target.tvBuy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'"), R.id.tv_buy, "field 'tvBuy'");
        target.voice = (VoiceView) finder.castView((View) finder.findRequiredView(source, R.id.voice, "field 'voice'"), R.id.voice, "field 'voice'");
        target.weiguanNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.weiguan_num, "field 'weiguanNum'"), R.id.weiguan_num, "field 'weiguanNum'");
        target.rlBuy = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_buy, "field 'rlBuy'"), R.id.rl_buy, "field 'rlBuy'");
        target.llAnswer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'"), R.id.ll_answer, "field 'llAnswer'");
        target.hideShow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hide_show, "field 'hideShow'"), R.id.hide_show, "field 'hideShow'");
        // tvTop is required like the rest, even though setData shows it on only one row; hiding a
        // view at runtime does not take it out of the layout.
        target.tvTop = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'"), R.id.tv_top, "field 'tvTop'");
        target.isPay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.is_pay, "field 'isPay'"), R.id.is_pay, "field 'isPay'");
    }

    /**
     * Clears every field that bind set, leaving the holder with no references to the views. Any
     * field added to bind needs a matching null assignment here.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.imgsNum = null;
        target.llImgs = null;
        target.content = null;
        target.replyNum = null;
        target.watchNum = null;
        target.tooAskNum = null;
        target.llBottom = null;
        target.ansHead = null;
        target.ansName = null;
        target.docLevel = null;
        target.docHos = null;
        target.llBest = null;
        target.ivGf = null;
        target.llAnswerInfo = null;
        target.ansContent = null;
        target.tvBuy = null;
        target.voice = null;
        target.weiguanNum = null;
        target.rlBuy = null;
        target.llAnswer = null;
        target.hideShow = null;
        target.tvTop = null;
        target.isPay = null;
    }
}
