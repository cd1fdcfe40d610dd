/*
 * Binds four views from the QzCreateFragment layout to their fields by id, casting each one to the
 * field's type. It also attaches a click listener to the submit view that calls the fragment's
 * onViewClicked. unbind clears the four fields but does not remove that listener from the view.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class QzCreateFragment$$ViewBinder<T extends QzCreateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Clicks go through DebouncingOnClickListener, which suppresses rapid repeats, before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll_1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
  }

  @Override public void unbind(T target) {
    target.etName = null;
    target.submit = null;
    target.ll1 = null;
    target.ll2 = null;
  }
}
