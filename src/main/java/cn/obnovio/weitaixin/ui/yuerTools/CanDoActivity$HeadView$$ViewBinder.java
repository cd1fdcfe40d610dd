/*
 * Binds the ten views of the CanDoActivity header, nine category containers and a search bar, into
 * HeadView's fields, and nulls them all on unbind. It attaches no listeners. CanDoActivity
 * registers itself as the click listener on every one of these fields, so this binding must run
 * before that code reads them.
 */
package cn.obnovio.weitaixin.ui.yuerTools;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CanDoActivity$HeadView$$ViewBinder<T extends CanDoActivity.HeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Here source is the inflated can_do_head view, not the HeadView frame itself. Each id must
    // therefore exist in that layout, or the required lookup throws with the quoted field name.
    view = finder.findRequiredView(source, R.id.jujia, "field 'jujia'");
    target.jujia = finder.castView(view, R.id.jujia, "field 'jujia'");
    view = finder.findRequiredView(source, R.id.face_huli, "field 'faceHuli'");
    target.faceHuli = finder.castView(view, R.id.face_huli, "field 'faceHuli'");
    view = finder.findRequiredView(source, R.id.fangfushe, "field 'fangfushe'");
    target.fangfushe = finder.castView(view, R.id.fangfushe, "field 'fangfushe'");
    view = finder.findRequiredView(source, R.id.chuxing, "field 'chuxing'");
    target.chuxing = finder.castView(view, R.id.chuxing, "field 'chuxing'");
    view = finder.findRequiredView(source, R.id.yule, "field 'yule'");
    target.yule = finder.castView(view, R.id.yule, "field 'yule'");
    view = finder.findRequiredView(source, R.id.body_huli, "field 'bodyHuli'");
    target.bodyHuli = finder.castView(view, R.id.body_huli, "field 'bodyHuli'");
    view = finder.findRequiredView(source, R.id.toufa_huli, "field 'toufaHuli'");
    target.toufaHuli = finder.castView(view, R.id.toufa_huli, "field 'toufaHuli'");
    view = finder.findRequiredView(source, R.id.chuandai, "field 'chuandai'");
    target.chuandai = finder.castView(view, R.id.chuandai, "field 'chuandai'");
    view = finder.findRequiredView(source, R.id.jiawu, "field 'jiawu'");
    target.jiawu = finder.castView(view, R.id.jiawu, "field 'jiawu'");
    // searchLayout is cast to the RelativeLayout its field declares, unlike the LinearLayout
    // categories above.
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
  }

  @Override
  public void unbind(T target) {
    target.jujia = null;
    target.faceHuli = null;
    target.fangfushe = null;
    target.chuxing = null;
    target.yule = null;
    target.bodyHuli = null;
    target.toufaHuli = null;
    target.chuandai = null;
    target.jiawu = null;
    target.searchLayout = null;
  }
}
