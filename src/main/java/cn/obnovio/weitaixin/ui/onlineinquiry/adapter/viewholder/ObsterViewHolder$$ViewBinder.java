/*
 * Binds each view field of an ObsterViewHolder to its view in a layout, and clears those fields
 * again. bind looks up every id in source through the Finder, casts the view to the field's
 * declared type and assigns it. unbind sets the same fields back to null. The holder can read its
 * fields only after bind has run, and adding a field means editing both methods plus the matching
 * @Bind in the holder.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

/**
 * The bound type T may be ObsterViewHolder or a subclass, because only fields declared on
 * ObsterViewHolder are written.
 */
public class ObsterViewHolder$$ViewBinder<T extends ObsterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch variable: each lookup result is held here only until the cast on
    // the next line consumes it.
    View view;
    // findRequiredView receives a description of the field so that a missing id can be reported by
    // field name; being required, a lookup that finds nothing fails the whole bind instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    // castView converts the found view to the field's type, here CircleImageView; a layout view of
    // another type fails the cast and is reported with the same description.
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_haoping, "field 'tvHaoping'");
    target.tvHaoping = finder.castView(view, R.id.tv_haoping, "field 'tvHaoping'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_doc_shenf, "field 'tvDocShenf'");
    target.tvDocShenf = finder.castView(view, R.id.tv_doc_shenf, "field 'tvDocShenf'");
    view = finder.findRequiredView(source, R.id.tv_docyear, "field 'tvDocyear'");
    target.tvDocyear = finder.castView(view, R.id.tv_docyear, "field 'tvDocyear'");
    view = finder.findRequiredView(source, R.id.tv_zixun_chance, "field 'tvZixunChance'");
    target.tvZixunChance = finder.castView(view, R.id.tv_zixun_chance, "field 'tvZixunChance'");
    // Container layouts such as ll_1, rl_4 and rl_bg are bound exactly like the text fields; each
    // lookup is independent, so the order of these pairs carries no meaning.
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll_1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.tv_yyjib, "field 'tvYyjib'");
    target.tvYyjib = finder.castView(view, R.id.tv_yyjib, "field 'tvYyjib'");
    view = finder.findRequiredView(source, R.id.tv_yy_name, "field 'tvYyName'");
    target.tvYyName = finder.castView(view, R.id.tv_yy_name, "field 'tvYyName'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.vuse, "field 'vuse'");
    target.vuse = finder.castView(view, R.id.vuse, "field 'vuse'");
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
    target.tvReplyTime = finder.castView(view, R.id.tv_reply_time, "field 'tvReplyTime'");
    view = finder.findRequiredView(source, R.id.ll_3, "field 'll3'");
    target.ll3 = finder.castView(view, R.id.ll_3, "field 'll3'");
    view = finder.findRequiredView(source, R.id.tv_yh_price, "field 'tvYhPrice'");
    target.tvYhPrice = finder.castView(view, R.id.tv_yh_price, "field 'tvYhPrice'");
    view = finder.findRequiredView(source, R.id.tv_yuan_price, "field 'tvYuanPrice'");
    target.tvYuanPrice = finder.castView(view, R.id.tv_yuan_price, "field 'tvYuanPrice'");
    view = finder.findRequiredView(source, R.id.tv_newuse, "field 'tvNewuse'");
    target.tvNewuse = finder.castView(view, R.id.tv_newuse, "field 'tvNewuse'");
    view = finder.findRequiredView(source, R.id.rl_4, "field 'rl4'");
    target.rl4 = finder.castView(view, R.id.rl_4, "field 'rl4'");
    view = finder.findRequiredView(source, R.id.tv_noyh_price, "field 'tvNoyhPrice'");
    target.tvNoyhPrice = finder.castView(view, R.id.tv_noyh_price, "field 'tvNoyhPrice'");
    view = finder.findRequiredView(source, R.id.rl_new_user, "field 'rlNewUser'");
    target.rlNewUser = finder.castView(view, R.id.rl_new_user, "field 'rlNewUser'");
    view = finder.findRequiredView(source, R.id.tv_zx_text, "field 'tvZxText'");
    target.tvZxText = finder.castView(view, R.id.tv_zx_text, "field 'tvZxText'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
    view = finder.findRequiredView(source, R.id.tv_question_count, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tv_question_count, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.tv_online_time, "field 'tvOnlineTime'");
    target.tvOnlineTime = finder.castView(view, R.id.tv_online_time, "field 'tvOnlineTime'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same 24 fields that bind assigned, so the target keeps no references to the views
    // after release.
    target.imgHead = null;
    target.tvHaoping = null;
    target.tvName = null;
    target.tvDocShenf = null;
    target.tvDocyear = null;
    target.tvZixunChance = null;
    target.ll1 = null;
    target.tvYyjib = null;
    target.tvYyName = null;
    target.ll2 = null;
    target.desc = null;
    target.vuse = null;
    target.tvReplyTime = null;
    target.ll3 = null;
    target.tvYhPrice = null;
    target.tvYuanPrice = null;
    target.tvNewuse = null;
    target.rl4 = null;
    target.tvNoyhPrice = null;
    target.rlNewUser = null;
    target.tvZxText = null;
    target.rlBg = null;
    target.tvQuestionCount = null;
    target.tvOnlineTime = null;
  }
}
