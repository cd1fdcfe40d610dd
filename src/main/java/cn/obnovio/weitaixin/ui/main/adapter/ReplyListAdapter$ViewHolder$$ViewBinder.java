/*
 * Connects the single text view of a ReplyListAdapter row holder: bind looks up tv_content in the
 * source view and assigns it to tvContent, and unbind clears that reference again.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ReplyListAdapter$ViewHolder$$ViewBinder<T extends ReplyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing, and
    // castView then checks that the view really is a TextView.
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
  }
}
