/*
 * Fills the footer's two title fields and two list fields from required views in its layout during
 * bind, and clears all four in unbind. findRequiredView reports the quoted field name when an id
 * is absent from the layout, and castView converts each found view to the field's declared type.
 */
package cn.obnovio.weitaixin.ui.main.pager;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class MomChangeFragment$FootView$$ViewBinder<T extends MomChangeFragment.FootView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listTitle = finder.castView((View) finder.findRequiredView(source, R.id.list_title, "field 'listTitle'"), R.id.list_title, "field 'listTitle'");
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
        target.otherTitle = finder.castView((View) finder.findRequiredView(source, R.id.other_title, "field 'otherTitle'"), R.id.other_title, "field 'otherTitle'");
        target.listViewOther = finder.castView((View) finder.findRequiredView(source, R.id.list_view_other, "field 'listViewOther'"), R.id.list_view_other, "field 'listViewOther'");
    }

    @Override
    public void unbind(T target) {
        // No listeners were attached in bind, so nulling the four fields in bind's order is all
        // that unbinding needs.
        target.listTitle = null;
        target.listView = null;
        target.otherTitle = null;
        target.listViewOther = null;
    }
}
