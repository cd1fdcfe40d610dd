/*
 * Attaches the footer holder's single layout field to the view with id to_article_rl, and clears
 * it again on unbind.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ReplyListAdapter$ViewHodlerAdd$$ViewBinder<T extends ReplyListAdapter.ViewHodlerAdd>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Fails at bind time if the footer layout has no view with that id.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.to_article_rl, "field 'to_article_rl'");
        target.to_article_rl = finder.castView(view, R.id.to_article_rl, "field 'to_article_rl'");
    }

    @Override
    public void unbind(T target) {
        target.to_article_rl = null;
    }
}
