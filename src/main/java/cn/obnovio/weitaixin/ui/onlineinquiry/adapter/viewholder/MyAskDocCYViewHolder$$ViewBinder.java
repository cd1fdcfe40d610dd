/*
 * Connects the 11 view fields of a MyAskDocCYViewHolder to the views with matching ids in a given
 * source, and clears them again. bind looks up each id with findRequiredView, which fails with an
 * error naming the field when the id is missing, then casts the view to the field's declared type.
 * unbind sets all 11 fields back to null. Both methods must list the same fields, and the holder's
 * fields stay null until bind has run.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class MyAskDocCYViewHolder$$ViewBinder<T extends MyAskDocCYViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local carries each found view into the castView call that follows. The pairs are
    // independent, so their order only decides which missing id is reported first.
    View view;
    view = finder.findRequiredView(source, R.id.img_zixun_header, "field 'imgZixunHeader'");
    target.imgZixunHeader = finder.castView(view, R.id.img_zixun_header, "field 'imgZixunHeader'");
    view = finder.findRequiredView(source, R.id.tv_docname, "field 'tvDocname'");
    target.tvDocname = finder.castView(view, R.id.tv_docname, "field 'tvDocname'");
    view = finder.findRequiredView(source, R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
    target.tvDocShenfen = finder.castView(view, R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
    view = finder.findRequiredView(source, R.id.vuse, "field 'vuse'");
    target.vuse = finder.castView(view, R.id.vuse, "field 'vuse'");
    view = finder.findRequiredView(source, R.id.tv_zhenzhuang_name, "field 'tvZhenzhuangName'");
    target.tvZhenzhuangName = finder.castView(view, R.id.tv_zhenzhuang_name, "field 'tvZhenzhuangName'");
    view = finder.findRequiredView(source, R.id.tv_zx_time, "field 'tvZxTime'");
    target.tvZxTime = finder.castView(view, R.id.tv_zx_time, "field 'tvZxTime'");
    view = finder.findRequiredView(source, R.id.tv_guanbi_time, "field 'tvGuanbiTime'");
    target.tvGuanbiTime = finder.castView(view, R.id.tv_guanbi_time, "field 'tvGuanbiTime'");
    view = finder.findRequiredView(source, R.id.tv_zx_status, "field 'tvZxStatus'");
    target.tvZxStatus = finder.castView(view, R.id.tv_zx_status, "field 'tvZxStatus'");
    // Every id here is required, red_point and message_num included, so the layout must contain
    // all of them.
    view = finder.findRequiredView(source, R.id.red_point, "field 'redPoint'");
    target.redPoint = finder.castView(view, R.id.red_point, "field 'redPoint'");
    view = finder.findRequiredView(source, R.id.message_num, "field 'messageNum'");
    target.messageNum = finder.castView(view, R.id.message_num, "field 'messageNum'");
    view = finder.findRequiredView(source, R.id.ll_jz_use, "field 'llJzUse'");
    target.llJzUse = finder.castView(view, R.id.ll_jz_use, "field 'llJzUse'");
  }

  /**
   * After this every field is null, so code that touches the views must not run until bind is
   * called again.
   */
  @Override
  public void unbind(T target) {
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
    target.llJzUse = null;
  }
}
