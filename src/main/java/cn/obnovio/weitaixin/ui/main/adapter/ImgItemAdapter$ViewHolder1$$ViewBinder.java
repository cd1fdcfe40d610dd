/*
 * Fills a ViewHolder1's imageView1 field from the img_item1 view of its row and clears it again on
 * unbind.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ImgItemAdapter$ViewHolder1$$ViewBinder<T extends ImgItemAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The one-picture layout must contain an img_item1 view, or findRequiredView throws.
    target.imageView1 = finder.castView(finder.findRequiredView(source, R.id.img_item1, "field 'imageView1'"), R.id.img_item1, "field 'imageView1'");
  }

  @Override
  public void unbind(T target) {
    target.imageView1 = null;
  }
}
