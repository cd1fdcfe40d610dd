/*
 * Binds the view with id webview from the given source into the activity's mX5WebView field on
 * bind, casting it to the field's type. On unbind it clears that field again.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.X5WebView;

public class NoTitleWebActivity$$ViewBinder<T extends NoTitleWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mX5WebView'");
    target.mX5WebView = finder.castView(view, R.id.webview, "field 'mX5WebView'");
  }

  @Override
  public void unbind(T target) {
    target.mX5WebView = null;
  }
}
