/*
 * Binds the avatar, name, date and content views of the comment header onto a HeadView, and nulls
 * them in unbind. The source is the view HeadView inflates, since HeadView binds against that
 * child and not against itself.
 */
package cn.obnovio.weitaixin.ui.main;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ComTwoActivity$HeadView$$ViewBinder<T extends ComTwoActivity.HeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.headImg = finder.castView(finder.findRequiredView(source, R.id.head_img, "field 'headImg'"), R.id.head_img, "field 'headImg'");
    target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.name = null;
    target.tvDate = null;
    target.content = null;
  }
}
