/*
 * Connects a MyAnsViewHolder to its row layout. bind finds fourteen required views by id in the
 * source and stores each on the matching target field. unbind nulls the same fourteen fields. Ids
 * use underscores while fields use camel case; for example head_img goes to headImg.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class MyAnsViewHolder$$ViewBinder<T extends MyAnsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up the id, failing with the quoted field name when it is absent, then casts
    // the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.reply_num, "field 'replyNum'");
    target.replyNum = finder.castView(view, R.id.reply_num, "field 'replyNum'");
    view = finder.findRequiredView(source, R.id.watch_num, "field 'watchNum'");
    target.watchNum = finder.castView(view, R.id.watch_num, "field 'watchNum'");
    view = finder.findRequiredView(source, R.id.too_ask_num, "field 'tooAskNum'");
    target.tooAskNum = finder.castView(view, R.id.too_ask_num, "field 'tooAskNum'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // bottomView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.reply_time, "field 'replyTime'");
    target.replyTime = finder.castView(view, R.id.reply_time, "field 'replyTime'");
    view = finder.findRequiredView(source, R.id.is_pay, "field 'isPay'");
    target.isPay = finder.castView(view, R.id.is_pay, "field 'isPay'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.iv_gf, "field 'ivGf'");
    target.ivGf = finder.castView(view, R.id.iv_gf, "field 'ivGf'");
  }

  /**
   * Clears all fourteen fields so the holder keeps no reference to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.headImg = null;
    target.tvAnswer = null;
    target.replyNum = null;
    target.watchNum = null;
    target.tooAskNum = null;
    target.llBottom = null;
    target.bottomView = null;
    target.replyTime = null;
    target.isPay = null;
    target.content = null;
    target.llAnswer = null;
    target.tvNickname = null;
    target.ivGf = null;
  }
}
