/*
 * Binds the single city name text view of a CityViewHolder from its row and clears it on unbind.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CityViewHolder$$ViewBinder<T extends CityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Throws if the row lacks city_name, naming cityName in the message.
    target.cityName = finder.castView((View) finder.findRequiredView(source, R.id.city_name, "field 'cityName'"), R.id.city_name, "field 'cityName'");
  }

  @Override public void unbind(T target) {
    target.cityName = null;
  }
}
