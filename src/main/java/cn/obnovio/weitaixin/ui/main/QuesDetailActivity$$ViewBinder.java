/*
 * Binds the question-detail screen's list, ask button, back button and ivGuanli view onto the
 * activity's fields. Clicks on the last three all go to the activity's single onViewClicked
 * handler, which has to tell them apart by the view it receives. unbind clears all four fields so
 * the activity stops holding the views.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class QuesDetailActivity$$ViewBinder<T extends QuesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists under source, and puts the quoted
    // description in its message.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ask_ques, "field 'askQues' and method 'onViewClicked'");
    target.askQues = finder.castView(view, R.id.ask_ques, "field 'askQues'");
    // The debouncing wrapper drops a repeat tap that arrives while an earlier click is still being
    // handled, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_guanli, "field 'ivGuanli' and method 'onViewClicked'");
    target.ivGuanli = finder.castView(view, R.id.iv_guanli, "field 'ivGuanli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.askQues = null;
    target.reBack = null;
    target.ivGuanli = null;
  }
}
