/*
 * Connects a MyQuanZViewHolder to its row layout. bind finds six required views by id in the
 * source and assigns them to the target's fields. unbind sets the same six fields back to null.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class MyQuanZViewHolder$$ViewBinder<T extends MyQuanZViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // topView is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = view;
    // The remaining views are cast to their field types; for example, quanzi_img becomes the
    // holder's CircleImageView.
    view = finder.findRequiredView(source, R.id.quanzi_img, "field 'quanziImg'");
    target.quanziImg = finder.castView(view, R.id.quanzi_img, "field 'quanziImg'");
    view = finder.findRequiredView(source, R.id.quanzi_tag, "field 'quanziTag'");
    target.quanziTag = finder.castView(view, R.id.quanzi_tag, "field 'quanziTag'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.quanzi_guanli, "field 'quanziGuanli'");
    target.quanziGuanli = finder.castView(view, R.id.quanzi_guanli, "field 'quanziGuanli'");
  }

  @Override public void unbind(T target) {
    target.topView = null;
    target.quanziImg = null;
    target.quanziTag = null;
    target.title = null;
    target.desc = null;
    target.quanziGuanli = null;
  }
}
