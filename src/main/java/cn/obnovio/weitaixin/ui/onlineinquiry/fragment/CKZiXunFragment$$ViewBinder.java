/*
 * Looks up four views by resource id in the given source and stores them in a CKZiXunFragment's
 * fields, then clears those fields again on unbind. Each lookup is required, so bind only succeeds
 * on a layout that contains all four ids.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class CKZiXunFragment$$ViewBinder<T extends CKZiXunFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field and appears only in the error raised when the id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  /**
   * Nulling the fields stops the fragment from keeping views alive after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.iv = null;
    target.tvTips = null;
    target.rlNodata = null;
    target.listView = null;
  }
}
