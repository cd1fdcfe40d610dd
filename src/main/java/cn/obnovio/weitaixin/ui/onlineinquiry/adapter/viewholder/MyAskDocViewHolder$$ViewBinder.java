/*
 * Connects a MyAskDocViewHolder to the views of its item layout. bind looks up ten views by
 * resource id in the source, casts each to the type of its field and stores it on the target
 * holder. unbind clears the same ten fields. The holder calls ButterKnife.bind with itself and its
 * item view, which leads here, so bind has to run before setData reads any field. Each lookup
 * passes a description such as "field 'tvDocname'", so a missing view or a wrong type is reported
 * with the field's name.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class MyAskDocViewHolder$$ViewBinder<T extends MyAskDocViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so every field is
    // non-null once bind returns. castView then checks the view against the declared type; for
    // example, img_zixun_header must be a CircleImageView.
    view = finder.findRequiredView(source, R.id.img_zixun_header, "field 'imgZixunHeader'");
    target.imgZixunHeader = (CircleImageView) finder.castView(view, R.id.img_zixun_header, "field 'imgZixunHeader'");
    view = finder.findRequiredView(source, R.id.tv_docname, "field 'tvDocname'");
    target.tvDocname = (TextView) finder.castView(view, R.id.tv_docname, "field 'tvDocname'");
    view = finder.findRequiredView(source, R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
    target.tvDocShenfen = (TextView) finder.castView(view, R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
    view = finder.findRequiredView(source, R.id.vuse, "field 'vuse'");
    target.vuse = (TextView) finder.castView(view, R.id.vuse, "field 'vuse'");
    view = finder.findRequiredView(source, R.id.tv_zhenzhuang_name, "field 'tvZhenzhuangName'");
    target.tvZhenzhuangName = (TextView) finder.castView(view, R.id.tv_zhenzhuang_name, "field 'tvZhenzhuangName'");
    view = finder.findRequiredView(source, R.id.tv_zx_time, "field 'tvZxTime'");
    target.tvZxTime = (TextView) finder.castView(view, R.id.tv_zx_time, "field 'tvZxTime'");
    view = finder.findRequiredView(source, R.id.tv_guanbi_time, "field 'tvGuanbiTime'");
    target.tvGuanbiTime = (TextView) finder.castView(view, R.id.tv_guanbi_time, "field 'tvGuanbiTime'");
    view = finder.findRequiredView(source, R.id.tv_zx_status, "field 'tvZxStatus'");
    target.tvZxStatus = (TextView) finder.castView(view, R.id.tv_zx_status, "field 'tvZxStatus'");
    view = finder.findRequiredView(source, R.id.red_point, "field 'redPoint'");
    target.redPoint = (CircleImageView) finder.castView(view, R.id.red_point, "field 'redPoint'");
    view = finder.findRequiredView(source, R.id.message_num, "field 'messageNum'");
    target.messageNum = (TextView) finder.castView(view, R.id.message_num, "field 'messageNum'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the views. Calling setData after unbind
    // would read null fields.
    target.imgZixunHeader = null;
    target.tvDocname = null;
    target.tvDocShenfen = null;
    target.vuse = null;
    target.tvZhenzhuangName = null;
    target.tvZxTime = null;
    target.tvGuanbiTime = null;
    target.tvZxStatus = null;
    target.redPoint = null;
    target.messageNum = null;
  }
}
