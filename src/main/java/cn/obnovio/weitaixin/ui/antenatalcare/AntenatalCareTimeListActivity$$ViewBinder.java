/*
 * Binds the activity's views and click handlers once its layout is set. bind looks up four
 * required views by id and stores them in the target's fields. It then attaches debounced
 * listeners so the back view calls onClick and the retry view calls onViewClicked. unbind clears
 * only the four view fields; the listeners stay attached to the views.
 */
package cn.obnovio.weitaixin.ui.antenatalcare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class AntenatalCareTimeListActivity$$ViewBinder<T extends AntenatalCareTimeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is missing from the
        // inflated layout, so each id here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.tv_time_dj, "field 'tvTimeDj'");
        target.tvTimeDj = finder.castView(view, R.id.tv_time_dj, "field 'tvTimeDj'");
        view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
        target.rlList = finder.castView(view, R.id.rl_list, "field 'rlList'");
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.retry, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleText = null;
        target.recyclerview = null;
        target.tvTimeDj = null;
        target.rlList = null;
    }
}
