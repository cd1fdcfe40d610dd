/*
 * Binds seven views of TieZiReplyListActivity's layout into its fields by resource id and wires
 * the send button to send_reply; unbind clears those fields again.
 */
package cn.obnovio.weitaixin.remind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class TieZiReplyListActivity$$ViewBinder<T extends TieZiReplyListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description if the layout lacks that id, so
   * every id listed here must exist. castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tiezi_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.tiezi_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.exception_net_layout, "field 'exception_net_layout'");
    target.exception_net_layout = finder.castView(view, R.id.exception_net_layout, "field 'exception_net_layout'");
    view = finder.findRequiredView(source, R.id.exception_nodata_layout, "field 'exception_nodata_layout'");
    target.exception_nodata_layout = finder.castView(view, R.id.exception_nodata_layout, "field 'exception_nodata_layout'");
    view = finder.findRequiredView(source, R.id.input_layout, "field 'input_layout'");
    target.input_layout = finder.castView(view, R.id.input_layout, "field 'input_layout'");
    view = finder.findRequiredView(source, R.id.reply_content, "field 'reply_content'");
    target.reply_content = finder.castView(view, R.id.reply_content, "field 'reply_content'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.send_reply, "method 'send_reply'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one is handled,
    // so a quick double tap does not call send_reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.send_reply();
      }
    });
  }

  /**
   * Nulls the seven view fields; the click listener set on the send button in bind stays in place.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.recyclerView = null;
    target.exception_net_layout = null;
    target.exception_nodata_layout = null;
    target.input_layout = null;
    target.reply_content = null;
    target.rootLayout = null;
  }
}
