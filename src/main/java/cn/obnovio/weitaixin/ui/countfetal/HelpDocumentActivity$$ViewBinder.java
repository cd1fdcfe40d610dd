/*
 * Wires the views of HelpDocumentActivity by id. bind looks up the title text and the web view and
 * stores them in the activity's fields, then sends clicks on the back view to the activity's
 * onClick. unbind later drops the two field references.
 */
package cn.obnovio.weitaixin.ui.countfetal;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class HelpDocumentActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.countfetal.HelpDocumentActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.webview, "field 'webView'");
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        // The debouncing listener drops further clicks until the current one has been handled on
        // the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared; the listener stays attached to the back view.
        target.titleText = null;
        target.webView = null;
    }
}
