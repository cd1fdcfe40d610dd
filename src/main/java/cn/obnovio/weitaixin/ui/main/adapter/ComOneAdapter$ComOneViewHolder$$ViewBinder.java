/*
 * Connects the first-level comment row's views to a ComOneViewHolder through ButterKnife. bind
 * fetches thirteen views by id from the inflated row, and unbind sets those thirteen fields back
 * to null. It runs from ButterKnife.bind in the holder's constructor, before any setData call.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class ComOneAdapter$ComOneViewHolder$$ViewBinder<T extends ComOneAdapter.ComOneViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each castView call checks the found view against the field type and fails on a mismatch,
        // naming the field. A layout change to a different widget class must be matched here.
        target.headImg = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.head_img, "field 'headImg'"), R.id.head_img, "field 'headImg'");
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        target.content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.comTwo1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.com_two_1, "field 'comTwo1'"), R.id.com_two_1, "field 'comTwo1'");
        target.comTwo2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.com_two_2, "field 'comTwo2'"), R.id.com_two_2, "field 'comTwo2'");
        target.llTwo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_two, "field 'llTwo'"), R.id.ll_two, "field 'llTwo'");
        target.allComTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.all_com_two, "field 'allComTwo'"), R.id.all_com_two, "field 'allComTwo'");
        // topView, bottomView and bottomLine are declared as plain View, so no castView is needed.
        // The lookup still fails if the id is missing from the layout.
        target.topView = (View) finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.bottomView = (View) finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        target.bottomLine = (View) finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.ivGuanli = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_guanli, "field 'ivGuanli'"), R.id.iv_guanli, "field 'ivGuanli'");
        target.hideShow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hide_show, "field 'hideShow'"), R.id.hide_show, "field 'hideShow'");

    }

    @Override
    public void unbind(T target) {
        // Clears the same thirteen fields that bind set. A field added to bind without a matching
        // line here keeps its view referenced by the holder.
        target.headImg = null;
        target.name = null;
        target.tvDate = null;
        target.content = null;
        target.comTwo1 = null;
        target.comTwo2 = null;
        target.llTwo = null;
        target.allComTwo = null;
        target.topView = null;
        target.bottomView = null;
        target.bottomLine = null;
        target.ivGuanli = null;
        target.hideShow = null;
    }
}
