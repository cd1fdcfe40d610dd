/*
 * Connects the avatar, add icon, selection layout and name views of a patient selection row to the
 * fields of JiuZhenRenAdapter.JiuZhenRenViewHolder, and clears those fields on unbind.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class JiuZhenRenAdapter$JiuZhenRenViewHolder$$ViewBinder<T extends JiuZhenRenAdapter.JiuZhenRenViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Field names differ from the ids, for example rl_xz1 fills defXzImg. The message therefore
   * names the field when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_jiuzhen_mami, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.img_jiuzhen_mami, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.img_jiuzhen_add, "field 'addimg'");
    target.addimg = finder.castView(view, R.id.img_jiuzhen_add, "field 'addimg'");
    view = finder.findRequiredView(source, R.id.rl_xz1, "field 'defXzImg'");
    target.defXzImg = finder.castView(view, R.id.rl_xz1, "field 'defXzImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Sets all four fields to null.
   */
  @Override public void unbind(T target) {
    target.itemImg = null;
    target.addimg = null;
    target.defXzImg = null;
    target.tvName = null;
  }
}
