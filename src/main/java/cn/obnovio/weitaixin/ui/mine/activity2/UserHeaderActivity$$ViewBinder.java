/*
 * Binds the image view and the save text view of UserHeaderActivity to their layout ids, and
 * clears both fields again on unbind. There are no click listeners here.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class UserHeaderActivity$$ViewBinder<T extends UserHeaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.icUser = finder.castView((View) finder.findRequiredView(source, R.id.ic_user, "field 'icUser'"), R.id.ic_user, "field 'icUser'");
    target.tvSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
  }

  @Override
  public void unbind(T target) {
    target.icUser = null;
    target.tvSave = null;
  }
}
