/*
 * Binds the four image fields of a ViewHolder4 to the img_item to img_item4 views of its row, in
 * that order, and nulls all four on unbind so the holder keeps no view references.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ImgItemAdapter$ViewHolder4$$ViewBinder<T extends ImgItemAdapter.ViewHolder4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Binding stops at the first id the layout lacks, with an exception, leaving later fields
    // unset.
    target.imageView = finder.castView(finder.findRequiredView(source, R.id.img_item, "field 'imageView'"), R.id.img_item, "field 'imageView'");
    target.imageView2 = finder.castView(finder.findRequiredView(source, R.id.img_item2, "field 'imageView2'"), R.id.img_item2, "field 'imageView2'");
    target.imageView3 = finder.castView(finder.findRequiredView(source, R.id.img_item3, "field 'imageView3'"), R.id.img_item3, "field 'imageView3'");
    target.imageView4 = finder.castView(finder.findRequiredView(source, R.id.img_item4, "field 'imageView4'"), R.id.img_item4, "field 'imageView4'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
  }
}
