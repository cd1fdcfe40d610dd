/*
 * Binds the cover image and count text of a personal video tile into a PresVideoViewHolder's two
 * fields, failing on a missing id. unbind nulls both fields again.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class PresVideoViewHolder$$ViewBinder<T extends PresVideoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is what the lookup error reports when video_img_shu is absent from
        // source.
        view = finder.findRequiredView(source, R.id.video_img_shu, "field 'videoImgShu'");
        target.videoImgShu = finder.castView(view, R.id.video_img_shu, "field 'videoImgShu'");
        view = finder.findRequiredView(source, R.id.tv_pre_num, "field 'tvPreNum'");
        target.tvPreNum = finder.castView(view, R.id.tv_pre_num, "field 'tvPreNum'");
    }

    @Override
    public void unbind(T target) {
        target.videoImgShu = null;
        target.tvPreNum = null;
    }
}
