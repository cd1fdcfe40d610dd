/*
 * Fills the fields of the question-detail HeadView from the views beneath source. Each id is
 * required, so a header layout that lacks any one of them makes bind throw. Each found view is
 * cast to the declared type of its field. Unlike the activity binder, it attaches no click
 * listeners, so the HeadView has to wire any interaction itself. unbind is the exact mirror of
 * bind and nulls each field it set.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.VoiceView;
import cn.obnovio.weitaixin.widget.swiperefresh.HorEasyRecyclerView;

public class QuesDetailActivity$HeadView$$ViewBinder<T extends QuesDetailActivity.HeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever root the caller hands in, and every id below is looked up beneath it rather
   * than in the whole window. This lets the header bind correctly even when its layout is inflated
   * apart from the activity's content view.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The imgAskType, tvTooAsk and llTooAsk group is bound first. Like every other view here, each
    // is fetched and then cast, and the cast fails if the layout's widget class does not match the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.img_ask_type, "field 'imgAskType'");
    target.imgAskType = finder.castView(view, R.id.img_ask_type, "field 'imgAskType'");
    view = finder.findRequiredView(source, R.id.tv_too_ask, "field 'tvTooAsk'");
    target.tvTooAsk = finder.castView(view, R.id.tv_too_ask, "field 'tvTooAsk'");
    view = finder.findRequiredView(source, R.id.ll_too_ask, "field 'llTooAsk'");
    target.llTooAsk = finder.castView(view, R.id.ll_too_ask, "field 'llTooAsk'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.see_all, "field 'seeAll'");
    target.seeAll = finder.castView(view, R.id.see_all, "field 'seeAll'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    // listImgs is cast to the field's declared list widget type. A plain RecyclerView or another
    // class under this id would throw at bind time instead of failing later in use.
    view = finder.findRequiredView(source, R.id.list_imgs, "field 'listImgs'");
    target.listImgs = finder.castView(view, R.id.list_imgs, "field 'listImgs'");
    view = finder.findRequiredView(source, R.id.rl_imgs, "field 'rlImgs'");
    target.rlImgs = finder.castView(view, R.id.rl_imgs, "field 'rlImgs'");
    view = finder.findRequiredView(source, R.id.tv_ask_name, "field 'tvAskName'");
    target.tvAskName = finder.castView(view, R.id.tv_ask_name, "field 'tvAskName'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_reply_num, "field 'tvReplyNum'");
    target.tvReplyNum = finder.castView(view, R.id.tv_reply_num, "field 'tvReplyNum'");
    // The doc* fields and replyTime form the reply block that sits inside the header. They are
    // bound like the rest, with no listeners attached.
    view = finder.findRequiredView(source, R.id.doc_head, "field 'docHead'");
    target.docHead = finder.castView(view, R.id.doc_head, "field 'docHead'");
    view = finder.findRequiredView(source, R.id.doc_name, "field 'docName'");
    target.docName = finder.castView(view, R.id.doc_name, "field 'docName'");
    view = finder.findRequiredView(source, R.id.doc_level, "field 'docLevel'");
    target.docLevel = finder.castView(view, R.id.doc_level, "field 'docLevel'");
    view = finder.findRequiredView(source, R.id.doc_hos, "field 'docHos'");
    target.docHos = finder.castView(view, R.id.doc_hos, "field 'docHos'");
    view = finder.findRequiredView(source, R.id.reply_time, "field 'replyTime'");
    target.replyTime = finder.castView(view, R.id.reply_time, "field 'replyTime'");
    view = finder.findRequiredView(source, R.id.iv_ask_doc, "field 'ivAskDoc'");
    target.ivAskDoc = finder.castView(view, R.id.iv_ask_doc, "field 'ivAskDoc'");
    view = finder.findRequiredView(source, R.id.ans_content, "field 'ansContent'");
    target.ansContent = finder.castView(view, R.id.ans_content, "field 'ansContent'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    // voice is cast to the field's declared widget type. Any playback behaviour comes from that
    // widget class and the HeadView, not from this binder.
    view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
    target.voice = finder.castView(view, R.id.voice, "field 'voice'");
    view = finder.findRequiredView(source, R.id.weiguan_num, "field 'weiguanNum'");
    target.weiguanNum = finder.castView(view, R.id.weiguan_num, "field 'weiguanNum'");
    view = finder.findRequiredView(source, R.id.rl_buy, "field 'rlBuy'");
    target.rlBuy = finder.castView(view, R.id.rl_buy, "field 'rlBuy'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.ll_doc_reply, "field 'llDocReply'");
    target.llDocReply = finder.castView(view, R.id.ll_doc_reply, "field 'llDocReply'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    // hideShow, icAskHeader, tvMore, laGuide and laEmpty are bound unconditionally. If the header
    // toggles their visibility, every one of them must still exist in the layout or bind throws
    // before the toggling code can run.
    view = finder.findRequiredView(source, R.id.hide_show, "field 'hideShow'");
    target.hideShow = finder.castView(view, R.id.hide_show, "field 'hideShow'");
    view = finder.findRequiredView(source, R.id.ic_ask_header, "field 'icAskHeader'");
    target.icAskHeader = finder.castView(view, R.id.ic_ask_header, "field 'icAskHeader'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.la_guide, "field 'laGuide'");
    target.laGuide = finder.castView(view, R.id.la_guide, "field 'laGuide'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.tv_look, "field 'tvLook'");
    target.tvLook = finder.castView(view, R.id.tv_look, "field 'tvLook'");
    view = finder.findRequiredView(source, R.id.la_empty, "field 'laEmpty'");
    target.laEmpty = finder.castView(view, R.id.la_empty, "field 'laEmpty'");
    // The asker, invite and count views come last. Their order matters only for which description
    // shows up in the exception when an earlier id is missing.
    view = finder.findRequiredView(source, R.id.tv_ask_person, "field 'tvAskPerson'");
    target.tvAskPerson = finder.castView(view, R.id.tv_ask_person, "field 'tvAskPerson'");
    view = finder.findRequiredView(source, R.id.tv_invite_ask, "field 'tvInviteAsk'");
    target.tvInviteAsk = finder.castView(view, R.id.tv_invite_ask, "field 'tvInviteAsk'");
    view = finder.findRequiredView(source, R.id.tv_will_num, "field 'tvWillNum'");
    target.tvWillNum = finder.castView(view, R.id.tv_will_num, "field 'tvWillNum'");
    view = finder.findRequiredView(source, R.id.tv_ask_doc_num, "field 'tvAskDocNum'");
    target.tvAskDocNum = finder.castView(view, R.id.tv_ask_doc_num, "field 'tvAskDocNum'");
    view = finder.findRequiredView(source, R.id.ll_num, "field 'llNum'");
    target.llNum = finder.castView(view, R.id.ll_num, "field 'llNum'");
    // isPay is the last lookup, so the header is fully bound only after this line succeeds. An
    // exception at any earlier step leaves the later fields null.
    view = finder.findRequiredView(source, R.id.is_pay, "field 'isPay'");
    target.isPay = finder.castView(view, R.id.is_pay, "field 'isPay'");
  }

  /**
   * Nulls every field bound above, in the same order, so a HeadView that outlives its layout does
   * not keep the views, and their context, reachable.
   */
  @Override public void unbind(T target) {
    target.imgAskType = null;
    target.tvTooAsk = null;
    target.llTooAsk = null;
    target.title = null;
    target.content = null;
    target.seeAll = null;
    target.rlContent = null;
    target.listImgs = null;
    target.rlImgs = null;
    target.tvAskName = null;
    target.llBottom = null;
    target.tvReplyNum = null;
    target.docHead = null;
    target.docName = null;
    target.docLevel = null;
    target.docHos = null;
    target.replyTime = null;
    target.ivAskDoc = null;
    target.ansContent = null;
    target.tvBuy = null;
    target.voice = null;
    target.weiguanNum = null;
    target.rlBuy = null;
    target.llAnswer = null;
    target.llDocReply = null;
    target.llReply = null;
    target.hideShow = null;
    target.icAskHeader = null;
    target.tvMore = null;
    target.laGuide = null;
    target.tvAnswer = null;
    target.tvLook = null;
    target.laEmpty = null;
    target.tvAskPerson = null;
    target.tvInviteAsk = null;
    target.tvWillNum = null;
    target.tvAskDocNum = null;
    target.llNum = null;
    target.isPay = null;
  }
}
