/*
 * Connects each view ID in the counting screen's layout to a field on the activity, and routes
 * taps on six views to the activity's single onClick. bind looks up every ID, casts the view into
 * the matching field and, for the clickable views, attaches a listener that forwards to the
 * activity. Three of the clickable views (back, help, history) get a listener but no field. unbind
 * clears the sixteen fields, so bind must run before any field is used and unbind after the last
 * use.
 */
package cn.obnovio.weitaixin.ui.countfetal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.RoundProgressBar;

/**
 * The type bound lets this binder fill the fields of the activity or of any subclass of it.
 */
public class CountFetalActivity$$ViewBinder<T extends CountFetalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup, and each result is stored in its field before the
    // variable is overwritten.
    View view;
    // findRequiredView fails with an error that includes the description string when the layout
    // lacks the ID, so every binding here is mandatory; castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.function, "field 'function'");
    target.function = finder.castView(view, R.id.function, "field 'function'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.roundProgressBar1, "field 'roundProgressBar1'");
    target.roundProgressBar1 = finder.castView(view, R.id.roundProgressBar1, "field 'roundProgressBar1'");
    view = finder.findRequiredView(source, R.id.tv_dianjicishu, "field 'tvDianjicishu'");
    target.tvDianjicishu = finder.castView(view, R.id.tv_dianjicishu, "field 'tvDianjicishu'");
    view = finder.findRequiredView(source, R.id.tv_youxiaotaidong, "field 'tvYouxiaotaidong'");
    target.tvYouxiaotaidong = finder.castView(view, R.id.tv_youxiaotaidong, "field 'tvYouxiaotaidong'");
    view = finder.findRequiredView(source, R.id.fl_progress, "field 'flProgress'");
    target.flProgress = finder.castView(view, R.id.fl_progress, "field 'flProgress'");
    // The description names both a field and a method because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.fljiesu, "field 'fljiesu' and method 'onClick'");
    target.fljiesu = finder.castView(view, R.id.fljiesu, "field 'fljiesu'");
    // The debouncing listener collapses rapid repeat taps before forwarding to onClick, which
    // tells the views apart by their ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_dinajikaishi, "field 'rlDinajikaishi' and method 'onClick'");
    target.rlDinajikaishi = finder.castView(view, R.id.rl_dinajikaishi, "field 'rlDinajikaishi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_anim, "field 'ivAnim'");
    target.ivAnim = finder.castView(view, R.id.iv_anim, "field 'ivAnim'");
    view = finder.findRequiredView(source, R.id.iv_dianjiakashi, "field 'ivDianjiakashi'");
    target.ivDianjiakashi = finder.castView(view, R.id.iv_dianjiakashi, "field 'ivDianjiakashi'");
    view = finder.findRequiredView(source, R.id.tv_fetaltishi, "field 'tvFetaltishi'");
    target.tvFetaltishi = finder.castView(view, R.id.tv_fetaltishi, "field 'tvFetaltishi'");
    view = finder.findRequiredView(source, R.id.rl_advcitiao, "field 'rlAdvcitiao' and method 'onClick'");
    target.rlAdvcitiao = finder.castView(view, R.id.rl_advcitiao, "field 'rlAdvcitiao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // Back, help and history have a listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_chakanbangzhu, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lishijilu, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls each of the sixteen fields set in bind so the activity no longer holds its views; the
   * click listeners attached in bind are left in place.
   */
  @Override
  public void unbind(T target) {
    target.titleText = null;
    target.function = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.roundProgressBar1 = null;
    target.tvDianjicishu = null;
    target.tvYouxiaotaidong = null;
    target.flProgress = null;
    target.fljiesu = null;
    target.rlDinajikaishi = null;
    target.ivAnim = null;
    target.ivDianjiakashi = null;
    target.tvFetaltishi = null;
    target.rlAdvcitiao = null;
  }
}
