/*
 * Binds the payment screen's views onto a DoctorLiuYanZhiFuActivity. bind looks up six required
 * views by resource id, stores each in the matching target field, and wires clicks so that the
 * screen's single handler can switch on the view id. unbind clears the same six fields, so it
 * should run once the activity is done with its views.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class DoctorLiuYanZhiFuActivity$$ViewBinder<T extends DoctorLiuYanZhiFuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The back, two image and commit views all forward clicks to the one onViewClicked handler,
    // which switches on the view id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wximag, "field 'ivWximag' and method 'onViewClicked'");
    target.ivWximag = finder.castView(view, R.id.iv_wximag, "field 'ivWximag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zfbimag, "field 'ivZfbimag' and method 'onViewClicked'");
    target.ivZfbimag = finder.castView(view, R.id.iv_zfbimag, "field 'ivZfbimag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit_ljzf, "field 'tvCommitLjzf' and method 'onViewClicked'");
    target.tvCommitLjzf = finder.castView(view, R.id.tv_commit_ljzf, "field 'tvCommitLjzf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two price labels are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.tv_zfprice, "field 'tvZfprice'");
    target.tvZfprice = finder.castView(view, R.id.tv_zfprice, "field 'tvZfprice'");
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvServicePrice = finder.castView(view, R.id.tv_service_price, "field 'tvServicePrice'");
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivWximag = null;
    target.ivZfbimag = null;
    target.tvCommitLjzf = null;
    target.tvZfprice = null;
    target.tvServicePrice = null;
  }
}
