/*
 * Connects the two views of a ModerOtherAdapter row holder to its fields: bind looks up tools_icon
 * and tools_title in the source view and casts them into toolsIcon and toolsTitle, and unbind sets
 * both fields back to null.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class ModerOtherAdapter$ViewHolder$$ViewBinder<T extends ModerOtherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error that names the quoted field if the row layout has no
        // tools_icon, so binding fails at once.
        view = finder.findRequiredView(source, R.id.tools_icon, "field 'toolsIcon'");
        target.toolsIcon = (ImageView) finder.castView(view, R.id.tools_icon, "field 'toolsIcon'");
        view = finder.findRequiredView(source, R.id.tools_title, "field 'toolsTitle'");
        target.toolsTitle = (TextView) finder.castView(view, R.id.tools_title, "field 'toolsTitle'");
    }

    @Override
    public void unbind(T target) {
        target.toolsIcon = null;
        target.toolsTitle = null;
    }
}
