/*
 * Attaches the thirteen views of a DevWdViewHolder to its fields. bind finds each required id in
 * the source, failing with the quoted field name if it is missing, and casts it to the field's
 * type. unbind resets all thirteen fields to null.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class DevWdViewHolder$$ViewBinder<T extends DevWdViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // topView is declared as a plain View, so it is assigned without a cast; every other field in
    // this method goes through castView.
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.ans_head, "field 'ansHead'");
    target.ansHead = finder.castView(view, R.id.ans_head, "field 'ansHead'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
    target.voice = finder.castView(view, R.id.voice, "field 'voice'");
    view = finder.findRequiredView(source, R.id.weiguan_num, "field 'weiguanNum'");
    target.weiguanNum = finder.castView(view, R.id.weiguan_num, "field 'weiguanNum'");
    // castView returns the declared field type, so ll_answer_info must be a LinearLayout in the
    // layout and bottom_view a RelativeLayout; a mismatch fails at bind time, not later at use.
    view = finder.findRequiredView(source, R.id.ll_answer_info, "field 'llAnswerInfo'");
    target.llAnswerInfo = finder.castView(view, R.id.ll_answer_info, "field 'llAnswerInfo'");
    view = finder.findRequiredView(source, R.id.ans_name, "field 'ansName'");
    target.ansName = finder.castView(view, R.id.ans_name, "field 'ansName'");
    view = finder.findRequiredView(source, R.id.doc_level, "field 'docLevel'");
    target.docLevel = finder.castView(view, R.id.doc_level, "field 'docLevel'");
    view = finder.findRequiredView(source, R.id.doc_hos, "field 'docHos'");
    target.docHos = finder.castView(view, R.id.doc_hos, "field 'docHos'");
    view = finder.findRequiredView(source, R.id.ans_num, "field 'ansNum'");
    target.ansNum = finder.castView(view, R.id.ans_num, "field 'ansNum'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.bottom_view, "field 'bottomView'");
  }

  /**
   * Nulling each field drops the holder's references to its item views, so they are no longer
   * reachable through the holder after unbind.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.title = null;
    target.tvAnswer = null;
    target.ansHead = null;
    target.tvBuy = null;
    target.voice = null;
    target.weiguanNum = null;
    target.llAnswerInfo = null;
    target.ansName = null;
    target.docLevel = null;
    target.docHos = null;
    target.ansNum = null;
    target.bottomView = null;
  }
}
