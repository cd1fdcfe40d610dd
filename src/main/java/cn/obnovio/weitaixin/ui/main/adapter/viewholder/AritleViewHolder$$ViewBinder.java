/*
 * Binds the article row's views onto an AritleViewHolder for ButterKnife and clears them again.
 * bind looks up each id in source with findRequiredView, which fails with the quoted field name
 * when the view is absent. castView then converts the found view to the target field's declared
 * type. unbind sets the same seven fields back to null, and they stay null until bind runs again.
 */
package cn.obnovio.weitaixin.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class AritleViewHolder$$ViewBinder<T extends AritleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.browse_num, "field 'browseNum'");
        target.browseNum = finder.castView(view, R.id.browse_num, "field 'browseNum'");
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.ad_tag, "field 'adTag'");
        target.adTag = finder.castView(view, R.id.ad_tag, "field 'adTag'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // line is typed as a plain View, so the found view is assigned directly with no cast.
        target.line = view;
        view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
        target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.tabs = null;
        target.browseNum = null;
        target.img = null;
        target.adTag = null;
        target.line = null;
        target.rlParent = null;
    }
}
