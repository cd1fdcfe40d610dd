/*
 * Binds and unbinds the view fields of TieZiPinLunAdapter's comment row holder. bind looks up each
 * required view by resource id inside the source view and casts it into the matching field of the
 * target. unbind sets the same twenty fields back to null, so bind has to run before the holder
 * reads any of them.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

/**
 * The type bound lets this binder fill a MyTieZiPLViewHolder or any subclass of it, and it writes
 * the holder's fields directly, so those fields must stay visible from this package.
 */
public class TieZiPinLunAdapter$MyTieZiPLViewHolder$$ViewBinder<T extends TieZiPinLunAdapter.MyTieZiPLViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. The view is first found by id in source, which fails with an error
   * naming the field if the layout has no such id. It is then cast to the field's declared type,
   * which fails the same way on a type mismatch. The local view is reused for every pair, and the
   * fields are filled in declaration order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Here source is the row's itemView, as passed by ButterKnife.bind(this, itemView) in the
    // holder's constructor, so every id below must exist in item_quanzi_pinlun.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.yunqi_layout, "field 'yunqiLayout'");
    target.yunqiLayout = finder.castView(view, R.id.yunqi_layout, "field 'yunqiLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_louzhu_tag, "field 'ivLouzhuTag'");
    target.ivLouzhuTag = finder.castView(view, R.id.iv_louzhu_tag, "field 'ivLouzhuTag'");
    view = finder.findRequiredView(source, R.id.rl_shafa_tag, "field 'rlShafaTag'");
    target.rlShafaTag = finder.castView(view, R.id.rl_shafa_tag, "field 'rlShafaTag'");
    view = finder.findRequiredView(source, R.id.rl_fillview, "field 'rlFillview'");
    target.rlFillview = finder.castView(view, R.id.rl_fillview, "field 'rlFillview'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_pinglun1, "field 'tvPinglun1'");
    target.tvPinglun1 = finder.castView(view, R.id.tv_pinglun1, "field 'tvPinglun1'");
    view = finder.findRequiredView(source, R.id.tv_pinglun2, "field 'tvPinglun2'");
    target.tvPinglun2 = finder.castView(view, R.id.tv_pinglun2, "field 'tvPinglun2'");
    view = finder.findRequiredView(source, R.id.tv_chakan_morereply, "field 'tvChakanMorereply'");
    target.tvChakanMorereply = finder.castView(view, R.id.tv_chakan_morereply, "field 'tvChakanMorereply'");
    view = finder.findRequiredView(source, R.id.ll_two_pinlunqu, "field 'llTwoPinlunqu'");
    target.llTwoPinlunqu = finder.castView(view, R.id.ll_two_pinlunqu, "field 'llTwoPinlunqu'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_pldz, "field 'ivPldz'");
    target.ivPldz = finder.castView(view, R.id.iv_pldz, "field 'ivPldz'");
    view = finder.findRequiredView(source, R.id.iv_plmenu, "field 'ivPlmenu'");
    target.ivPlmenu = finder.castView(view, R.id.iv_plmenu, "field 'ivPlmenu'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_yz, "field 'tvYz'");
    target.tvYz = finder.castView(view, R.id.tv_yz, "field 'tvYz'");
    view = finder.findRequiredView(source, R.id.tv_votes, "field 'tvVotes'");
    target.tvVotes = finder.castView(view, R.id.tv_votes, "field 'tvVotes'");
    view = finder.findRequiredView(source, R.id.tv_louceng, "field 'tvLouceng'");
    target.tvLouceng = finder.castView(view, R.id.tv_louceng, "field 'tvLouceng'");
    view = finder.findRequiredView(source, R.id.ll_pinldianz, "field 'llPinldianz'");
    target.llPinldianz = finder.castView(view, R.id.ll_pinldianz, "field 'llPinldianz'");
    view = finder.findRequiredView(source, R.id.iv_jinyangtag, "field 'ivJinyangtag'");
    target.ivJinyangtag = finder.castView(view, R.id.iv_jinyangtag, "field 'ivJinyangtag'");
  }

  /**
   * Clears exactly the twenty fields that bind set, so the holder keeps no references to the row's
   * views; the views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.yunqiLayout = null;
    target.tvTitle = null;
    target.ivLouzhuTag = null;
    target.rlShafaTag = null;
    target.rlFillview = null;
    target.content = null;
    target.tvPinglun1 = null;
    target.tvPinglun2 = null;
    target.tvChakanMorereply = null;
    target.llTwoPinlunqu = null;
    target.tvTime = null;
    target.ivPldz = null;
    target.ivPlmenu = null;
    target.linearLayout = null;
    target.tvYz = null;
    target.tvVotes = null;
    target.tvLouceng = null;
    target.llPinldianz = null;
    target.ivJinyangtag = null;
  }
}
