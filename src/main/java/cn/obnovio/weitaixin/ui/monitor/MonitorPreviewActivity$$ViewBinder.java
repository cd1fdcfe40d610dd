/*
 * Copies the preview screen's three image views from the layout into the activity's fields and
 * releases them again. bind looks up each id as a required view and casts it into its field.
 * unbind sets the same three fields to null so the activity no longer holds its views.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class MonitorPreviewActivity$$ViewBinder<T extends MonitorPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'");
    target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_monitor, "field 'ivMonitor'");
    target.ivMonitor = finder.castView(view, R.id.iv_monitor, "field 'ivMonitor'");
  }

  @Override public void unbind(T target) {
    target.ivDownload = null;
    target.ivClose = null;
    target.ivMonitor = null;
  }
}
