/*
 * Looks up four views by id in the activity's layout and casts each into the target's matching
 * field. It wraps the back button and the add-address text in debounced listeners that both call
 * the same target onClick. bind must run after the layout is set, and unbind clears the same four
 * fields.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class WodeAddressActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity.WodeAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what the finder reports if the id is missing, so a required
        // view that is absent fails at bind time.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener drops a second click that arrives before the first is handled,
        // so a double tap calls onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.lv_wodeaddress, "field 'lvWodeaddress'");
        target.lvWodeaddress = finder.castView(view, R.id.lv_wodeaddress, "field 'lvWodeaddress'");
        view = finder.findRequiredView(source, R.id.tv_addaddress, "field 'tvAddaddress' and method 'onClick'");
        target.tvAddaddress = finder.castView(view, R.id.tv_addaddress, "field 'tvAddaddress'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the four view fields are cleared here; the listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.titleText = null;
        target.lvWodeaddress = null;
        target.tvAddaddress = null;
    }
}
