/*
 * Connects seven fields of the comment fragment to views in its layout and later clears them. bind
 * looks up each required view in source by id through the Finder, casts it to the field's type and
 * stores it. unbind nulls the same seven fields, so it belongs after bind. The fragment triggers
 * the unbind from onDestroyView.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class TieZiPinLunFragment$$ViewBinder<T extends TieZiPinLunFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each pair finds one view by id and casts it. The quoted field name is only used in the
        // error text when the view is missing or has the wrong type, and a missing view fails the
        // whole bind.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
        target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
        view = finder.findRequiredView(source, R.id.rl_page_num, "field 'rlPageNum'");
        target.rlPageNum = finder.castView(view, R.id.rl_page_num, "field 'rlPageNum'");
        view = finder.findRequiredView(source, R.id.tv_qianyi_pag, "field 'tvQianyiPag'");
        target.tvQianyiPag = finder.castView(view, R.id.tv_qianyi_pag, "field 'tvQianyiPag'");
        view = finder.findRequiredView(source, R.id.list_view_panum, "field 'listViewPanum'");
        target.listViewPanum = finder.castView(view, R.id.list_view_panum, "field 'listViewPanum'");
        view = finder.findRequiredView(source, R.id.tv_houyi_pag, "field 'tvHouyiPag'");
        target.tvHouyiPag = finder.castView(view, R.id.tv_houyi_pag, "field 'tvHouyiPag'");
        view = finder.findRequiredView(source, R.id.iv_nodata, "field 'ivNodata'");
        target.ivNodata = finder.castView(view, R.id.iv_nodata, "field 'ivNodata'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind fills, so the fragment holds no view once its view is
        // destroyed.
        target.listView = null;
        target.rlParent = null;
        target.rlPageNum = null;
        target.tvQianyiPag = null;
        target.listViewPanum = null;
        target.tvHouyiPag = null;
        target.ivNodata = null;
    }
}
