/*
 * Connects the activity's layout to its fields. bind looks up ten views in the given source, casts
 * each to its field type and stores it on the target, and wires three of them (the close,
 * add-address and failure buttons) to the target's onViewClicked. unbind nulls the same ten
 * fields, so it should run only after bind and leaves the target without view references.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class AxkResultActivity$$ViewBinder<T extends AxkResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each id is the text the finder uses in its error when the
   * view is missing or of the wrong type, so bind fails on the first id the layout lacks instead
   * of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_result_img, "field 'mAskResultImg'");
    target.mAskResultImg = finder.castView(view, R.id.ask_result_img, "field 'mAskResultImg'");
    view = finder.findRequiredView(source, R.id.ask_result, "field 'mAskResult'");
    target.mAskResult = finder.castView(view, R.id.ask_result, "field 'mAskResult'");
    view = finder.findRequiredView(source, R.id.ask_result_substring, "field 'mAskResultSubstring'");
    target.mAskResultSubstring = finder.castView(view, R.id.ask_result_substring, "field 'mAskResultSubstring'");
    view = finder.findRequiredView(source, R.id.has_ask_num, "field 'mHasAskNum'");
    target.mHasAskNum = finder.castView(view, R.id.has_ask_num, "field 'mHasAskNum'");
    view = finder.findRequiredView(source, R.id.tv_ask_title, "field 'mAskTitle'");
    target.mAskTitle = finder.castView(view, R.id.tv_ask_title, "field 'mAskTitle'");
    view = finder.findRequiredView(source, R.id.can_ask_num, "field 'mCanAskNum'");
    target.mCanAskNum = finder.castView(view, R.id.can_ask_num, "field 'mCanAskNum'");
    // For views that also carry a click handler, the lookup description names the method as well;
    // the cast call that follows uses only the field text.
    view = finder.findRequiredView(source, R.id.ask_result_close, "field 'mAskResultClose' and method 'onViewClicked'");
    target.mAskResultClose = finder.castView(view, R.id.ask_result_close, "field 'mAskResultClose'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
    // onViewClicked once; the same handler serves all three buttons, which it tells apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.can_ask_substring, "field 'mCanAskSubstring'");
    target.mCanAskSubstring = finder.castView(view, R.id.can_ask_substring, "field 'mCanAskSubstring'");
    view = finder.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onViewClicked'");
    target.addAddress = finder.castView(view, R.id.add_address, "field 'addAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ask_doc_failed, "field 'mAsk_doc_failed' and method 'onViewClicked'");
    target.mAsk_doc_failed = finder.castView(view, R.id.ask_doc_failed, "field 'mAsk_doc_failed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mAskResultImg = null;
    target.mAskResult = null;
    target.mAskResultSubstring = null;
    target.mHasAskNum = null;
    target.mAskTitle = null;
    target.mCanAskNum = null;
    target.mAskResultClose = null;
    target.mCanAskSubstring = null;
    target.addAddress = null;
    target.mAsk_doc_failed = null;
  }
}
