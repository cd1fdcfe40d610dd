/*
 * Connects the eight fields of a GrowthPinLunReplyDetailsAdapter.PinLunViewHolder to the views in
 * its row layout, and clears them on unbind. Each id is looked up in source with findRequiredView.
 * A layout that lacks one of these ids therefore fails at bind, reporting the quoted field
 * description.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class GrowthPinLunReplyDetailsAdapter$PinLunViewHolder$$ViewBinder<T extends GrowthPinLunReplyDetailsAdapter.PinLunViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        // topView, bottomLine and bottomView are plain View fields, so they are assigned without
        // castView. The other fields are cast to their declared widget types.
        target.topView = view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.iv_guanli, "field 'ivGuanli'");
        target.ivGuanli = finder.castView(view, R.id.iv_guanli, "field 'ivGuanli'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.bottomLine = view;
        view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        target.bottomView = view;
    }

    @Override public void unbind(T target) {
        // Nulling every field lets the views be released while the holder object itself still
        // exists.
        target.topView = null;
        target.ivIcon = null;
        target.name = null;
        target.tvDate = null;
        target.ivGuanli = null;
        target.content = null;
        target.bottomLine = null;
        target.bottomView = null;
    }
}
