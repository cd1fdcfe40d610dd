/*
 * Binds the three text views of a TcViewHolder from its item view and clears them again; each
 * lookup is required, so a layout missing any of the three ids fails at bind time instead of
 * leaving a null field.
 */
package cn.obnovio.weitaixin.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class TcViewHolder$$ViewBinder<T extends TcViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes the id and a field description twice, once to find the view and once to
    // cast it, so an error names the field that could not be filled.
    target.tvAskName = finder.castView((View) finder.findRequiredView(source, R.id.tv_ask_name, "field 'tvAskName'"), R.id.tv_ask_name, "field 'tvAskName'");
    target.tvFenzhi = finder.castView((View) finder.findRequiredView(source, R.id.tv_fenzhi, "field 'tvFenzhi'"), R.id.tv_fenzhi, "field 'tvFenzhi'");
    target.tvGoLingqu = finder.castView((View) finder.findRequiredView(source, R.id.tv_go_lingqu, "field 'tvGoLingqu'"), R.id.tv_go_lingqu, "field 'tvGoLingqu'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding only drops the three references so the holder stops keeping the views alive; it
    // does not touch the views themselves.
    target.tvAskName = null;
    target.tvFenzhi = null;
    target.tvGoLingqu = null;
  }
}
