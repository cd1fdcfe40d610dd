/*
 * Generated ButterKnife binder for ProtocolActivity. bind finds the four required views by id in
 * source and casts each into its target field. It also gives the back view a debounced click
 * listener that calls target.onBack. unbind clears the same four fields.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so the layout
    // must hold all four views.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    target.title_text = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
    target.function = finder.castView(finder.findRequiredView(source, R.id.function, "field 'function'"), R.id.function, "field 'function'");
    target.webview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title_text = null;
    target.function = null;
    target.webview = null;
  }
}
