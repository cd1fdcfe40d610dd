/*
 * Connects the three views of a WtxServiceAdapter row holder: bind looks up service_img,
 * service_more and item_layout in the source view, casts them to ImageView, RelativeLayout and
 * RelativeLayout, and assigns them to serviceImg, serviceMore and itemLayout. unbind nulls all
 * three so the holder no longer refers to the row's views.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class WtxServiceAdapter$ViewHolder$$ViewBinder<T extends WtxServiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.service_img, "field 'serviceImg'");
    target.serviceImg = (ImageView) finder.castView(view, R.id.service_img, "field 'serviceImg'");
    view = (View) finder.findRequiredView(source, R.id.service_more, "field 'serviceMore'");
    target.serviceMore = (RelativeLayout) finder.castView(view, R.id.service_more, "field 'serviceMore'");
    view = (View) finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemLayout = (RelativeLayout) finder.castView(view, R.id.item_layout, "field 'itemLayout'");
  }

  @Override
  public void unbind(T target) {
    target.serviceImg = null;
    target.serviceMore = null;
    target.itemLayout = null;
  }
}
