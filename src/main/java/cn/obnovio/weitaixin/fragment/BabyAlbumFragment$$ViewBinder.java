/*
 * Connects a BabyAlbumFragment's annotated fields to the views found in a source view, and sends
 * clicks on four of those views to the fragment's onViewClicked method. bind must run before the
 * fragment reads any of these fields. Each view is looked up as required, so a layout without one
 * of the ids makes the lookup fail with an exception instead of leaving the field null. unbind
 * sets all twelve fields back to null.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BabyAlbumFragment$$ViewBinder<T extends BabyAlbumFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found, cast to its field's type and stored on target. The quoted text names the
   * field, and for clickable views the method too, so that a failed lookup says which binding
   * caused it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is stored in the target before the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_status_exception, "field 'ivStatusException'");
    target.ivStatusException = finder.castView(view, R.id.iv_status_exception, "field 'ivStatusException'");
    view = finder.findRequiredView(source, R.id.tv_Tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_Tips, "field 'tvTips'");
    // btn_todo is bound both as a field and as a click source, which is why the description names
    // the method as well.
    view = finder.findRequiredView(source, R.id.btn_todo, "field 'btnTodo' and method 'onViewClicked'");
    // The listener goes on the same view just stored. DebouncingOnClickListener ignores further
    // clicks until it re-enables itself, so a quick double tap calls onViewClicked once.
    target.btnTodo = finder.castView(view, R.id.btn_todo, "field 'btnTodo'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // The clicked view is passed through so that onViewClicked can tell the four click sources
        // apart by their ids.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.exception_net_layout, "field 'exceptionNetLayout'");
    target.exceptionNetLayout = finder.castView(view, R.id.exception_net_layout, "field 'exceptionNetLayout'");
    // The layout id swipe_target is bound to the field named recyclerView; the id and the field
    // name differ.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_yingji_icon, "field 'ivYingjiIcon'");
    target.ivYingjiIcon = finder.castView(view, R.id.iv_yingji_icon, "field 'ivYingjiIcon'");
    view = finder.findRequiredView(source, R.id.rl_no_albumdata, "field 'rlNoAlbumdata'");
    target.rlNoAlbumdata = finder.castView(view, R.id.rl_no_albumdata, "field 'rlNoAlbumdata'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.iv_wechat_invite, "field 'ivWechatInvite' and method 'onViewClicked'");
    target.ivWechatInvite = finder.castView(view, R.id.iv_wechat_invite, "field 'ivWechatInvite'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = finder.castView(view, R.id.iv_invite, "field 'ivInvite'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_datas, "field 'llDatas'");
    target.llDatas = finder.castView(view, R.id.ll_datas, "field 'llDatas'");
  }

  /**
   * Clears every field that bind set, so the target keeps no references to the old view tree. Code
   * that reads these fields after unbind must allow for null.
   */
  @Override
  public void unbind(T target) {
    target.ivStatusException = null;
    target.tvTips = null;
    target.btnTodo = null;
    target.exceptionNetLayout = null;
    target.recyclerView = null;
    target.ivYingjiIcon = null;
    target.rlNoAlbumdata = null;
    target.srl = null;
    target.ivWechatInvite = null;
    target.ivInvite = null;
    target.tvInvite = null;
    target.llDatas = null;
  }
}
