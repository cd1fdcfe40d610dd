/*
 * Binds the twelve views of a reply row: each is looked up by id as a required view, the image and
 * text widgets are cast to the holder's declared field types, and unbind sets every field back to
 * null so a released holder keeps no view references.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class QuanZiPinLunReplyDetailsAdapter$PinLunViewHolder$$ViewBinder<T extends QuanZiPinLunReplyDetailsAdapter.PinLunViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with this "field 'topView'" description if the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    // topView, bottomLine and bottomView are declared as plain View, so they are assigned without
    // a cast.
    target.topView = view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    // castView converts to the field's type, here CircleImageView, and fails with the description
    // if the layout uses a different widget type.
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.iv_louzhu_tag, "field 'ivLouzhuTag'");
    target.ivLouzhuTag = finder.castView(view, R.id.iv_louzhu_tag, "field 'ivLouzhuTag'");
    view = finder.findRequiredView(source, R.id.tv_yunzhou, "field 'tvYunzhou'");
    target.tvYunzhou = finder.castView(view, R.id.tv_yunzhou, "field 'tvYunzhou'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_jinyan, "field 'tvJinyan'");
    target.tvJinyan = finder.castView(view, R.id.tv_jinyan, "field 'tvJinyan'");
    view = finder.findRequiredView(source, R.id.iv_guanli, "field 'ivGuanli'");
    target.ivGuanli = finder.castView(view, R.id.iv_guanli, "field 'ivGuanli'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
  }

  /**
   * Clears each field bound above; the order does not matter.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.ivIcon = null;
    target.name = null;
    target.ivLouzhuTag = null;
    target.tvYunzhou = null;
    target.tvDate = null;
    target.tvDelete = null;
    target.tvJinyan = null;
    target.ivGuanli = null;
    target.content = null;
    target.bottomLine = null;
    target.bottomView = null;
  }
}
