/*
 * Attaches the fourteen view fields of DoctorPinjiaViewHolder to views found by id in a source,
 * and detaches them again. For each field, bind calls findRequiredView and then castView to the
 * field's type. A missing id or a mismatched view type therefore fails during bind, with the
 * quoted field name in the error. unbind nulls the same fields so the holder no longer references
 * any view.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class DoctorPinjiaViewHolder$$ViewBinder<T extends DoctorPinjiaViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each found view just long enough to be cast and assigned to the target.
    View view;
    // The description string is only used to name the field in the error when the id is not found
    // in source.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.img_4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.img_4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.img_5, "field 'img5'");
    target.img5 = finder.castView(view, R.id.img_5, "field 'img5'");
    view = finder.findRequiredView(source, R.id.tv_pj_fenshu, "field 'tvPjFenshu'");
    target.tvPjFenshu = finder.castView(view, R.id.tv_pj_fenshu, "field 'tvPjFenshu'");
    view = finder.findRequiredView(source, R.id.tv_pingjia_content, "field 'tvPingjiaContent'");
    target.tvPingjiaContent = finder.castView(view, R.id.tv_pingjia_content, "field 'tvPingjiaContent'");
    view = finder.findRequiredView(source, R.id.tv_laizi, "field 'tvLaizi'");
    target.tvLaizi = finder.castView(view, R.id.tv_laizi, "field 'tvLaizi'");
    view = finder.findRequiredView(source, R.id.ll_laizi, "field 'llLaizi'");
    target.llLaizi = finder.castView(view, R.id.ll_laizi, "field 'llLaizi'");
    view = finder.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia'");
    target.tvPingjia = finder.castView(view, R.id.tv_pingjia, "field 'tvPingjia'");
    view = finder.findRequiredView(source, R.id.eva_tips, "field 'evaTips'");
    target.evaTips = finder.castView(view, R.id.eva_tips, "field 'evaTips'");
    view = finder.findRequiredView(source, R.id.tv_ask_question, "field 'tvAskQuestion'");
    target.tvAskQuestion = finder.castView(view, R.id.tv_ask_question, "field 'tvAskQuestion'");
  }

  @Override 
  public void unbind(T target) {
    // Mirrors bind field for field. Any field bound above must also be nulled here, or the holder
    // keeps that view after unbind.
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
