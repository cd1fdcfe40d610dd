/*
 * Binds the header's banner pager, dot row, banner container and four topic text views from the
 * inflated header layout. It also routes clicks on the four text views to onViewClicked through
 * debouncing listeners, and unbind nulls every field it set.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class QzRecFragment$HeadView$$ViewBinder<T extends QzRecFragment.HeadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent under source. The quoted description is
        // used only in that error message.
        view = finder.findRequiredView(source, R.id.lun_bo, "field 'lunBo'");
        target.lunBo = finder.castView(view, R.id.lun_bo, "field 'lunBo'");
        view = finder.findRequiredView(source, R.id.lunbo_point, "field 'lunboPoint'");
        target.lunboPoint = finder.castView(view, R.id.lunbo_point, "field 'lunboPoint'");
        view = finder.findRequiredView(source, R.id.rl_lunbo, "field 'rlLunbo'");
        target.rlLunbo = finder.castView(view, R.id.rl_lunbo, "field 'rlLunbo'");
        // For the four clickable views, the same view reference is used twice: once cast into its
        // field, and once to receive a click listener.
        view = finder.findRequiredView(source, R.id.ht_1, "field 'ht1' and method 'onViewClicked'");
        target.ht1 = finder.castView(view, R.id.ht_1, "field 'ht1'");
        // DebouncingOnClickListener suppresses repeated clicks fired in quick succession, so a
        // double tap reaches onViewClicked once. A later setOnClickListener on the same view
        // replaces this listener.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ht_2, "field 'ht2' and method 'onViewClicked'");
        target.ht2 = finder.castView(view, R.id.ht_2, "field 'ht2'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ht_3, "field 'ht3' and method 'onViewClicked'");
        target.ht3 = finder.castView(view, R.id.ht_3, "field 'ht3'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.all_ht, "field 'allHt' and method 'onViewClicked'");
        target.allHt = finder.castView(view, R.id.all_ht, "field 'allHt'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Only the fields are cleared here. The click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.lunBo = null;
        target.lunboPoint = null;
        target.rlLunbo = null;
        target.ht1 = null;
        target.ht2 = null;
        target.ht3 = null;
        target.allHt = null;
    }
}
