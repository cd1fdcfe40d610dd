/*
 * Connects NormalViewHolder's view fields to the views of its row layout, and clears them in
 * unbind. The holder's constructor runs bind right after super, so setData can rely on title,
 * content, type, img, laRoot and bottomLayout.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CollectOtherAdapter$NormalViewHolder$$ViewBinder<T extends CollectOtherAdapter.NormalViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id, or a view of another class, fails here with an error naming the field.
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.type = finder.castView(finder.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'");
        target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
        target.laRoot = finder.castView(finder.findRequiredView(source, R.id.la_root, "field 'laRoot'"), R.id.la_root, "field 'laRoot'");
        target.bottomLayout = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling releases the views when the holder is unbound.
        target.title = null;
        target.content = null;
        target.type = null;
        target.img = null;
        target.laRoot = null;
        target.bottomLayout = null;
    }
}
