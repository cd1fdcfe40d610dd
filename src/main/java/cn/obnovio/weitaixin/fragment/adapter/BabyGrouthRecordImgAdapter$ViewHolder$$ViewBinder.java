/*
 * Links the holder's single image field to R.id.iv_growth_img when binding, failing with the field
 * name in the message if the view is missing, and sets it to null on unbind.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyGrouthRecordImgAdapter$ViewHolder$$ViewBinder<T extends BabyGrouthRecordImgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivGrowthImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_growth_img, "field 'ivGrowthImg'"), R.id.iv_growth_img, "field 'ivGrowthImg'");
  }

  @Override public void unbind(T target) {
    target.ivGrowthImg = null;
  }
}
