/*
 * Fills PregantTeachViewHolder's five view fields from the item view: one image and four text
 * views. Each field is found by id and cast to its declared type, and unbind sets all five back to
 * null.
 */
package cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.RoundTopConerImageView;

public class PregantTeachViewHolder$$ViewBinder<T extends PregantTeachViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each required lookup fails with the given field description if the id is missing from the
    // row layout. castView then casts the found view to the field's type, RoundTopConerImageView
    // here and TextView for the rest.
    target.ivImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
    target.tvStudyNum = finder.castView(finder.findRequiredView(source, R.id.tv_study_num, "field 'tvStudyNum'"), R.id.tv_study_num, "field 'tvStudyNum'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.tvSeeTime = finder.castView(finder.findRequiredView(source, R.id.tv_see_time, "field 'tvSeeTime'"), R.id.tv_see_time, "field 'tvSeeTime'");
  }

  /**
   * Releases all five view references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvStudyNum = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvSeeTime = null;
  }
}
