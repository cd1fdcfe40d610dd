/*
 * Connects the four view fields of an IndexViewUntil holder to the views in its layout and clears
 * them on unbind. Every lookup is required, so bind throws with the quoted field name if
 * tv_product_a, ll_product_a, tv_product_b or ll_product_b is missing. castView converts each view
 * to the field's declared type.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class IndexViewUntil$$ViewBinder<T extends IndexViewUntil> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_a, "field 'tvProductA'");
    target.tvProductA = finder.castView(view, R.id.tv_product_a, "field 'tvProductA'");
    view = finder.findRequiredView(source, R.id.ll_product_a, "field 'llProductA'");
    target.llProductA = finder.castView(view, R.id.ll_product_a, "field 'llProductA'");
    view = finder.findRequiredView(source, R.id.tv_product_b, "field 'tvProductB'");
    target.tvProductB = finder.castView(view, R.id.tv_product_b, "field 'tvProductB'");
    view = finder.findRequiredView(source, R.id.ll_product_b, "field 'llProductB'");
    target.llProductB = finder.castView(view, R.id.ll_product_b, "field 'llProductB'");
  }

  /**
   * The fields set to null are the same four that bind fills.
   */
  @Override public void unbind(T target) {
    target.tvProductA = null;
    target.llProductA = null;
    target.tvProductB = null;
    target.llProductB = null;
  }
}
