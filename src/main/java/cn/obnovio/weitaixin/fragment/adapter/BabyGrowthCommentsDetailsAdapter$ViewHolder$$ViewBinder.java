/*
 * Links tvComment to R.id.tv_comment for the detail comments holder, failing with the field name
 * in the message if the view is missing, and sets it to null on unbind.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class BabyGrowthCommentsDetailsAdapter$ViewHolder$$ViewBinder<T extends BabyGrowthCommentsDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");
  }

  @Override public void unbind(T target) {
    target.tvComment = null;
  }
}
