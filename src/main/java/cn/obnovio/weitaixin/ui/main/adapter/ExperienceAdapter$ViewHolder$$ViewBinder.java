/*
 * Connects each field of an ExperienceAdapter.ViewHolder to its view in the row layout, and clears
 * those fields again. bind looks up each id in source through the finder, which reports the quoted
 * field description if a view is missing, and then casts the view to the field's type. unbind sets
 * the same six fields back to null, so the holder keeps no references to the views.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ExperienceAdapter$ViewHolder$$ViewBinder<T extends cn.obnovio.weitaixin.ui.main.adapter.ExperienceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only names the field in the error that is reported when the id is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.hide_show, "field 'hideShow'");
        target.hideShow = finder.castView(view, R.id.hide_show, "field 'hideShow'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.tv_no_idea, "field 'tvNoIdea'");
        target.tvNoIdea = finder.castView(view, R.id.tv_no_idea, "field 'tvNoIdea'");
        view = finder.findRequiredView(source, R.id.tv_advice_doc, "field 'tvAdviceDoc'");
        target.tvAdviceDoc = finder.castView(view, R.id.tv_advice_doc, "field 'tvAdviceDoc'");
        view = finder.findRequiredView(source, R.id.tv_my_answer, "field 'tvMyAnswer'");
        target.tvMyAnswer = finder.castView(view, R.id.tv_my_answer, "field 'tvMyAnswer'");
    }

    @Override
    public void unbind(T target) {
        target.hideShow = null;
        target.title = null;
        target.content = null;
        target.tvNoIdea = null;
        target.tvAdviceDoc = null;
        target.tvMyAnswer = null;
    }
}
