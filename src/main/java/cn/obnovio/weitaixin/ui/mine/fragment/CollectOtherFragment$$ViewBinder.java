/*
 * Connects the four view fields of CollectOtherFragment to views in its layout. bind looks up each
 * required view by ID in source and casts it to the field's type. unbind sets the same four fields
 * back to null, which lets the fragment's handler see that its views are gone.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class CollectOtherFragment$$ViewBinder<T extends CollectOtherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string names the field, so a view missing from the layout can be reported by
    // field name.
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.iv = finder.castView((View) finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
    target.tvTips = finder.castView((View) finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'"), R.id.tvTips, "field 'tvTips'");
    target.rlNodata = finder.castView((View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'"), R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.iv = null;
    target.tvTips = null;
    target.rlNodata = null;
  }
}
