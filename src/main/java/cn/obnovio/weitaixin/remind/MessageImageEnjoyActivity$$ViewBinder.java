/*
 * Binds six views of MessageImageEnjoyActivity from the inflated source into the target's fields
 * and wires the back icon to onViewClicked. Each lookup is required: if an id is missing or its
 * view has another type, ButterKnife throws with the quoted field text. unbind sets the same six
 * fields to null, so the activity no longer holds its views after ButterKnife.unbind.
 */
package cn.obnovio.weitaixin.remind;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class MessageImageEnjoyActivity$$ViewBinder<T extends MessageImageEnjoyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener ignores a click that follows too soon after another, so back
        // calls onViewClicked once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
        view = (View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
        target.rlNodata = (RelativeLayout) finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
        // The list field gets its layout manager, adapter and refresh listener in the activity's
        // onCreate after this binding.
        view = (View) finder.findRequiredView(source, R.id.erlv_enjoy, "field 'erlvEnjoy'");
        target.erlvEnjoy = (EasyRecyclerView) finder.castView(view, R.id.erlv_enjoy, "field 'erlvEnjoy'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same set of six.
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.iv = null;
        target.rlNodata = null;
        target.erlvEnjoy = null;
    }
}
