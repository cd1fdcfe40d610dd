/*
 * Attaches the favourites screen's layout views to PersonageActivity's fields and wires its one
 * click handler. bind looks up each id in the source, casts the view to the field's declared type
 * and stores it on the target. Only rl_back also gets a click listener, which forwards to
 * onViewClicked. unbind sets the same nine fields back to null, so the activity stops holding the
 * views.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.XViewPager;

public class PersonageActivity$$ViewBinder<T extends PersonageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is kept in a local so that one lookup serves both the field and the listener.
        // findRequiredView throws when the id is missing from the layout, and the quoted
        // description names both the field and the method in that error.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
        // fast double tap on back does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvBackQx = finder.castView(finder.findRequiredView(source, R.id.tv_back_qx, "field 'tvBackQx'"), R.id.tv_back_qx, "field 'tvBackQx'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
        target.ivPersonage = finder.castView(finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'"), R.id.iv_personage, "field 'ivPersonage'");
        target.ivShareIv = finder.castView(finder.findRequiredView(source, R.id.iv_share_iv, "field 'ivShareIv'"), R.id.iv_share_iv, "field 'ivShareIv'");
        target.reChecked = finder.castView(finder.findRequiredView(source, R.id.reChecked, "field 'reChecked'"), R.id.reChecked, "field 'reChecked'");
        target.myTabLayout = finder.castView(finder.findRequiredView(source, R.id.my_tab_layout, "field 'myTabLayout'"), R.id.my_tab_layout, "field 'myTabLayout'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        // Clears the nine references that bind set; ButterKnife.unbind in the activity's onDestroy
        // is what reaches this method.
        target.rlBack = null;
        target.tvBackQx = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.ivPersonage = null;
        target.ivShareIv = null;
        target.reChecked = null;
        target.myTabLayout = null;
        target.viewpager = null;
    }
}
