/*
 * Connects and disconnects TZViewHolder's six views for ButterKnife. bind resolves each id in
 * source and casts the result to the field's declared type, failing with the quoted field name
 * when a view is absent. unbind nulls the same six fields.
 */
package cn.obnovio.weitaixin.ui.main.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class TZViewHolder$$ViewBinder<T extends TZViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // rlLqAlp is the overlay that the holder shows and fades out after a reward is claimed.
        view = finder.findRequiredView(source, R.id.rl_lq_alp, "field 'rlLqAlp'");
        target.rlLqAlp = finder.castView(view, R.id.rl_lq_alp, "field 'rlLqAlp'");
        view = finder.findRequiredView(source, R.id.tv_ask_name, "field 'tvAskName'");
        target.tvAskName = finder.castView(view, R.id.tv_ask_name, "field 'tvAskName'");
        view = finder.findRequiredView(source, R.id.tv_fenzhi, "field 'tvFenzhi'");
        target.tvFenzhi = finder.castView(view, R.id.tv_fenzhi, "field 'tvFenzhi'");
        view = finder.findRequiredView(source, R.id.tv_go_lingqu, "field 'tvGoLingqu'");
        target.tvGoLingqu = finder.castView(view, R.id.tv_go_lingqu, "field 'tvGoLingqu'");
        view = finder.findRequiredView(source, R.id.tv_ask_remind, "field 'tvAskRemind'");
        target.tvAskRemind = finder.castView(view, R.id.tv_ask_remind, "field 'tvAskRemind'");
        view = finder.findRequiredView(source, R.id.tv_jf_num, "field 'tvJfNum'");
        target.tvJfNum = finder.castView(view, R.id.tv_jf_num, "field 'tvJfNum'");
    }

    @Override
    public void unbind(T target) {
        target.rlLqAlp = null;
        target.tvAskName = null;
        target.tvFenzhi = null;
        target.tvGoLingqu = null;
        target.tvAskRemind = null;
        target.tvJfNum = null;
    }
}
