/*
 * Binds three fields of NotifyAndRemindActivity and hooks three views to its no-argument click
 * methods through debouncing listeners. The back and new_msg_layout views are bound only for
 * clicks, with no field. unbind clears just the three fields and leaves the listeners on the
 * views.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class NotifyAndRemindActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity.NotifyAndRemindActivity>
      implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
      target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
      view = finder.findRequiredView(source, R.id.new_msg_notify, "field 'newMsgNotify'");
      target.newMsgNotify = finder.castView(view, R.id.new_msg_notify, "field 'newMsgNotify'");
      // Clicking this icon calls onClicked, which flips the switch and sends the new state.
      // Debouncing keeps a double tap from flipping it twice.
      view = finder.findRequiredView(source, R.id.quanzi_msg_reply_iv, "field 'msg_switch_iv' and method 'onClicked'");
      target.msg_switch_iv = finder.castView(view, R.id.quanzi_msg_reply_iv, "field 'msg_switch_iv'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClicked();
         }
      });
      // A click-only binding. The view is found but not stored, which is why unbind has no field
      // for it.
      view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked();
         }
      });
      // Opens the app's system settings page through onNewInfo.
      view = finder.findRequiredView(source, R.id.new_msg_layout, "method 'onNewInfo'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onNewInfo();
         }
      });
   }

   @Override
   public void unbind(T target) {
      target.titleText = null;
      target.newMsgNotify = null;
      target.msg_switch_iv = null;
   }
}
