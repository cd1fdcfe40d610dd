/*
 * Binds the four view fields of ZsHosptialAdapter.AirtleViewHolder for the ButterKnife library.
 * bind looks up each view by id in the source and casts it to the field's type. unbind clears the
 * same four fields, so the holder no longer references the row's views.
 */
package cn.obnovio.weitaixin.ui.zshospital.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.zshospital.view.WordWrapView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class ZsHosptialAdapter$AirtleViewHolder$$ViewBinder<T extends ZsHosptialAdapter.AirtleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // inflated layout, so every id bound here must exist in adapter_zshospital_normal.
        view = finder.findRequiredView(source, R.id.tvNormalTitle, "field 'tvNormalTitle'");
        target.tvNormalTitle = finder.castView(view, R.id.tvNormalTitle, "field 'tvNormalTitle'");
        view = finder.findRequiredView(source, R.id.layoutTag, "field 'layoutTag'");
        target.layoutTag = finder.castView(view, R.id.layoutTag, "field 'layoutTag'");
        view = finder.findRequiredView(source, R.id.tvNormalCount, "field 'tvNormalCount'");
        target.tvNormalCount = finder.castView(view, R.id.tvNormalCount, "field 'tvNormalCount'");
        view = finder.findRequiredView(source, R.id.iv_normal_image, "field 'ivNormalImage'");
        target.ivNormalImage = finder.castView(view, R.id.iv_normal_image, "field 'ivNormalImage'");
    }

    @Override
    public void unbind(T target) {
        target.tvNormalTitle = null;
        target.layoutTag = null;
        target.tvNormalCount = null;
        target.ivNormalImage = null;
    }
}
