package cn.obnovio.weitaixin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

/**
 * Fills the five fields of the image share holder from its layout.
 */
public class MessageImageEnjoyAdapter$MessageImageEnjoyViewHolder$$ViewBinder<T extends MessageImageEnjoyAdapter.MessageImageEnjoyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id is required; a layout without one of them fails binding at holder creation.
    view = finder.findRequiredView(source, R.id.iv_enjoy_header, "field 'ivEnjoyHeader'");
    target.ivEnjoyHeader = finder.castView(view, R.id.iv_enjoy_header, "field 'ivEnjoyHeader'");
    view = finder.findRequiredView(source, R.id.tv_enjoy_name, "field 'tvEnjoyName'");
    target.tvEnjoyName = finder.castView(view, R.id.tv_enjoy_name, "field 'tvEnjoyName'");
    view = finder.findRequiredView(source, R.id.tv_enjoy_time, "field 'tvEnjoyTime'");
    target.tvEnjoyTime = finder.castView(view, R.id.tv_enjoy_time, "field 'tvEnjoyTime'");
    view = finder.findRequiredView(source, R.id.iv_enjoy_img, "field 'ivEnjoyImg'");
    target.ivEnjoyImg = finder.castView(view, R.id.iv_enjoy_img, "field 'ivEnjoyImg'");
    view = finder.findRequiredView(source, R.id.red_point, "field 'redPoint'");
    target.redPoint = finder.castView(view, R.id.red_point, "field 'redPoint'");
  }

  /**
   * Nulls all five fields so the holder stops referring to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivEnjoyHeader = null;
    target.tvEnjoyName = null;
    target.tvEnjoyTime = null;
    target.ivEnjoyImg = null;
    target.redPoint = null;
  }
}
