/*
 * Connects the reviewer name, five star images, score and comment views of an evaluation row to
 * the fields of JZSelectAdapter.CYDoctorDetilsViewHolder, and releases them on unbind.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class JZSelectAdapter$CYDoctorDetilsViewHolder$$ViewBinder<T extends JZSelectAdapter.CYDoctorDetilsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source, must exist, and is cast to its field's type; the field
   * name in the message identifies a failure. img_1 to img_5 fill img1 to img5 in order, which is
   * the order setData treats as the first to fifth star.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
  }

  /**
   * Sets all eight fields to null so the holder drops its references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.tvPjFenshu = null;
    target.tvPingjiaContent = null;
  }
}
