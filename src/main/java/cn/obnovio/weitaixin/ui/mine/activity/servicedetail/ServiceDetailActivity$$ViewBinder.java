/*
 * ButterKnife view binder for ServiceDetailActivity. bind looks up seven views by id in the
 * source, casts each to the type of the matching field and stores it on the target. unbind sets
 * the same seven fields back to null. ButterKnife.bind(this) in onCreate drives it, so the content
 * view must already be set and must hold every id.
 */
package cn.obnovio.weitaixin.ui.mine.activity.servicedetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class ServiceDetailActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity.servicedetail.ServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted field description when the id is absent.
        // castView throws when the view's class does not fit the field. A layout that drops or
        // retypes one of these views therefore fails here, when the screen is created.
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
        target.tvTips1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_Tips1, "field 'tvTips1'"), R.id.tv_Tips1, "field 'tvTips1'");
        target.tvTips2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tips2, "field 'tvTips2'"), R.id.tv_tips2, "field 'tvTips2'");
        target.btnGowtx = finder.castView((View) finder.findRequiredView(source, R.id.btn_gowtx, "field 'btnGowtx'"), R.id.btn_gowtx, "field 'btnGowtx'");
        target.llNoData = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
        target.errImg = finder.castView((View) finder.findRequiredView(source, R.id.err_img, "field 'errImg'"), R.id.err_img, "field 'errImg'");
        target.reBack = finder.castView((View) finder.findRequiredView(source, R.id.re_back, "field 'reBack'"), R.id.re_back, "field 'reBack'");
    }

    @Override
    public void unbind(T target) {
        // After this call every bound field is null, so the view hierarchy can be released while
        // the activity object lives on.
        target.mListView = null;
        target.tvTips1 = null;
        target.tvTips2 = null;
        target.btnGowtx = null;
        target.llNoData = null;
        target.errImg = null;
        target.reBack = null;
    }
}
