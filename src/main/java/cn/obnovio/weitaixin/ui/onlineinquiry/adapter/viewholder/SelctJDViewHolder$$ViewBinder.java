/*
 * Attaches the eight views of one selectable row to the matching fields of a SelctJDViewHolder,
 * and unbind clears them again. Each lookup goes through ButterKnife's Finder, so a missing id or
 * a wrong view type fails at bind time and names the field in the error.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class SelctJDViewHolder$$ViewBinder<T extends cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder.SelctJDViewHolder> implements ButterKnife.ViewBinder<T> {


    /**
     * Runs from the holder's constructor. rlSelect and rlGoEdit must be bound here because setData
     * attaches click listeners to them.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imgHead = finder.castView((View) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'"), R.id.img_head, "field 'imgHead'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvGuomin = finder.castView((View) finder.findRequiredView(source, R.id.tv_guomin, "field 'tvGuomin'"), R.id.tv_guomin, "field 'tvGuomin'");
        target.tvBingshi = finder.castView((View) finder.findRequiredView(source, R.id.tv_bingshi, "field 'tvBingshi'"), R.id.tv_bingshi, "field 'tvBingshi'");
        target.rlParent = finder.castView((View) finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'"), R.id.rl_parent, "field 'rlParent'");
        target.rlXz1 = finder.castView((View) finder.findRequiredView(source, R.id.rl_xz1, "field 'rlXz1'"), R.id.rl_xz1, "field 'rlXz1'");
        target.rlSelect = finder.castView((View) finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'"), R.id.rl_select, "field 'rlSelect'");
        target.rlGoEdit = finder.castView((View) finder.findRequiredView(source, R.id.rl_go_edit, "field 'rlGoEdit'"), R.id.rl_go_edit, "field 'rlGoEdit'");
    }

    /**
     * Clears all eight references. A later setData would fail on imgHead.
     */
    @Override public void unbind(T target) {
        target.imgHead = null;
        target.tvName = null;
        target.tvGuomin = null;
        target.tvBingshi = null;
        target.rlParent = null;
        target.rlXz1 = null;
        target.rlSelect = null;
        target.rlGoEdit = null;
    }
}
