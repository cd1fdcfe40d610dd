/*
 * Connects the 14 view fields of ArtPinLunOneAdapter.ArtOnePLViewHolder to views in its layout by
 * id, and later releases them. bind looks up each id through the Finder and casts the views whose
 * fields are typed. unbind sets every field back to null so the holder no longer points into the
 * view tree.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class ArtPinLunOneAdapter$ArtOnePLViewHolder$$ViewBinder<T extends ArtPinLunOneAdapter.ArtOnePLViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required. findRequiredView gets a field description to use in its error, so a
   * layout missing any of these ids fails at bind time instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // topView, bottomLine and bottomView are declared as plain View, so they skip the castView
    // step.
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    // castView checks the found view against the field's type, so changing the widget class in the
    // layout without changing the field fails here.
    target.ivIcon = (CircleImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_jinyan, "field 'tvJinyan'");
    target.tvJinyan = (TextView) finder.castView(view, R.id.tv_jinyan, "field 'tvJinyan'");
    view = finder.findRequiredView(source, R.id.iv_guanli, "field 'ivGuanli'");
    target.ivGuanli = (ImageView) finder.castView(view, R.id.iv_guanli, "field 'ivGuanli'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.com_two_1, "field 'comTwo1'");
    target.comTwo1 = (TextView) finder.castView(view, R.id.com_two_1, "field 'comTwo1'");
    view = finder.findRequiredView(source, R.id.com_two_2, "field 'comTwo2'");
    target.comTwo2 = (TextView) finder.castView(view, R.id.com_two_2, "field 'comTwo2'");
    view = finder.findRequiredView(source, R.id.all_com_two, "field 'allComTwo'");
    target.allComTwo = (TextView) finder.castView(view, R.id.all_com_two, "field 'allComTwo'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo'");
    target.llTwo = (LinearLayout) finder.castView(view, R.id.ll_two, "field 'llTwo'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
  }

  /**
   * This clears exactly the fields that bind set. After it runs, the holder must be bound again
   * before any of those fields is read.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.ivIcon = null;
    target.name = null;
    target.tvDate = null;
    target.tvDelete = null;
    target.tvJinyan = null;
    target.ivGuanli = null;
    target.content = null;
    target.comTwo1 = null;
    target.comTwo2 = null;
    target.allComTwo = null;
    target.llTwo = null;
    target.bottomLine = null;
    target.bottomView = null;
  }
}
