/*
 * Binds the activity's title bar, thanks list and payment-result overlay views to its fields by
 * resource id, and wires the back arrow to onViewClicked. bind looks up each view in source and
 * casts it to the field's type. unbind sets the same seven fields back to null, so the activity
 * must not touch them after that.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class SendRegardActivity$$ViewBinder<T extends SendRegardActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a layout without this id makes the finder fail with the quoted
        // field description instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops clicks that follow the first too quickly, so a fast double
        // tap on the back arrow finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.spinnerImageView, "field 'spinnerImageView'");
        target.spinnerImageView = finder.castView(view, R.id.spinnerImageView, "field 'spinnerImageView'");
        view = finder.findRequiredView(source, R.id.message, "field 'message'");
        target.message = finder.castView(view, R.id.message, "field 'message'");
        view = finder.findRequiredView(source, R.id.ll_bd_success, "field 'llBdSuccess'");
        target.llBdSuccess = finder.castView(view, R.id.ll_bd_success, "field 'llBdSuccess'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned; the click listener stays on the view itself.
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.listView = null;
        target.spinnerImageView = null;
        target.message = null;
        target.llBdSuccess = null;
    }
}
