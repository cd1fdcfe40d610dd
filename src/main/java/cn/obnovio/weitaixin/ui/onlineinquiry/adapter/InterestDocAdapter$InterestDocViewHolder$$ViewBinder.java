/*
 * Connects the five row views of a doctor list item to the matching fields of
 * InterestDocViewHolder, and clears those fields again on unbind.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class InterestDocAdapter$InterestDocViewHolder$$ViewBinder<T extends InterestDocAdapter.InterestDocViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and must be present; if it is absent, the field name in
   * the message shows which one failed. The view is then cast to the field's declared type, so a
   * different widget type in the layout fails here rather than later in setData.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_zixun_header, "field 'imgZixunHeader'");
    target.imgZixunHeader = finder.castView(view, R.id.img_zixun_header, "field 'imgZixunHeader'");
    view = finder.findRequiredView(source, R.id.tv_docname, "field 'tvDocname'");
    target.tvDocname = finder.castView(view, R.id.tv_docname, "field 'tvDocname'");
    view = finder.findRequiredView(source, R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
    target.tvDocShenfen = finder.castView(view, R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = finder.castView(view, R.id.tv_hospital_name, "field 'tvHospitalName'");
    view = finder.findRequiredView(source, R.id.tv_zx_num, "field 'tvZxNum'");
    target.tvZxNum = finder.castView(view, R.id.tv_zx_num, "field 'tvZxNum'");
  }

  /**
   * Sets every bound field to null so the holder no longer references the row views.
   */
  @Override public void unbind(T target) {
    target.imgZixunHeader = null;
    target.tvDocname = null;
    target.tvDocShenfen = null;
    target.tvHospitalName = null;
    target.tvZxNum = null;
  }
}
