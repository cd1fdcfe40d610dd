/*
 * Binds the fragment's eight view fields to views looked up by resource id in the given source,
 * and wires btnTodo, ivInvite and llInvite to the fragment's onClick through debounced listeners.
 * unbind clears the same eight fields so that the fragment keeps no view references after its view
 * is destroyed.
 */
package cn.obnovio.weitaixin.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewBabyGrowthFragment$$ViewBinder<T extends NewBabyGrowthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the layout the fragment inflates. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.swipe_target, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.btn_todo, "field 'btnTodo' and method 'onClick'");
    target.btnTodo = finder.castView(view, R.id.btn_todo, "field 'btnTodo'");
    // The local view variable still holds the button just found, so the listener attaches to it.
    // The clicked view is passed on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exception_net_layout, "field 'offlineLayout'");
    target.offlineLayout = finder.castView(view, R.id.exception_net_layout, "field 'offlineLayout'");
    view = finder.findRequiredView(source, R.id.tv_Tips, "field 'tv_Tips'");
    target.tv_Tips = finder.castView(view, R.id.tv_Tips, "field 'tv_Tips'");
    view = finder.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onClick'");
    target.ivInvite = finder.castView(view, R.id.iv_invite, "field 'ivInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite'");
    target.tvInvite = finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
    view = finder.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onClick'");
    target.llInvite = finder.castView(view, R.id.ll_invite, "field 'llInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlf, "field 'rlf'");
    target.rlf = finder.castView(view, R.id.rlf, "field 'rlf'");
  }

  @Override
  public void unbind(T target) {
    // This must null exactly the fields set in bind. The fragment triggers it through
    // ButterKnife.unbind in onDestroyView.
    target.recyclerview = null;
    target.btnTodo = null;
    target.offlineLayout = null;
    target.tv_Tips = null;
    target.ivInvite = null;
    target.tvInvite = null;
    target.llInvite = null;
    target.rlf = null;
  }
}
