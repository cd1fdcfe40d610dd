/*
 * Binds the eight image fields of a ViewHolder8 to the img_item to img_item8 views of its row and
 * nulls them all on unbind, so a released holder holds no view references.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ImgItemAdapter$ViewHolder8$$ViewBinder<T extends ImgItemAdapter.ViewHolder8> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Lookups run in order and stop at the first missing id with an exception, so the
    // eight-picture layout must contain all eight.
    target.imageView = finder.castView(finder.findRequiredView(source, R.id.img_item, "field 'imageView'"), R.id.img_item, "field 'imageView'");
    target.imageView2 = finder.castView(finder.findRequiredView(source, R.id.img_item2, "field 'imageView2'"), R.id.img_item2, "field 'imageView2'");
    target.imageView3 = finder.castView(finder.findRequiredView(source, R.id.img_item3, "field 'imageView3'"), R.id.img_item3, "field 'imageView3'");
    target.imageView4 = finder.castView(finder.findRequiredView(source, R.id.img_item4, "field 'imageView4'"), R.id.img_item4, "field 'imageView4'");
    target.imageView5 = finder.castView(finder.findRequiredView(source, R.id.img_item5, "field 'imageView5'"), R.id.img_item5, "field 'imageView5'");
    target.imageView6 = finder.castView(finder.findRequiredView(source, R.id.img_item6, "field 'imageView6'"), R.id.img_item6, "field 'imageView6'");
    target.imageView7 = finder.castView(finder.findRequiredView(source, R.id.img_item7, "field 'imageView7'"), R.id.img_item7, "field 'imageView7'");
    // imageView8 takes the last picture, index 7, when the adapter binds an eight-picture list.
    target.imageView8 = finder.castView(finder.findRequiredView(source, R.id.img_item8, "field 'imageView8'"), R.id.img_item8, "field 'imageView8'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is reset here; a field added to bind needs a matching line in this
    // method.
    target.imageView = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.imageView7 = null;
    target.imageView8 = null;
  }
}
