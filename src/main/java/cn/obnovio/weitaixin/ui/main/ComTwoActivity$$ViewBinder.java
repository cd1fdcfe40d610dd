/*
 * Connects the activity's views to its fields: each required view is found by id, cast to the
 * field's type and stored on the target. The back button, the send button and the overlay view
 * also get a debouncing click listener, which passes the click to onViewClicked; that method picks
 * the action by view id. unbind sets all seven fields back to null, so the target no longer holds
 * the views once it is unbound.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class ComTwoActivity$$ViewBinder<T extends ComTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what findRequiredView reports when the id is missing from the
    // layout, so a layout without re_back fails at binding time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.etReply = finder.castView(finder.findRequiredView(source, R.id.et_reply, "field 'etReply'"), R.id.et_reply, "field 'etReply'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputLayout = finder.castView(finder.findRequiredView(source, R.id.input_layout, "field 'inputLayout'"), R.id.input_layout, "field 'inputLayout'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    // rootView is declared as a plain View, so it is stored without castView.
    target.rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.reBack = null;
    target.titleLayout = null;
    target.listView = null;
    target.etReply = null;
    target.tvSend = null;
    target.inputLayout = null;
    target.rootView = null;
  }
}
