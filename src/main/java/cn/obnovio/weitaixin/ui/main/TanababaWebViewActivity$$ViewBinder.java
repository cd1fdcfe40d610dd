/*
 * Connects the web page screen's layout to its fields. bind looks up eight views by id in the
 * source, casts each one to its field's type and stores it on the target. For the first six it
 * also installs a click listener that forwards to the target's onClick. unbind clears the same
 * eight fields, so the target holds no views after teardown. bind must run after the layout is
 * set, because every lookup is required.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * Generic over subclasses of the activity, so one binder fills any of them by writing their
 * package-visible fields directly.
 */
public class TanababaWebViewActivity$$ViewBinder<T extends TanababaWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these ids stops binding at that point; the description names both the field and the
    // click method.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener filters quick repeated clicks before handing each one to the
    // activity's shared onClick, which picks its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText' and method 'onClick'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_adv, "field 'llShareAdv' and method 'onClick'");
    target.llShareAdv = finder.castView(view, R.id.ll_share_adv, "field 'llShareAdv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview' and method 'onClick'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_eat_webview_details, "field 'activityEatWebviewDetails' and method 'onClick'");
    target.activityEatWebviewDetails = finder.castView(view, R.id.activity_eat_webview_details, "field 'activityEatWebviewDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two images are bound only as fields; no click listener is attached, so taps on them
    // reach no handler here.
    view = finder.findRequiredView(source, R.id.iv_quxiao_back, "field 'ivQuxiaoBack'");
    target.ivQuxiaoBack = finder.castView(view, R.id.iv_quxiao_back, "field 'ivQuxiaoBack'");
    view = finder.findRequiredView(source, R.id.iv_zsinter_back, "field 'ivZsinterBack'");
    target.ivZsinterBack = finder.castView(view, R.id.iv_zsinter_back, "field 'ivZsinterBack'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the same set that bind filled keeps the target from holding views of a destroyed
    // layout.
    target.back = null;
    target.titleText = null;
    target.share = null;
    target.llShareAdv = null;
    target.webview = null;
    target.activityEatWebviewDetails = null;
    target.ivQuxiaoBack = null;
    target.ivZsinterBack = null;
  }
}
