/*
 * Wires BarCodeActivity to its layout. It looks up five required views, casts them into the
 * activity's fields, and sends clicks from four views to onViewClicked. findRequiredView fails
 * with the given description when an id is absent from the layout. unbind clears the five fields,
 * while the click listeners stay on the views.
 */
package cn.obnovio.weitaixin.ui.monitor.barcode;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

// Generated code from Butter Knife. Do not modify!
public class BarCodeActivity$$ViewBinder<T extends BarCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_barcode, "field 'etBarCode'");
    target.etBarCode = finder.castView(view, R.id.et_barcode, "field 'etBarCode'");
    // ensure_layout is both stored in a field and made clickable.
    view = finder.findRequiredView(source, R.id.ensure_layout, "field 'ensureLayout' and method 'onViewClicked'");
    target.ensureLayout = finder.castView(view, R.id.ensure_layout, "field 'ensureLayout'");
    // Butter Knife's DebouncingOnClickListener suppresses a second click arriving before the first
    // one has been released, across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_qrcode, "field 'scanQrcode' and method 'onViewClicked'");
    target.scanQrcode = finder.castView(view, R.id.scan_qrcode, "field 'scanQrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_layout, "field 'scanLayout'");
    target.scanLayout = finder.castView(view, R.id.scan_layout, "field 'scanLayout'");
    view = finder.findRequiredView(source, R.id.ensure_barcode, "field 'ensure_barcode'");
    target.ensure_barcode = finder.castView(view, R.id.ensure_barcode, "field 'ensure_barcode'");
    // clear_input_iv and barcode_input_close are only wired for clicks and have no field.
    view = finder.findRequiredView(source, R.id.clear_input_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.barcode_input_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are dropped. The listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etBarCode = null;
    target.ensureLayout = null;
    target.scanQrcode = null;
    target.scanLayout = null;
    target.ensure_barcode = null;
  }
}
