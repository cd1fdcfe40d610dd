/*
 * Looks up five views in the PaediatricsFragment layout by resource id and assigns each, cast to
 * the field's type, to the matching field of the target. bind must run before any of these fields
 * are read. The text passed with each lookup names the field in the error that findRequiredView
 * raises when the view is absent.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class PaediatricsFragment$$ViewBinder<T extends PaediatricsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
    target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
  }

  /**
   * Nulling every bound field drops the fragment's references to the destroyed view tree, so the
   * fields must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.iv = null;
    target.tvTips = null;
    target.rlNodata = null;
    target.rlParent = null;
  }
}
