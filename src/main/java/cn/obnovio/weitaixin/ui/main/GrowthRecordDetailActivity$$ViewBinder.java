/*
 * Binds GrowthRecordDetailActivity's layout views into its fields and sends clicks on the back,
 * edit and share views to its onClick method. bind looks up each required view by id in the
 * source, casts it to the field's type and assigns it. The string passed with each lookup names
 * the field or method that ButterKnife reports in its error when that view is missing from the
 * layout. unbind nulls exactly the seven fields that bind sets.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class GrowthRecordDetailActivity$$ViewBinder<T extends GrowthRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field's declared type, RelativeLayout here,
        // before it is assigned.
        target.parentLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_parent, "field 'parentLl'"), R.id.ll_parent, "field 'parentLl'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // ButterKnife's DebouncingOnClickListener ignores further taps until the current click has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // split_line is declared as a plain View, so the lookup result is assigned without
        // castView.
        target.split_line = (View) finder.findRequiredView(source, R.id.split_line, "field 'split_line'");
        View view1;
        view1 = (View) finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage' and method 'onClick'");
        target.ivPersonage = finder.castView(view1, R.id.iv_personage, "field 'ivPersonage'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2;
        view2 = (View) finder.findRequiredView(source, R.id.iv_share_iv, "field 'iv_share_iv' and method 'onClick'");
        target.iv_share_iv = finder.castView(view2, R.id.iv_share_iv, "field 'iv_share_iv'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Once the fields are nulled, the activity no longer holds these views; any use after
        // unbind sees null.
        target.parentLl = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.split_line = null;
        target.ivPersonage = null;
        target.iv_share_iv = null;
        target.listView = null;
    }
}
