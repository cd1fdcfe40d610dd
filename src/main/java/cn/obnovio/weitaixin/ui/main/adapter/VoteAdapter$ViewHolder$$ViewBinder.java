/*
 * Attaches the two views of a VoteAdapter option row: bind finds et_content and iv_delete in the
 * source view and assigns them to etContent (an EditText) and ivDelete (an ImageView), and unbind
 * clears both references.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class VoteAdapter$ViewHolder$$ViewBinder<T extends VoteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override
  public void unbind(T target) {
    target.etContent = null;
    target.ivDelete = null;
  }
}
