/*
 * Connects the four view fields of a MoreBabyAdapter.ViewHOlder to its layout and sets them to
 * null on unbind. Every lookup is required, so bind throws with the quoted field name if
 * iv_more_header, tv_more_name, tv_more_desc or ll is missing. castView converts each view to the
 * field's declared type.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class MoreBabyAdapter$ViewHOlder$$ViewBinder<T extends MoreBabyAdapter.ViewHOlder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_more_header, "field 'ivMoreHeader'");
    target.ivMoreHeader = finder.castView(view, R.id.iv_more_header, "field 'ivMoreHeader'");
    view = finder.findRequiredView(source, R.id.tv_more_name, "field 'tvMoreName'");
    target.tvMoreName = finder.castView(view, R.id.tv_more_name, "field 'tvMoreName'");
    view = finder.findRequiredView(source, R.id.tv_more_desc, "field 'tvMoreDesc'");
    target.tvMoreDesc = finder.castView(view, R.id.tv_more_desc, "field 'tvMoreDesc'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  /**
   * Clears the same four fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.ivMoreHeader = null;
    target.tvMoreName = null;
    target.tvMoreDesc = null;
    target.ll = null;
  }
}
