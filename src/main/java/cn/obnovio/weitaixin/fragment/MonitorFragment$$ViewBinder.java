/*
 * Wires MonitorFragment's view fields to its inflated layout and connects five of those views'
 * clicks to its onViewClicked. bind looks up each id with findRequiredView, which throws if the
 * layout lacks it, then casts the view to the field's type and stores it on the target. The
 * clickable views get a DebouncingOnClickListener, so quick repeat taps do not call onViewClicked
 * twice. unbind sets the same twelve fields back to null.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * Binds MonitorFragment's @Bind fields and routes the clicks of ll_gif, monitor_setting,
 * image_scan, heart_help and heart_switch to onViewClicked.
 */
public class MonitorFragment$$ViewBinder<T extends MonitorFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only names the field, or the method, in the error raised when the id
        // is missing from the layout.
        view = finder.findRequiredView(source, R.id.normal_space, "field 'normalSpace'");
        target.normalSpace = finder.castView(view, R.id.normal_space, "field 'normalSpace'");
        // heart_switch is both a field and a click target, so it is looked up once and that same
        // view gets the listener.
        view = finder.findRequiredView(source, R.id.heart_switch, "field 'heartSwitch' and method 'onViewClicked'");
        target.heartSwitch = finder.castView(view, R.id.heart_switch, "field 'heartSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onViewClicked, which has to tell the views
                // apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.iv_lanya, "field 'ivLanya'");
        target.ivLanya = finder.castView(view, R.id.iv_lanya, "field 'ivLanya'");
        view = finder.findRequiredView(source, R.id.iv_dian, "field 'ivDian'");
        target.ivDian = finder.castView(view, R.id.iv_dian, "field 'ivDian'");
        view = finder.findRequiredView(source, R.id.iv_taixinyi, "field 'ivTaixinyi'");
        target.ivTaixinyi = finder.castView(view, R.id.iv_taixinyi, "field 'ivTaixinyi'");
        // ll_gif is bound the same way as heart_switch: its field is stored first, then the click
        // listener is put on the view just found.
        view = finder.findRequiredView(source, R.id.ll_gif, "field 'llGif' and method 'onViewClicked'");
        target.llGif = finder.castView(view, R.id.ll_gif, "field 'llGif'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bubble_layout, "field 'bubbleLayout'");
        target.bubbleLayout = finder.castView(view, R.id.bubble_layout, "field 'bubbleLayout'");
        view = finder.findRequiredView(source, R.id.alpha_view, "field 'alphaView'");
        target.alphaView = finder.castView(view, R.id.alpha_view, "field 'alphaView'");
        view = finder.findRequiredView(source, R.id.fold_space, "field 'foldSpace'");
        target.foldSpace = finder.castView(view, R.id.fold_space, "field 'foldSpace'");
        view = finder.findRequiredView(source, R.id.find_heart_layout, "field 'findHeartLayout'");
        target.findHeartLayout = finder.castView(view, R.id.find_heart_layout, "field 'findHeartLayout'");
        // heart_help is the last view that is both a field and a click target.
        view = finder.findRequiredView(source, R.id.heart_help, "field 'heartHelp' and method 'onViewClicked'");
        target.heartHelp = finder.castView(view, R.id.heart_help, "field 'heartHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // monitor_setting has no field; it is found only to attach the click listener.
        view = finder.findRequiredView(source, R.id.monitor_setting, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // image_scan likewise has no field, so unbind has nothing of it to clear.
        view = finder.findRequiredView(source, R.id.image_scan, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment release its old views; code that reads them after
        // unbind gets null.
        target.normalSpace = null;
        target.heartSwitch = null;
        target.tvStatus = null;
        target.ivLanya = null;
        target.ivDian = null;
        target.ivTaixinyi = null;
        target.llGif = null;
        target.bubbleLayout = null;
        target.alphaView = null;
        target.foldSpace = null;
        target.findHeartLayout = null;
        target.heartHelp = null;
    }
}
