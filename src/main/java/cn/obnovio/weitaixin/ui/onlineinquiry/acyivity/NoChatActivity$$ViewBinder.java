/*
 * Wires the views of NoChatActivity's layout into its fields and click handler, and clears them
 * again. bind finds fourteen required views by id in the source, casts each to its field's type
 * and stores it on the target. Four of them (rl_back, tv_commit_ljzf, tv_refund, tv_commit_ljzx)
 * also get a debounced listener that forwards to the single onViewClicked method, which tells them
 * apart by view id. unbind sets all fourteen fields back to null.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class NoChatActivity$$ViewBinder<T extends NoChatActivity> implements ButterKnife.ViewBinder< T > {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in its message, if the id is not present in
    // the source. The View is kept in view so the listener can be attached after the field is set.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click method are found and cast in one expression. castView fails with the
    // field description if the view is not of the field's declared type.
    target.tvBackQx = finder.castView(finder.findRequiredView(source, R.id.tv_back_qx, "field 'tvBackQx'"), R.id.tv_back_qx, "field 'tvBackQx'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
    target.ivPersonage = finder.castView(finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'"), R.id.iv_personage, "field 'ivPersonage'");
    target.ivShareIv = finder.castView(finder.findRequiredView(source, R.id.iv_share_iv, "field 'ivShareIv'"), R.id.iv_share_iv, "field 'ivShareIv'");
    target.reChecked = finder.castView(finder.findRequiredView(source, R.id.reChecked, "field 'reChecked'"), R.id.reChecked, "field 'reChecked'");
    view = finder.findRequiredView(source, R.id.tv_commit_ljzf, "field 'tvPingJia' and method 'onViewClicked'");
    target.tvPingJia = finder.castView(view, R.id.tv_commit_ljzf, "field 'tvPingJia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPinjiazf = finder.castView(finder.findRequiredView(source, R.id.rl_pinjiazf, "field 'rlPinjiazf'"), R.id.rl_pinjiazf, "field 'rlPinjiazf'");
    target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = finder.castView(view, R.id.tv_refund, "field 'tvRefund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit_ljzx, "field 'tvCommitLjzx' and method 'onViewClicked'");
    target.tvCommitLjzx = finder.castView(view, R.id.tv_commit_ljzx, "field 'tvCommitLjzx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAskOther = finder.castView(finder.findRequiredView(source, R.id.tv_ask_other, "field 'tvAskOther'"), R.id.tv_ask_other, "field 'tvAskOther'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay attached to the views.
    target.rlBack = null;
    target.tvBackQx = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivPersonage = null;
    target.ivShareIv = null;
    target.reChecked = null;
    target.tvPingJia = null;
    target.rlPinjiazf = null;
    target.root = null;
    target.list = null;
    target.tvRefund = null;
    target.tvCommitLjzx = null;
    target.tvAskOther = null;
  }
}
