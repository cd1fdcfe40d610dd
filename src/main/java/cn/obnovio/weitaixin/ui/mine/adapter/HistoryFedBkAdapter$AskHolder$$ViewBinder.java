/*
 * Wires an AskHolder to its item view with ButterKnife. bind finds each of its six views by
 * resource id through the Finder, casts it to the type of the matching holder field and stores it,
 * and unbind nulls the same six fields. Any missing id makes findRequiredView fail during bind.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class HistoryFedBkAdapter$AskHolder$$ViewBinder<T extends HistoryFedBkAdapter.AskHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAskTime, "field 'tvAskTime'");
    target.tvAskTime = finder.castView(view, R.id.tvAskTime, "field 'tvAskTime'");
    view = finder.findRequiredView(source, R.id.tvAskPurpose, "field 'tvAskPurpose'");
    target.tvAskPurpose = finder.castView(view, R.id.tvAskPurpose, "field 'tvAskPurpose'");
    view = finder.findRequiredView(source, R.id.ask_layout, "field 'ask_layout'");
    target.ask_layout = finder.castView(view, R.id.ask_layout, "field 'ask_layout'");
    view = finder.findRequiredView(source, R.id.img_listview, "field 'img_listview'");
    target.img_listview = finder.castView(view, R.id.img_listview, "field 'img_listview'");
    // The quoted description names the holder field, not the id, so a lookup failure for
    // iv_wo_head_icon_user reports headIcon, and one for tv_wo_head_name reports userName.
    view = finder.findRequiredView(source, R.id.iv_wo_head_icon_user, "field 'headIcon'");
    target.headIcon = finder.castView(view, R.id.iv_wo_head_icon_user, "field 'headIcon'");
    view = finder.findRequiredView(source, R.id.tv_wo_head_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.tv_wo_head_name, "field 'userName'");
  }

  @Override public void unbind(T target) {
    target.tvAskTime = null;
    target.tvAskPurpose = null;
    target.ask_layout = null;
    target.img_listview = null;
    target.headIcon = null;
    target.userName = null;
  }
}
