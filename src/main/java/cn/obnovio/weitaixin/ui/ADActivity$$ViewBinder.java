/*
 * Connects ADActivity's layout to its fields. bind looks up the web view, back, title, share and
 * close views by id, all of them required, and casts each into the matching target field. It gives
 * back, share and close a debounced click listener that forwards the tapped view to onViewClicked.
 * unbind clears the same five fields so the activity no longer holds those views.
 */
package cn.obnovio.weitaixin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.X5WebView;

public class ADActivity$$ViewBinder<T extends ADActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mX5WebView'");
    target.mX5WebView = finder.castView(view, R.id.webview, "field 'mX5WebView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener shares one enabled flag with every other such listener and
    // re-enables it by posting to the main thread, so rapid repeat taps within the same frame are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * ButterKnife.unbind in onDestroy calls this; only the fields are cleared, and the click
   * listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mX5WebView = null;
    target.back = null;
    target.title = null;
    target.share = null;
    target.close = null;
  }
}
