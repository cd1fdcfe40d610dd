/*
 * Fills a ViewHolder's imageView field from the img_item view of its row and clears it again on
 * unbind.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ImgItemAdapter$ViewHolder$$ViewBinder<T extends ImgItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws when the row has no img_item view.
    target.imageView = finder.castView(finder.findRequiredView(source, R.id.img_item, "field 'imageView'"), R.id.img_item, "field 'imageView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
  }
}
