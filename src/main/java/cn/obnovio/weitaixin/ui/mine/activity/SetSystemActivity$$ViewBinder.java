/*
 * Connects the settings activity's layout to its fields and click handlers. bind looks up each
 * view id in source through the finder, casts it and stores it in the matching target field. Rows
 * that have a handler get a debouncing click listener that calls a target method. Three ids get
 * only a listener and no field. unbind clears the same fields again, so bind must run after the
 * target's layout exists, and unbind only after bind.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * The type parameter ties this binder to SetSystemActivity or a subclass, so bind and unbind can
 * assign its package-private view fields and call its handler methods directly.
 */
public class SetSystemActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity.SetSystemActivity> implements ButterKnife.ViewBinder<T> {
    public SetSystemActivity$$ViewBinder() {
    }

    /**
     * Each lookup goes through findRequiredView, so an id absent from source stops binding with an
     * error rather than leaving a field null. The quoted description is the text used in that
     * error to name the field or method the id serves.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same found view serves both as the back field and as the click source for onBack, so
        // the view is looked up once and kept in the local variable.
        View view = (View)finder.findRequiredView(source, R.id.back, "field \'back\' and method \'onBack\'");
        target.back = (RelativeLayout)finder.castView(view, R.id.back, "field \'back\'");
        // DebouncingOnClickListener filters clicks that arrive together, so a quick double tap
        // calls onBack once instead of finishing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.title_text = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_text, "field \'title_text\'"), R.id.title_text, "field \'title_text\'");
        target.function = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.function, "field \'function\'"), R.id.function, "field \'function\'");
        target.notice_tv_icon = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.notice_tv_icon, "field \'notice_tv_icon\'"), R.id.notice_tv_icon, "field \'notice_tv_icon\'");
        target.cache_tv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cache_tv, "field \'cache_tv\'"), R.id.cache_tv, "field \'cache_tv\'");
        target.cache_tv_icon = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cache_tv_icon, "field \'cache_tv_icon\'"), R.id.cache_tv_icon, "field \'cache_tv_icon\'");
        target.ll_set_system_01 = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_set_system_01, "field \'ll_set_system_01\'"), R.id.ll_set_system_01, "field \'ll_set_system_01\'");
        // The local view is reused for every row that needs both a field and a listener. Each
        // reassignment must happen before setOnClickListener, or the listener would attach to the
        // previous row.
        view = (View)finder.findRequiredView(source, R.id.ll_set_system_02, "field \'ll_set_system_02\' and method \'ll_set_system_02\'");
        target.ll_set_system_02 = (RelativeLayout)finder.castView(view, R.id.ll_set_system_02, "field \'ll_set_system_02\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.ll_set_system_02();
            }
        });
        target.ll_set_system_03 = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_set_system_03, "field \'ll_set_system_03\'"), R.id.ll_set_system_03, "field \'ll_set_system_03\'");
        view = (View)finder.findRequiredView(source, R.id.ll_set_system_04, "field \'ll_set_system_04\' and method \'ll_set_system_04\'");
        target.ll_set_system_04 = (RelativeLayout)finder.castView(view, R.id.ll_set_system_04, "field \'ll_set_system_04\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.ll_set_system_04();
            }
        });
        target.ll_set_system_06 = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_set_system_06, "field \'ll_set_system_06\'"), R.id.ll_set_system_06, "field \'ll_set_system_06\'");
        target.tvVersionCode = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvVersionCode, "field \'tvVersionCode\'"), R.id.tvVersionCode, "field \'tvVersionCode\'");
        target.llSetSystemUpdate = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_set_system_update, "field \'llSetSystemUpdate\'"), R.id.ll_set_system_update, "field \'llSetSystemUpdate\'");
        view = (View)finder.findRequiredView(source, R.id.rl_clear_account, "field \'rlClearAccount\' and method \'onViewClicked\'");
        target.rlClearAccount = (RelativeLayout)finder.castView(view, R.id.rl_clear_account, "field \'rlClearAccount\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.ll_set_system_push, "field \'llSetSystemPush\' and method \'ll_set_system_push\'");
        target.llSetSystemPush = (RelativeLayout)finder.castView(view, R.id.ll_set_system_push, "field \'llSetSystemPush\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.ll_set_system_push();
            }
        });
        // Only a handler is wired for this id; no field on the target holds the clear-cache row.
        view = (View)finder.findRequiredView(source, R.id.clear_cache_layout, "method \'clear_cache\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clear_cache();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.notification_remind, "method \'notification_remind\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.notification_remind();
            }
        });
        // The exit_system view calls the method named ll_set_system_06. The field of that name was
        // bound earlier to the separate id R.id.ll_set_system_06, which gets no listener here.
        view = (View)finder.findRequiredView(source, R.id.exit_system, "method \'ll_set_system_06\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.ll_set_system_06();
            }
        });
    }

    /**
     * Nulls each field that bind assigned, in the same order. Listeners set on the views are left
     * in place, and the three listener-only ids have no field to clear.
     */
    public void unbind(T target) {
        target.back = null;
        target.title_text = null;
        target.function = null;
        target.notice_tv_icon = null;
        target.cache_tv = null;
        target.cache_tv_icon = null;
        target.ll_set_system_01 = null;
        target.ll_set_system_02 = null;
        target.ll_set_system_03 = null;
        target.ll_set_system_04 = null;
        target.ll_set_system_06 = null;
        target.tvVersionCode = null;
        target.llSetSystemUpdate = null;
        target.rlClearAccount = null;
        target.llSetSystemPush = null;
    }
}
