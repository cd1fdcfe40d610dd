/*
 * Copies nine views from the activity's inflated layout into the matching fields of a
 * MessageFollowActivity, casting each view to its field's type, and sets those same fields back to
 * null on unbind. bind must run before the activity reads any of these fields, and after unbind
 * they are null again.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/**
 * Generic over MessageFollowActivity and its subclasses, so one binder fills the package-visible
 * fields of any such target.
 */
public class MessageFollowActivity$$ViewBinder<T extends MessageFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when source has no view with this
    // id, so a layout without rl_back stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_back_qx, "field 'tvBackQx'");
    target.tvBackQx = finder.castView(view, R.id.tv_back_qx, "field 'tvBackQx'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'");
    target.ivPersonage = finder.castView(view, R.id.iv_personage, "field 'ivPersonage'");
    view = finder.findRequiredView(source, R.id.iv_share_iv, "field 'ivShareIv'");
    target.ivShareIv = finder.castView(view, R.id.iv_share_iv, "field 'ivShareIv'");
    view = finder.findRequiredView(source, R.id.reChecked, "field 'reChecked'");
    target.reChecked = finder.castView(view, R.id.reChecked, "field 'reChecked'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
  }

  @Override
  public void unbind(T target) {
    // Drops every reference bound above, so the target no longer holds the views after unbind.
    target.rlBack = null;
    target.tvBackQx = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivPersonage = null;
    target.ivShareIv = null;
    target.reChecked = null;
    target.listView = null;
    target.rlNoData = null;
  }
}
