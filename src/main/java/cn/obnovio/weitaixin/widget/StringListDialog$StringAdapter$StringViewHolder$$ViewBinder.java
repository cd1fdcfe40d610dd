/*
 * Binds and clears the reason TextView of StringListDialog's row holder through ButterKnife's
 * Finder.
 */
package cn.obnovio.weitaixin.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class StringListDialog$StringAdapter$StringViewHolder$$ViewBinder<T extends StringListDialog.StringAdapter.StringViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with an error naming field 'reason' if the row layout has no view with this id.
        view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
        target.reason = (TextView) finder.castView(view, R.id.reason, "field 'reason'");
    }

    @Override
    public void unbind(T target) {
        // Clears the reference so the holder no longer keeps the view after unbinding.
        target.reason = null;
    }
}
