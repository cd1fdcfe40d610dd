/*
 * Binds the BabyToolsActivity header. It fetches nineteen views by id from the source, stores each
 * in a HeadView field, and attaches debounced click listeners to three of them. Those three
 * containers, ll_jl, ll_qxt and ll_lsjl, all route to one onViewClicked(View). That method
 * receives the tapped view and so must branch on it. unbind nulls the same nineteen fields in the
 * same order.
 */
package cn.obnovio.weitaixin.ui.yuerTools;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class BabyToolsActivity$HeadView$$ViewBinder<T extends BabyToolsActivity.HeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and castView throws when the
    // view does not match the field's declared type. The quoted strings become the error text.
    view = finder.findRequiredView(source, R.id.jl_time, "field 'jlTime'");
    target.jlTime = finder.castView(view, R.id.jl_time, "field 'jlTime'");
    view = finder.findRequiredView(source, R.id.tv_status_1, "field 'tvStatus1'");
    target.tvStatus1 = finder.castView(view, R.id.tv_status_1, "field 'tvStatus1'");
    view = finder.findRequiredView(source, R.id.status_1, "field 'status1'");
    target.status1 = finder.castView(view, R.id.status_1, "field 'status1'");
    view = finder.findRequiredView(source, R.id.tv_status_2, "field 'tvStatus2'");
    target.tvStatus2 = finder.castView(view, R.id.tv_status_2, "field 'tvStatus2'");
    view = finder.findRequiredView(source, R.id.status_2, "field 'status2'");
    target.status2 = finder.castView(view, R.id.status_2, "field 'status2'");
    view = finder.findRequiredView(source, R.id.tv_status_3, "field 'tvStatus3'");
    target.tvStatus3 = finder.castView(view, R.id.tv_status_3, "field 'tvStatus3'");
    view = finder.findRequiredView(source, R.id.status_3, "field 'status3'");
    target.status3 = finder.castView(view, R.id.status_3, "field 'status3'");
    view = finder.findRequiredView(source, R.id.tv_add_jl, "field 'tvAddJl'");
    target.tvAddJl = finder.castView(view, R.id.tv_add_jl, "field 'tvAddJl'");
    // This lookup text names the method too, because the same view both fills llJl and receives a
    // listener.
    view = finder.findRequiredView(source, R.id.ll_jl, "field 'llJl' and method 'onViewClicked'");
    target.llJl = finder.castView(view, R.id.ll_jl, "field 'llJl'");
    // Passing clickedView lets the shared handler tell ll_jl, ll_qxt and ll_lsjl apart.
    // ButterKnife's debouncer ignores a click that arrives before a previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qxt, "field 'tvQxt'");
    target.tvQxt = finder.castView(view, R.id.tv_qxt, "field 'tvQxt'");
    view = finder.findRequiredView(source, R.id.ll_qxt, "field 'llQxt' and method 'onViewClicked'");
    target.llQxt = finder.castView(view, R.id.ll_qxt, "field 'llQxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lsjl, "field 'tvLsjl'");
    target.tvLsjl = finder.castView(view, R.id.tv_lsjl, "field 'tvLsjl'");
    view = finder.findRequiredView(source, R.id.ll_lsjl, "field 'llLsjl' and method 'onViewClicked'");
    target.llLsjl = finder.castView(view, R.id.ll_lsjl, "field 'llLsjl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // These six views, three rl_status containers and three dw_ views, are only stored; this
    // binder attaches no listener to them.
    view = finder.findRequiredView(source, R.id.rl_status1, "field 'rlStatus1'");
    target.rlStatus1 = finder.castView(view, R.id.rl_status1, "field 'rlStatus1'");
    view = finder.findRequiredView(source, R.id.rl_status2, "field 'rlStatus2'");
    target.rlStatus2 = finder.castView(view, R.id.rl_status2, "field 'rlStatus2'");
    view = finder.findRequiredView(source, R.id.rl_status3, "field 'rlStatus3'");
    target.rlStatus3 = finder.castView(view, R.id.rl_status3, "field 'rlStatus3'");
    view = finder.findRequiredView(source, R.id.dw_1, "field 'dw1'");
    target.dw1 = finder.castView(view, R.id.dw_1, "field 'dw1'");
    view = finder.findRequiredView(source, R.id.dw_2, "field 'dw2'");
    target.dw2 = finder.castView(view, R.id.dw_2, "field 'dw2'");
    view = finder.findRequiredView(source, R.id.dw_3, "field 'dw3'");
    target.dw3 = finder.castView(view, R.id.dw_3, "field 'dw3'");
  }

  /**
   * unbind only nulls the fields; the listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.jlTime = null;
    target.tvStatus1 = null;
    target.status1 = null;
    target.tvStatus2 = null;
    target.status2 = null;
    target.tvStatus3 = null;
    target.status3 = null;
    target.tvAddJl = null;
    target.llJl = null;
    target.tvQxt = null;
    target.llQxt = null;
    target.tvLsjl = null;
    target.llLsjl = null;
    target.rlStatus1 = null;
    target.rlStatus2 = null;
    target.rlStatus3 = null;
    target.dw1 = null;
    target.dw2 = null;
    target.dw3 = null;
  }
}
