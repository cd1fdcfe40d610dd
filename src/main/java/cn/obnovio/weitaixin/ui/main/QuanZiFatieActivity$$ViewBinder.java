/*
 * ButterKnife binder for QuanZiFatieActivity. bind looks up the two required LinearLayouts by id
 * and casts them into the activity's @Bind fields, naming the field when a view is missing. unbind
 * sets both fields back to null.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QuanZiFatieActivity$$ViewBinder<T extends QuanZiFatieActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.la_vote_gui, "field 'laVoteGui'");
        target.laVoteGui = (LinearLayout) finder.castView(view, R.id.la_vote_gui, "field 'laVoteGui'");
        view = (View) finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
    }

    @Override
    public void unbind(T target) {
        target.laVoteGui = null;
        target.layout = null;
    }
}
