/*
 * Binds DoctorAllPinjiaActivity's back icon and list view to its fields and forwards back-icon
 * clicks to its argument-free onViewClicked; unbind clears both fields.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class DoctorAllPinjiaActivity$$ViewBinder<T extends DoctorAllPinjiaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks iv_back; the string names the field and
        // method in that error.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener lets only the first of a quick series of taps reach
        // onViewClicked, so finish is requested once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.listView = null;
    }
}
