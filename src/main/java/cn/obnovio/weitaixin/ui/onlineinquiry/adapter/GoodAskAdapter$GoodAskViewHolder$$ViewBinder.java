/*
 * Binds every view field of GoodAskAdapter.GoodAskViewHolder to the view with the matching
 * resource id under the source, and later clears those fields again. bind runs when the holder's
 * constructor calls ButterKnife.bind(this, itemView), with itemView as the source. Each field
 * takes two steps: findRequiredView makes a missing id fail right away instead of leaving a null
 * field, and castView then fits the view to the field's declared type. unbind sets the same 25
 * fields to null, so a field added to the holder needs an entry in both methods.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class GoodAskAdapter$GoodAskViewHolder$$ViewBinder<T extends GoodAskAdapter.GoodAskViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the target field and is only used in the error thrown
   * when the id is absent from the layout or the view cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, and each lookup depends only on its own
    // id, so the pairs can be reordered freely.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.imgs_num, "field 'imgsNum'");
    target.imgsNum = finder.castView(view, R.id.imgs_num, "field 'imgsNum'");
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.reply_num, "field 'replyNum'");
    target.replyNum = finder.castView(view, R.id.reply_num, "field 'replyNum'");
    view = finder.findRequiredView(source, R.id.watch_num, "field 'watchNum'");
    target.watchNum = finder.castView(view, R.id.watch_num, "field 'watchNum'");
    view = finder.findRequiredView(source, R.id.too_ask_num, "field 'tooAskNum'");
    target.tooAskNum = finder.castView(view, R.id.too_ask_num, "field 'tooAskNum'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ans_head, "field 'ansHead'");
    target.ansHead = finder.castView(view, R.id.ans_head, "field 'ansHead'");
    view = finder.findRequiredView(source, R.id.ans_name, "field 'ansName'");
    target.ansName = finder.castView(view, R.id.ans_name, "field 'ansName'");
    view = finder.findRequiredView(source, R.id.doc_level, "field 'docLevel'");
    target.docLevel = finder.castView(view, R.id.doc_level, "field 'docLevel'");
    view = finder.findRequiredView(source, R.id.doc_hos, "field 'docHos'");
    target.docHos = finder.castView(view, R.id.doc_hos, "field 'docHos'");
    view = finder.findRequiredView(source, R.id.ll_best, "field 'llBest'");
    target.llBest = finder.castView(view, R.id.ll_best, "field 'llBest'");
    view = finder.findRequiredView(source, R.id.iv_gf, "field 'ivGf'");
    target.ivGf = finder.castView(view, R.id.iv_gf, "field 'ivGf'");
    view = finder.findRequiredView(source, R.id.ll_answer_info, "field 'llAnswerInfo'");
    target.llAnswerInfo = finder.castView(view, R.id.ll_answer_info, "field 'llAnswerInfo'");
    view = finder.findRequiredView(source, R.id.ans_content, "field 'ansContent'");
    target.ansContent = finder.castView(view, R.id.ans_content, "field 'ansContent'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    // voice is a custom VoiceView; castView assigns it to the field of that type, so the
    // item_good_ask layout must declare that widget class for this id.
    view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
    target.voice = finder.castView(view, R.id.voice, "field 'voice'");
    view = finder.findRequiredView(source, R.id.weiguan_num, "field 'weiguanNum'");
    target.weiguanNum = finder.castView(view, R.id.weiguan_num, "field 'weiguanNum'");
    view = finder.findRequiredView(source, R.id.rl_buy, "field 'rlBuy'");
    target.rlBuy = finder.castView(view, R.id.rl_buy, "field 'rlBuy'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.hide_show, "field 'hideShow'");
    target.hideShow = finder.castView(view, R.id.hide_show, "field 'hideShow'");
  }

  /**
   * Clears the holder's references to the views; it touches exactly the fields bound above, in the
   * same order, and reads nothing from the views.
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
    target.hideShow = null;
  }
}
