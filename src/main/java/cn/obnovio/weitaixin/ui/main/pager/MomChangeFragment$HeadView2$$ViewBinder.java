/*
 * Connects the second header's ques and doc titles and lists, the ad views, refreshLayout and
 * llQues to required views in its layout. Taps on loadMoreDoc are forwarded to the header's
 * onViewClicked through a debouncing listener. unbind nulls each field that bind set, and the
 * listener stays on the view.
 */
package cn.obnovio.weitaixin.ui.main.pager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class MomChangeFragment$HeadView2$$ViewBinder<T extends MomChangeFragment.HeadView2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleQues = finder.castView((View) finder.findRequiredView(source, R.id.title_ques, "field 'titleQues'"), R.id.title_ques, "field 'titleQues'");
        target.listViewQues = finder.castView((View) finder.findRequiredView(source, R.id.list_view_ques, "field 'listViewQues'"), R.id.list_view_ques, "field 'listViewQues'");
        target.titleDoc = finder.castView((View) finder.findRequiredView(source, R.id.title_doc, "field 'titleDoc'"), R.id.title_doc, "field 'titleDoc'");
        target.listViewDoc = finder.castView((View) finder.findRequiredView(source, R.id.list_view_doc, "field 'listViewDoc'"), R.id.list_view_doc, "field 'listViewDoc'");
        // loadMoreDoc is the only clickable view here, so view is declared just before it: the
        // lookup result is cast into the field and the same object then gets the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.load_more_doc, "field 'loadMoreDoc' and method 'onViewClicked'");
        target.loadMoreDoc = finder.castView(view, R.id.load_more_doc, "field 'loadMoreDoc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.adTitle = finder.castView((View) finder.findRequiredView(source, R.id.ad_title, "field 'adTitle'"), R.id.ad_title, "field 'adTitle'");
        target.adImg = finder.castView((View) finder.findRequiredView(source, R.id.ad_img, "field 'adImg'"), R.id.ad_img, "field 'adImg'");
        target.adDesc = finder.castView((View) finder.findRequiredView(source, R.id.ad_desc, "field 'adDesc'"), R.id.ad_desc, "field 'adDesc'");
        target.llAd2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_ad2, "field 'llAd2'"), R.id.ll_ad2, "field 'llAd2'");
        // castView converts to whatever type refreshLayout is declared as; if the layout's view at
        // that id has another type, castView fails and names the field in its message.
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.llQues = finder.castView((View) finder.findRequiredView(source, R.id.ll_ques, "field 'llQues'"), R.id.ll_ques, "field 'llQues'");
    }

    @Override
    public void unbind(T target) {
        target.titleQues = null;
        target.listViewQues = null;
        target.titleDoc = null;
        target.listViewDoc = null;
        target.loadMoreDoc = null;
        target.adTitle = null;
        target.adImg = null;
        target.adDesc = null;
        target.llAd2 = null;
        target.refreshLayout = null;
        target.llQues = null;
    }
}
