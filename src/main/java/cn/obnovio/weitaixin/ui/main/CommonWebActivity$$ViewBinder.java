/*
 * Connects a CommonWebActivity's view fields to the views of its inflated layout and forwards
 * their clicks to it. bind looks up each required view by resource id in source, casts it into the
 * matching field of target, and on eight of those views installs a listener that calls
 * target.onViewClicked. unbind sets the same twenty fields back to null. bind has to run before
 * the activity touches any of these fields, and unbind leaves the click listeners attached to the
 * views themselves.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * Generic over T, so the same binder serves CommonWebActivity and any subclass of it; it writes
 * the target's fields directly, which needs them to be non-private.
 */
public class CommonWebActivity$$ViewBinder<T extends CommonWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its own lookup,
    // before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    // The debouncing listener drops a click that follows another within the same main-thread pass,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Every listener forwards to the same onViewClicked, which tells the sources apart by v's
        // id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The id frameLayout is stored in layoutComment, the container that onViewClicked fills with a
    // PopFragment.
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.frameLayout, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.tv_close_fragment, "field 'tvCloseFragment' and method 'onViewClicked'");
    target.tvCloseFragment = finder.castView(view, R.id.tv_close_fragment, "field 'tvCloseFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.input_layout, "field 'rlInputLayout'");
    target.rlInputLayout = finder.castView(view, R.id.input_layout, "field 'rlInputLayout'");
    view = finder.findRequiredView(source, R.id.exception_net_layout, "field 'exception_net_layout'");
    target.exception_net_layout = finder.castView(view, R.id.exception_net_layout, "field 'exception_net_layout'");
    view = finder.findRequiredView(source, R.id.btn_todo, "field 'btnTodo'");
    target.btnTodo = finder.castView(view, R.id.btn_todo, "field 'btnTodo'");
    // The input box is both a field and a click source, so tapping it also goes through
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.reply_content, "field 'reply_content' and method 'onViewClicked'");
    target.reply_content = finder.castView(view, R.id.reply_content, "field 'reply_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.news_num, "field 'newsNum'");
    target.newsNum = finder.castView(view, R.id.news_num, "field 'newsNum'");
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg'");
    target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
    view = finder.findRequiredView(source, R.id.rl_see_more, "field 'rlSeeMore' and method 'onViewClicked'");
    target.rlSeeMore = finder.castView(view, R.id.rl_see_more, "field 'rlSeeMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
    target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
    view = finder.findRequiredView(source, R.id.web_load_progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.web_load_progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.videoLayout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.videoLayout, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_Title'");
    target.ll_Title = finder.castView(view, R.id.ll_title, "field 'll_Title'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.tvTitle = null;
    target.reBack = null;
    target.close = null;
    target.collect = null;
    target.share = null;
    target.layoutComment = null;
    target.tvCloseFragment = null;
    target.tvSend = null;
    target.rlInputLayout = null;
    target.exception_net_layout = null;
    target.btnTodo = null;
    target.reply_content = null;
    target.newsNum = null;
    target.rlMsg = null;
    target.rlSeeMore = null;
    target.rlParent = null;
    target.mProgressBar = null;
    target.videoLayout = null;
    target.ll_Title = null;
  }
}
