/*
 * Attaches each view of the answer-card row to its field on the holder, and later clears those
 * fields. bind looks up every view by its resource id in source, casts it to the field's widget
 * type and assigns it. unbind sets the same fields back to null, so the holder has to be bound
 * again before its views are read. The quoted string passed with each lookup names the field, and
 * the finder uses it in its error messages.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;
import cn.obnovio.weitaixin.widget.VoiceView;

public class IndexAdapter$IndexViewHolder3$$ViewBinder<T extends IndexAdapter.IndexViewHolder3> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails if the id is absent, so a layout missing any of these views breaks
     * bind instead of leaving a null field. castView also fails, naming the field, when the view
     * found is not of the field's widget class. For this holder, source is its itemView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
        target.img1 = (RoundConerImageView) finder.castView(view, R.id.img1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
        target.img2 = (RoundConerImageView) finder.castView(view, R.id.img2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
        target.img3 = (RoundConerImageView) finder.castView(view, R.id.img3, "field 'img3'");
        view = finder.findRequiredView(source, R.id.imgs_num, "field 'imgsNum'");
        target.imgsNum = (TextView) finder.castView(view, R.id.imgs_num, "field 'imgsNum'");
        view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
        target.llImgs = (LinearLayout) finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.reply_num, "field 'replyNum'");
        target.replyNum = (TextView) finder.castView(view, R.id.reply_num, "field 'replyNum'");
        view = finder.findRequiredView(source, R.id.watch_num, "field 'watchNum'");
        target.watchNum = (TextView) finder.castView(view, R.id.watch_num, "field 'watchNum'");
        view = finder.findRequiredView(source, R.id.too_ask_num, "field 'tooAskNum'");
        target.tooAskNum = (TextView) finder.castView(view, R.id.too_ask_num, "field 'tooAskNum'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.ans_head, "field 'ansHead'");
        target.ansHead = (CircleImageView) finder.castView(view, R.id.ans_head, "field 'ansHead'");
        view = finder.findRequiredView(source, R.id.ans_name, "field 'ansName'");
        target.ansName = (TextView) finder.castView(view, R.id.ans_name, "field 'ansName'");
        view = finder.findRequiredView(source, R.id.doc_level, "field 'docLevel'");
        target.docLevel = (TextView) finder.castView(view, R.id.doc_level, "field 'docLevel'");
        view = finder.findRequiredView(source, R.id.doc_hos, "field 'docHos'");
        target.docHos = (TextView) finder.castView(view, R.id.doc_hos, "field 'docHos'");
        view = finder.findRequiredView(source, R.id.ll_best, "field 'llBest'");
        target.llBest = (LinearLayout) finder.castView(view, R.id.ll_best, "field 'llBest'");
        view = finder.findRequiredView(source, R.id.iv_gf, "field 'ivGf'");
        target.ivGf = (ImageView) finder.castView(view, R.id.iv_gf, "field 'ivGf'");
        view = finder.findRequiredView(source, R.id.ll_answer_info, "field 'llAnswerInfo'");
        target.llAnswerInfo = (LinearLayout) finder.castView(view, R.id.ll_answer_info, "field 'llAnswerInfo'");
        view = finder.findRequiredView(source, R.id.ans_content, "field 'ansContent'");
        target.ansContent = (TextView) finder.castView(view, R.id.ans_content, "field 'ansContent'");
        view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
        target.tvBuy = (TextView) finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
        view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
        target.voice = (VoiceView) finder.castView(view, R.id.voice, "field 'voice'");
        view = finder.findRequiredView(source, R.id.weiguan_num, "field 'weiguanNum'");
        target.weiguanNum = (TextView) finder.castView(view, R.id.weiguan_num, "field 'weiguanNum'");
        view = finder.findRequiredView(source, R.id.rl_buy, "field 'rlBuy'");
        target.rlBuy = (RelativeLayout) finder.castView(view, R.id.rl_buy, "field 'rlBuy'");
        view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
        target.llAnswer = (FrameLayout) finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
        view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        // bottomLine is declared as a plain View, so the found view is assigned without a cast.
        target.bottomLine = view;
        view = finder.findRequiredView(source, R.id.hide_show, "field 'hideShow'");
        target.hideShow = (ImageView) finder.castView(view, R.id.hide_show, "field 'hideShow'");
        view = finder.findRequiredView(source, R.id.is_pay, "field 'isPay'");
        target.isPay = (ImageView) finder.castView(view, R.id.is_pay, "field 'isPay'");
    }

    /**
     * Clears exactly the fields bind assigned, which drops the holder's references to the row's
     * views. A field added to the holder needs a matching line in both bind and unbind, or it is
     * left unset or kept after unbind.
     */
    @Override public void unbind(T target) {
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
        target.bottomLine = null;
        target.hideShow = null;
        target.isPay = null;
    }
}
