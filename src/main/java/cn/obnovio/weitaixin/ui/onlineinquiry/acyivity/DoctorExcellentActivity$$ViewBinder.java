/*
 * Binds the views of DoctorExcellentActivity by id through ButterKnife's Finder and clears them
 * again on unbind. bind looks up each required view, casts it into the matching field of the
 * target, and sends back-button clicks to onViewClicked. unbind nulls the same four fields, so the
 * activity no longer holds the views.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class DoctorExcellentActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorExcellentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the inflated
    // layout, so all four ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on back
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.rlNodata = finder.castView(finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'"), R.id.rl_nodata, "field 'rlNodata'");
    target.ervDoctorExcellent = finder.castView(finder.findRequiredView(source, R.id.erv_doctor_excellent, "field 'ervDoctorExcellent'"), R.id.erv_doctor_excellent, "field 'ervDoctorExcellent'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.rlNodata = null;
    target.ervDoctorExcellent = null;
  }
}
