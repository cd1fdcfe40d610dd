/*
 * Attaches the twenty views of one doctor-list row to the matching fields of a SecDocViewHolder,
 * and detaches them again. bind looks up each view id under the given source through ButterKnife's
 * Finder and casts it to the field's declared type. unbind clears the same twenty fields. The
 * holder calls bind in its constructor before any data is shown, so every field is set by the time
 * setData runs.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

/**
 * Binder for SecDocViewHolder, typed on T so that subclasses of the holder can reuse the same
 * field assignments.
 */
public class SecDocViewHolder$$ViewBinder<T extends cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder.SecDocViewHolder> implements ButterKnife.ViewBinder<T> {


    /**
     * findRequiredView fails if the id is absent under source, and castView fails if the view is
     * not of the field's type. In both cases the quoted "field 'name'" text ends up in
     * ButterKnife's error message. The assignments run in order, so an earlier failure leaves the
     * later fields unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imgHead = finder.castView((View) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'"), R.id.img_head, "field 'imgHead'");
        target.tvHaoping = finder.castView((View) finder.findRequiredView(source, R.id.tv_haoping, "field 'tvHaoping'"), R.id.tv_haoping, "field 'tvHaoping'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvDocShenf = finder.castView((View) finder.findRequiredView(source, R.id.tv_doc_shenf, "field 'tvDocShenf'"), R.id.tv_doc_shenf, "field 'tvDocShenf'");
        target.tvDocyear = finder.castView((View) finder.findRequiredView(source, R.id.tv_docyear, "field 'tvDocyear'"), R.id.tv_docyear, "field 'tvDocyear'");
        target.tvZixunChance = finder.castView((View) finder.findRequiredView(source, R.id.tv_zixun_chance, "field 'tvZixunChance'"), R.id.tv_zixun_chance, "field 'tvZixunChance'");
        // ll1, ll2, ll3 and rl4 are bound as containers. None of them is read by the holder's own
        // setData.
        target.ll1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_1, "field 'll1'"), R.id.ll_1, "field 'll1'");
        target.tvYyjib = finder.castView((View) finder.findRequiredView(source, R.id.tv_yyjib, "field 'tvYyjib'"), R.id.tv_yyjib, "field 'tvYyjib'");
        target.tvYyName = finder.castView((View) finder.findRequiredView(source, R.id.tv_yy_name, "field 'tvYyName'"), R.id.tv_yy_name, "field 'tvYyName'");
        target.ll2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_2, "field 'll2'"), R.id.ll_2, "field 'll2'");
        target.desc = finder.castView((View) finder.findRequiredView(source, R.id.desc, "field 'desc'"), R.id.desc, "field 'desc'");
        target.vuse = finder.castView((View) finder.findRequiredView(source, R.id.vuse, "field 'vuse'"), R.id.vuse, "field 'vuse'");
        target.tvReplyTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'"), R.id.tv_reply_time, "field 'tvReplyTime'");
        target.ll3 = finder.castView((View) finder.findRequiredView(source, R.id.ll_3, "field 'll3'"), R.id.ll_3, "field 'll3'");
        target.tvYhPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_yh_price, "field 'tvYhPrice'"), R.id.tv_yh_price, "field 'tvYhPrice'");
        target.tvYuanPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_yuan_price, "field 'tvYuanPrice'"), R.id.tv_yuan_price, "field 'tvYuanPrice'");
        target.tvNewuse = finder.castView((View) finder.findRequiredView(source, R.id.tv_newuse, "field 'tvNewuse'"), R.id.tv_newuse, "field 'tvNewuse'");
        target.rl4 = finder.castView((View) finder.findRequiredView(source, R.id.rl_4, "field 'rl4'"), R.id.rl_4, "field 'rl4'");
        target.tvNoyhPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_noyh_price, "field 'tvNoyhPrice'"), R.id.tv_noyh_price, "field 'tvNoyhPrice'");
        target.rlNewUser = finder.castView((View) finder.findRequiredView(source, R.id.rl_new_user, "field 'rlNewUser'"), R.id.rl_new_user, "field 'rlNewUser'");
    }

    /**
     * Drops every view reference so the holder no longer keeps the row's views alive. Calling
     * setData afterwards would fail on the first null field it touches, which is imgHead.
     */
    @Override public void unbind(T target) {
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
    }
}
