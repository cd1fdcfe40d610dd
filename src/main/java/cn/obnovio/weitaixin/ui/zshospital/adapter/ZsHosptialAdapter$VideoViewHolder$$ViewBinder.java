/*
 * Binds the eight view fields of ZsHosptialAdapter.VideoViewHolder for the ButterKnife library.
 * bind finds each view by id in the source and casts it to the declared type of its field. unbind
 * sets all eight fields back to null.
 */
package cn.obnovio.weitaixin.ui.zshospital.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.zshospital.view.WordWrapView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class ZsHosptialAdapter$VideoViewHolder$$ViewBinder<T extends ZsHosptialAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing any of these ids makes binding fail with
        // the quoted field name. castView also fails if the view's class does not match the
        // field's type.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.layoutTag, "field 'layoutTag'");
        target.layoutTag = finder.castView(view, R.id.layoutTag, "field 'layoutTag'");
        view = finder.findRequiredView(source, R.id.tvTeacher, "field 'tvTeacher'");
        target.tvTeacher = finder.castView(view, R.id.tvTeacher, "field 'tvTeacher'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvLook, "field 'tvLook'");
        target.tvLook = finder.castView(view, R.id.tvLook, "field 'tvLook'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the set of fields that bind filled, so after unbind the holder keeps no
        // references to the row's views.
        target.tvTitle = null;
        target.layoutTag = null;
        target.tvTeacher = null;
        target.ivImage = null;
        target.layout = null;
        target.tvTime = null;
        target.tvLook = null;
        target.tvCount = null;
    }
}
