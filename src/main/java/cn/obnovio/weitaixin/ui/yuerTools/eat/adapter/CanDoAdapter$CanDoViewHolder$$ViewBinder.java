/*
 * Binds the ten view fields of CanDoAdapter.CanDoViewHolder to their views and clears them again.
 * bind looks up each view by its resource id inside source and stores it in the matching field of
 * target. unbind sets the same fields back to null. CanDoViewHolder calls ButterKnife.bind in its
 * constructor, and that call is what reaches this binder.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CanDoAdapter$CanDoViewHolder$$ViewBinder<T extends CanDoAdapter.CanDoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls works the same way. findRequiredView looks the id up under source and
        // fails, using the quoted field description in its message, if the view is absent.
        // castView then casts the view to the declared type of the field.
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.img_yunqi, "field 'imgYunqi'");
        target.imgYunqi = finder.castView(view, R.id.img_yunqi, "field 'imgYunqi'");
        view = finder.findRequiredView(source, R.id.tv_yunqi, "field 'tvYunqi'");
        target.tvYunqi = finder.castView(view, R.id.tv_yunqi, "field 'tvYunqi'");
        view = finder.findRequiredView(source, R.id.img_yuezi, "field 'imgYuezi'");
        target.imgYuezi = finder.castView(view, R.id.img_yuezi, "field 'imgYuezi'");
        view = finder.findRequiredView(source, R.id.tv_yuezi, "field 'tvYuezi'");
        target.tvYuezi = finder.castView(view, R.id.tv_yuezi, "field 'tvYuezi'");
        view = finder.findRequiredView(source, R.id.img_buru, "field 'imgBuru'");
        target.imgBuru = finder.castView(view, R.id.img_buru, "field 'imgBuru'");
        view = finder.findRequiredView(source, R.id.tv_buru, "field 'tvBuru'");
        target.tvBuru = finder.castView(view, R.id.tv_buru, "field 'tvBuru'");
        view = finder.findRequiredView(source, R.id.img_baby, "field 'imgBaby'");
        target.imgBaby = finder.castView(view, R.id.img_baby, "field 'imgBaby'");
        view = finder.findRequiredView(source, R.id.tv_baby, "field 'tvBaby'");
        target.tvBaby = finder.castView(view, R.id.tv_baby, "field 'tvBaby'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field bound above drops the holder's references to its views. A field
        // missed here would keep its view reachable after unbinding.
        target.img = null;
        target.imgYunqi = null;
        target.tvYunqi = null;
        target.imgYuezi = null;
        target.tvYuezi = null;
        target.imgBuru = null;
        target.tvBuru = null;
        target.imgBaby = null;
        target.tvBaby = null;
        target.name = null;
    }
}
