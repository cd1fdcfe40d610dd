/*
 * Binds the five annotated view fields of the album activity from a source view tree, and clears
 * them again. bind looks up each id as required, casts it into its field, and gives the back and
 * personage views a debounced click listener that forwards to the activity's onViewClicked. unbind
 * sets every field back to null.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * View binder for {@link AlbumWebActivity}.
 */
@SuppressWarnings({ "unchecked", "UnusedDeclaration", "StaticFieldLeak" })
public class AlbumWebActivity$$ViewBinder<T extends AlbumWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the description string, when the id is absent from the
    // source, so the layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage' and method 'onViewClicked'");
    target.ivPersonage = finder.castView(view, R.id.iv_personage, "field 'ivPersonage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_uses, "field 'rlTitleUses'");
    target.rlTitleUses = finder.castView(view, R.id.rl_title_uses, "field 'rlTitleUses'");
  }

  @Override public void unbind(T target) {
    // Called on unbind so the activity no longer holds the views after teardown.
    target.webview = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivPersonage = null;
    target.rlTitleUses = null;
  }
}
