/*
 * ButterKnife binder for the doctor-selection screen: bind looks up each required view by resource
 * id in the source, casts it into the matching activity field, and attaches a debouncing listener
 * to the back view that calls the activity's onClick. unbind nulls the three view fields, so code
 * running after it must null-check them.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class RentServiceSelectDoctorActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.store.activity.RentServiceSelectDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.lv_doctor, "field 'lvDoctor'");
    target.lvDoctor = finder.castView(view, R.id.lv_doctor, "field 'lvDoctor'");
    view = finder.findRequiredView(source, R.id.tv_city_hos, "field 'tvCityHos'");
    target.tvCityHos = finder.castView(view, R.id.tv_city_hos, "field 'tvCityHos'");
    // The back view is only looked up to attach the listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleText = null;
    target.lvDoctor = null;
    target.tvCityHos = null;
  }
}
