/*
 * Connects AntenatalCareDetailActivity to its inflated layout for ButterKnife. bind looks up each
 * required view by resource id, casts it into the matching activity field, and gives seven of
 * those views a click listener. Every one of those listeners forwards to the activity's single
 * onClick, which then switches on the view id. unbind only clears the field references, and the
 * activity calls it from onDestroy.
 */
package cn.obnovio.weitaixin.ui.antenatalcare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class AntenatalCareDetailActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.antenatalcare.AntenatalCareDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description text when the id is missing from the
    // layout, so binding stops at that view instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.slide_switch, "field 'slideSwitch' and method 'onClick'");
    target.slideSwitch = finder.castView(view, R.id.slide_switch, "field 'slideSwitch'");
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first one. A quick double tap on a view such as the save button therefore reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_chanjiantieshi, "field 'tvChanjiantieshi'");
    target.tvChanjiantieshi = finder.castView(view, R.id.tv_chanjiantieshi, "field 'tvChanjiantieshi'");
    view = finder.findRequiredView(source, R.id.baocun, "field 'baocun' and method 'onClick'");
    target.baocun = finder.castView(view, R.id.baocun, "field 'baocun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_arrow, "field 'llArrow'");
    target.llArrow = finder.castView(view, R.id.ll_arrow, "field 'llArrow'");
    view = finder.findRequiredView(source, R.id.tv_upload_pic, "field 'tvUploadPic' and method 'onClick'");
    target.tvUploadPic = finder.castView(view, R.id.tv_upload_pic, "field 'tvUploadPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_photos, "field 'recycler_photos'");
    target.recycler_photos = finder.castView(view, R.id.recycler_photos, "field 'recycler_photos'");
    view = finder.findRequiredView(source, R.id.tv_cjbg, "field 'tvCjbg'");
    target.tvCjbg = finder.castView(view, R.id.tv_cjbg, "field 'tvCjbg'");
    view = finder.findRequiredView(source, R.id.tv_go_zixun, "field 'tvGoZixun' and method 'onClick'");
    target.tvGoZixun = finder.castView(view, R.id.tv_go_zixun, "field 'tvGoZixun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_time, "field 'tvSettingTime'");
    target.tvSettingTime = finder.castView(view, R.id.tv_setting_time, "field 'tvSettingTime'");
    view = finder.findRequiredView(source, R.id.rl_cjsj, "field 'rlCjsj' and method 'onClick'");
    target.rlCjsj = finder.castView(view, R.id.rl_cjsj, "field 'rlCjsj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tx_time, "field 'tvTxTime'");
    target.tvTxTime = finder.castView(view, R.id.tv_tx_time, "field 'tvTxTime'");
    view = finder.findRequiredView(source, R.id.rl_cjtx, "field 'rlCjtx' and method 'onClick'");
    target.rlCjtx = finder.castView(view, R.id.rl_cjtx, "field 'rlCjtx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_visible, "field 'vVisible'");
    // vVisible is declared as a plain View, so it is assigned without a cast.
    target.vVisible = view;
    // back is bound only for its click and has no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the sixteen fields set in bind. The click listeners stay on the views and keep
   * their reference to the target.
   */
  @Override
  public void unbind(T target) {
    target.titleText = null;
    target.slideSwitch = null;
    target.tvTime = null;
    target.listview = null;
    target.tvChanjiantieshi = null;
    target.baocun = null;
    target.llArrow = null;
    target.tvUploadPic = null;
    target.recycler_photos = null;
    target.tvCjbg = null;
    target.tvGoZixun = null;
    target.tvSettingTime = null;
    target.rlCjsj = null;
    target.tvTxTime = null;
    target.rlCjtx = null;
    target.vVisible = null;
  }
}
