/*
 * Binds the three carousel views of a HomeHead2 and clears them again: bind looks up each required
 * id in source through the Finder and casts it into the matching field, and unbind sets those same
 * three fields back to null.
 */
package cn.obnovio.weitaixin.fragment.homehead;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class HomeHead2$$ViewBinder<T extends HomeHead2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lun_bo, "field 'lunBo'");
    target.lunBo = finder.castView(view, R.id.lun_bo, "field 'lunBo'");
    view = finder.findRequiredView(source, R.id.lunbo_point, "field 'lunboPoint'");
    target.lunboPoint = finder.castView(view, R.id.lunbo_point, "field 'lunboPoint'");
    view = finder.findRequiredView(source, R.id.rl_lunbo, "field 'rlLunbo'");
    target.rlLunbo = finder.castView(view, R.id.rl_lunbo, "field 'rlLunbo'");
  }

  @Override
  public void unbind(T target) {
    target.lunBo = null;
    target.lunboPoint = null;
    target.rlLunbo = null;
  }
}
