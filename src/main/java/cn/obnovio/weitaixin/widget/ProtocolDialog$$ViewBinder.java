/*
 * A ButterKnife binder that finds the agree image, three text views and the WebView in
 * ProtocolDialog's layout and assigns them to the dialog's fields. Any missing id makes
 * findRequiredView fail. unbind clears all five fields.
 */
package cn.obnovio.weitaixin.widget;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ProtocolDialog$$ViewBinder<T extends ProtocolDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_agree, "field 'imgAgree'");
    target.imgAgree = finder.castView(view, R.id.img_agree, "field 'imgAgree'");
    view = finder.findRequiredView(source, R.id.tv_agress, "field 'tvAgress'");
    target.tvAgress = finder.castView(view, R.id.tv_agress, "field 'tvAgress'");
    view = finder.findRequiredView(source, R.id.tv_agress_protocol, "field 'tvAgressProtocol'");
    target.tvAgressProtocol = finder.castView(view, R.id.tv_agress_protocol, "field 'tvAgressProtocol'");
    view = finder.findRequiredView(source, R.id.tv_tongyi, "field 'tvTongyi'");
    target.tvTongyi = finder.castView(view, R.id.tv_tongyi, "field 'tvTongyi'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.imgAgree = null;
    target.tvAgress = null;
    target.tvAgressProtocol = null;
    target.tvTongyi = null;
    target.webview = null;
  }
}
