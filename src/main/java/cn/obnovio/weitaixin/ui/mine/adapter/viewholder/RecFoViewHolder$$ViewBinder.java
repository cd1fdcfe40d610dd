/*
 * Copies each view of a RecFoViewHolder row layout into the holder's matching field, and clears
 * those fields again. bind looks up every required view by resource id in source, casts it to the
 * field's declared type and assigns it. unbind sets the same ten fields back to null.
 * ButterKnife.bind in the holder's constructor runs bind, so the fields are ready before setData
 * is called.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

import pl.droidsonroids.gif.GifImageView;

public class RecFoViewHolder$$ViewBinder<T extends RecFoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is not in the inflated layout, and the quoted field name
   * appears in that error. So a layout that lacks any of these ids fails at bind time, not later
   * with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.<CircleImageView>castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.<TextView>castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.follow, "field 'follow'");
    target.follow = finder.<TextView>castView(view, R.id.follow, "field 'follow'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.<RoundConerImageView>castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.<RoundConerImageView>castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.<RoundConerImageView>castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.img_layout, "field 'imgLayout'");
    target.imgLayout = finder.<LinearLayout>castView(view, R.id.img_layout, "field 'imgLayout'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.<TextView>castView(view, R.id.content, "field 'content'");
    // topView is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = view;
    view = finder.findRequiredView(source, R.id.follow_anim, "field 'follow_anim'");
    target.follow_anim = finder.<GifImageView>castView(view, R.id.follow_anim, "field 'follow_anim'");
  }

  /**
   * This must null exactly the fields that bind sets, so a field added to one method needs adding
   * to the other.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.userName = null;
    target.follow = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.imgLayout = null;
    target.content = null;
    target.topView = null;
    target.follow_anim = null;
  }
}
