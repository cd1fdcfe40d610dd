/*
 * Wires BabyGrowthFragment's ten view fields to views in an inflated layout and sends clicks back
 * to the fragment. bind looks up each id through the ButterKnife Finder and casts it to the
 * field's type. For btn_todo, iv_invite, tv_invite and iv_wechat_invite it also attaches a click
 * listener that calls onClick or onViewClicked. unbind sets those same ten fields back to null, so
 * the fragment keeps no view references once its view is gone.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/**
 * T is bounded by BabyGrowthFragment, so the same binder fills the fields and calls the handlers
 * for that fragment or any subclass of it.
 */
public class BabyGrowthFragment$$ViewBinder<T extends BabyGrowthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error. castView then checks that the view matches the declared field type.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerview'");
    target.recyclerview = (EasyRecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.btn_todo, "field 'btnTodo' and method 'onClick'");
    target.btnTodo = (Button) finder.castView(view, R.id.btn_todo, "field 'btnTodo'");
    // DebouncingOnClickListener ignores a click that comes in while an earlier debounced click is
    // still pending, so a quick double tap produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exception_net_layout, "field 'offlineLayout'");
    target.offlineLayout = (RelativeLayout) finder.castView(view, R.id.exception_net_layout, "field 'offlineLayout'");
    view = finder.findRequiredView(source, R.id.tv_Tips, "field 'tv_Tips'");
    target.tv_Tips = (TextView) finder.castView(view, R.id.tv_Tips, "field 'tv_Tips'");
    view = finder.findRequiredView(source, R.id.iv_status_exception, "field 'ivStatusException'");
    target.ivStatusException = (ImageView) finder.castView(view, R.id.iv_status_exception, "field 'ivStatusException'");
    view = finder.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = (ImageView) finder.castView(view, R.id.iv_invite, "field 'ivInvite'");
    // All three invite views share one handler, onViewClicked, which picks its action by switching
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = (TextView) finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invite, "field 'llInvite'");
    target.llInvite = (LinearLayout) finder.castView(view, R.id.ll_invite, "field 'llInvite'");
    view = finder.findRequiredView(source, R.id.iv_wechat_invite, "field 'ivWechatInvite' and method 'onViewClicked'");
    target.ivWechatInvite = (ImageView) finder.castView(view, R.id.iv_wechat_invite, "field 'ivWechatInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_datas, "field 'llDatas'");
    target.llDatas = (LinearLayout) finder.castView(view, R.id.ll_datas, "field 'llDatas'");
  }

  @Override
  public void unbind(T target) {
    // This clears every field that bind set and nothing else. The fragment reaches it through
    // ButterKnife.unbind in onDestroyView.
    target.recyclerview = null;
    target.btnTodo = null;
    target.offlineLayout = null;
    target.tv_Tips = null;
    target.ivStatusException = null;
    target.ivInvite = null;
    target.tvInvite = null;
    target.llInvite = null;
    target.ivWechatInvite = null;
    target.llDatas = null;
  }
}
