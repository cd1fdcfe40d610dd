/*
 * Binds the views of GrowthFaTieActivity and wires up its click handlers. bind looks up each
 * required view in source by id and casts it into the matching target field. For four of those
 * views it also installs a listener that forwards to target.onClick. unbind clears the same fields
 * again.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.MyRecyclerView;

public class GrowthFaTieActivity$$ViewBinder<T extends GrowthFaTieActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted description names the
   * field in that error. A view whose type does not match its field fails in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'parentLl'");
    target.parentLl = finder.castView(view, R.id.ll_parent, "field 'parentLl'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // reset, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All four listeners call the same onClick, which tells the views apart by their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_qx, "field 'tv_back_qx' and method 'onClick'");
    target.tv_back_qx = finder.castView(view, R.id.tv_back_qx, "field 'tv_back_qx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_baobao_title, "field 'et_baobao_title'");
    target.et_baobao_title = finder.castView(view, R.id.et_baobao_title, "field 'et_baobao_title'");
    view = finder.findRequiredView(source, R.id.tv_mum_jiyu, "field 'tv_mum_jiyu'");
    target.tv_mum_jiyu = finder.castView(view, R.id.tv_mum_jiyu, "field 'tv_mum_jiyu'");
    view = finder.findRequiredView(source, R.id.rl_slected_type, "field 'rl_slected_type'");
    target.rl_slected_type = finder.castView(view, R.id.rl_slected_type, "field 'rl_slected_type'");
    view = finder.findRequiredView(source, R.id.rl_share_niming, "field 'rl_share_niming'");
    target.rl_share_niming = finder.castView(view, R.id.rl_share_niming, "field 'rl_share_niming'");
    view = finder.findRequiredView(source, R.id.tv_slect, "field 'tv_slect' and method 'onClick'");
    target.tv_slect = finder.castView(view, R.id.tv_slect, "field 'tv_slect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_niming, "field 'iv_share_niming' and method 'onClick'");
    target.iv_share_niming = finder.castView(view, R.id.iv_share_niming, "field 'iv_share_niming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view found here must be a MyRecyclerView, the declared type of the recycler_photos
    // field.
    view = finder.findRequiredView(source, R.id.recycler_photos, "field 'recycler_photos'");
    target.recycler_photos = finder.castView(view, R.id.recycler_photos, "field 'recycler_photos'");
  }

  /**
   * unbind nulls the twelve fields set in bind but leaves the click listeners attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.parentLl = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tv_back_qx = null;
    target.et_baobao_title = null;
    target.tv_mum_jiyu = null;
    target.rl_slected_type = null;
    target.rl_share_niming = null;
    target.tv_slect = null;
    target.iv_share_niming = null;
    target.recycler_photos = null;
  }
}
