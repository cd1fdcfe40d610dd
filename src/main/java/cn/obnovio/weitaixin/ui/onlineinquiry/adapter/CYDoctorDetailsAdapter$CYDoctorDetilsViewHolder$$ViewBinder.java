/*
 * Connects the fourteen views of one evaluation row to the matching fields of a
 * CYDoctorDetilsViewHolder, and later lets them go. bind looks up each view by its resource id
 * inside source, casts it to the field's declared type and stores it on target. unbind sets the
 * same fourteen fields back to null. The holder's constructor calls ButterKnife.bind(this,
 * itemView), which runs bind, so every field is filled before setData uses it.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CYDoctorDetailsAdapter$CYDoctorDetilsViewHolder$$ViewBinder<T extends CYDoctorDetailsAdapter.CYDoctorDetilsViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which fails with the quoted field description if the row
     * layout has no view with that id. A layout change therefore stops binding at once instead of
     * leaving a null field to crash later in setData. castView then checks the view against the
     * field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        // Every line follows the same pattern: find by id, cast, assign. A new @Bind field in the
        // holder needs a matching line here and a matching null line in unbind.
        target.ivHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.img1 = finder.castView((View) finder.findRequiredView(source, R.id.img_1, "field 'img1'"), R.id.img_1, "field 'img1'");
        target.img2 = finder.castView((View) finder.findRequiredView(source, R.id.img_2, "field 'img2'"), R.id.img_2, "field 'img2'");
        target.img3 = finder.castView((View) finder.findRequiredView(source, R.id.img_3, "field 'img3'"), R.id.img_3, "field 'img3'");
        target.img4 = finder.castView((View) finder.findRequiredView(source, R.id.img_4, "field 'img4'"), R.id.img_4, "field 'img4'");
        target.img5 = finder.castView((View) finder.findRequiredView(source, R.id.img_5, "field 'img5'"), R.id.img_5, "field 'img5'");
        target.tvPjFenshu = finder.castView((View) finder.findRequiredView(source, R.id.tv_pj_fenshu, "field 'tvPjFenshu'"), R.id.tv_pj_fenshu, "field 'tvPjFenshu'");
        target.tvPingjiaContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_pingjia_content, "field 'tvPingjiaContent'"), R.id.tv_pingjia_content, "field 'tvPingjiaContent'");
        target.tvLaizi = finder.castView((View) finder.findRequiredView(source, R.id.tv_laizi, "field 'tvLaizi'"), R.id.tv_laizi, "field 'tvLaizi'");
        target.llLaizi = finder.castView((View) finder.findRequiredView(source, R.id.ll_laizi, "field 'llLaizi'"), R.id.ll_laizi, "field 'llLaizi'");
        target.tvPingjia = finder.castView((View) finder.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia'"), R.id.tv_pingjia, "field 'tvPingjia'");
        target.evaTips = finder.castView((View) finder.findRequiredView(source, R.id.eva_tips, "field 'evaTips'"), R.id.eva_tips, "field 'evaTips'");
        target.tvAskQuestion = finder.castView((View) finder.findRequiredView(source, R.id.tv_ask_question, "field 'tvAskQuestion'"), R.id.tv_ask_question, "field 'tvAskQuestion'");
    }

    /**
     * Clearing every field means the holder no longer holds references to the row's views once it
     * is unbound. Any field added to bind should also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvName = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
        target.tvPjFenshu = null;
        target.tvPingjiaContent = null;
        target.tvLaizi = null;
        target.llLaizi = null;
        target.tvPingjia = null;
        target.evaTips = null;
        target.tvAskQuestion = null;
    }
}
