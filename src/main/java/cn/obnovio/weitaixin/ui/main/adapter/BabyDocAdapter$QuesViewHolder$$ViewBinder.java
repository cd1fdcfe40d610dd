/*
 * Fills the five view fields of BabyDocAdapter's QuesViewHolder from the source by resource id and
 * nulls them on unbind. Each lookup is required, so a layout missing any of these ids stops
 * binding at that lookup. castView converts each view to its field's type, such as CircleImageView
 * for headImg.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class BabyDocAdapter$QuesViewHolder$$ViewBinder<T extends BabyDocAdapter.QuesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.level, "field 'level'");
    target.level = finder.castView(view, R.id.level, "field 'level'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.ll_d, "field 'll_d'");
    target.ll_d = finder.castView(view, R.id.ll_d, "field 'll_d'");
  }

  /**
   * Clears every bound field so the holder references no view after unbind.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.tvName = null;
    target.level = null;
    target.price = null;
    target.ll_d = null;
  }
}
