/*
 * Looks up each of the seven views that BabyADViewHolder declares by its resource id in the given
 * source and stores it in the matching field of the holder. unbind sets all seven fields back to
 * null. bind must run before the holder reads any of these fields, and after unbind the holder no
 * longer references the views.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyDevAdapter$BabyADViewHolder$$ViewBinder<T extends BabyDevAdapter.BabyADViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the quoted
    // field description names the missing field in that error. castView then converts the found
    // view to the declared type of the target field.
    view = (View) finder.findRequiredView(source, R.id.ad_title, "field 'adTitle'");
    target.adTitle = finder.castView(view, R.id.ad_title, "field 'adTitle'");
    view = (View) finder.findRequiredView(source, R.id.ad_img, "field 'adImg'");
    target.adImg = finder.castView(view, R.id.ad_img, "field 'adImg'");
    view = (View) finder.findRequiredView(source, R.id.ad_desc, "field 'adDesc'");
    target.adDesc = finder.castView(view, R.id.ad_desc, "field 'adDesc'");
    view = (View) finder.findRequiredView(source, R.id.ll_ad, "field 'llAd'");
    target.llAd = finder.castView(view, R.id.ll_ad, "field 'llAd'");
    view = (View) finder.findRequiredView(source, R.id.ll_twzx, "field 'llTwzx'");
    target.llTwzx = finder.castView(view, R.id.ll_twzx, "field 'llTwzx'");
    view = (View) finder.findRequiredView(source, R.id.ll_jz, "field 'llJz'");
    target.llJz = finder.castView(view, R.id.ll_jz, "field 'llJz'");
    view = (View) finder.findRequiredView(source, R.id.ll_wy, "field 'llWy'");
    target.llWy = finder.castView(view, R.id.ll_wy, "field 'llWy'");
  }

  @Override public void unbind(T target) {
    target.adTitle = null;
    target.adImg = null;
    target.adDesc = null;
    target.llAd = null;
    target.llTwzx = null;
    target.llJz = null;
    target.llWy = null;
  }
}
