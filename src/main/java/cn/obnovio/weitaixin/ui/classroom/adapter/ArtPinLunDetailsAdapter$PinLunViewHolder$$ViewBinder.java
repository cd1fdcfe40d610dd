/*
 * Wires the views of an ArtPinLunDetailsAdapter.PinLunViewHolder: bind looks up each child view by
 * id in source and stores it on the holder, cast to the field's type, and unbind sets the same ten
 * fields back to null. bind must run before the holder touches its views, and after unbind every
 * view field reads as null.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class ArtPinLunDetailsAdapter$PinLunViewHolder$$ViewBinder<T extends ArtPinLunDetailsAdapter.PinLunViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is missing from the
        // layout, and castView uses the same description if the found view is not of the field's
        // type.
        view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        // topView, bottomLine and bottomView are declared as plain View, so they are stored
        // without a cast.
        target.topView = view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = (CircleImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.tv_jinyan, "field 'tvJinyan'");
        target.tvJinyan = (TextView) finder.castView(view, R.id.tv_jinyan, "field 'tvJinyan'");
        view = finder.findRequiredView(source, R.id.iv_guanli, "field 'ivGuanli'");
        target.ivGuanli = (ImageView) finder.castView(view, R.id.iv_guanli, "field 'ivGuanli'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.bottomLine = view;
        view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        target.bottomView = view;
    }

    @Override
    public void unbind(T target) {
        // These ten fields are the ones set in bind, so a field added there needs its matching
        // null here.
        target.topView = null;
        target.ivIcon = null;
        target.name = null;
        target.tvDate = null;
        target.tvDelete = null;
        target.tvJinyan = null;
        target.ivGuanli = null;
        target.content = null;
        target.bottomLine = null;
        target.bottomView = null;
    }
}
