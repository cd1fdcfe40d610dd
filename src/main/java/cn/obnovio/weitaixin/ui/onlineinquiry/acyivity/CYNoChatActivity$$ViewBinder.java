/*
 * Finds each view the activity declares by resource id, stores it in the activity's matching
 * field, and sends clicks on four of those views to the activity's onViewClicked. bind gets every
 * view through the ButterKnife Finder, which requires the view to exist and casts it to the
 * field's type. A layout that lacks one of these ids, or holds a different widget type under it,
 * therefore fails during bind rather than later. The click listeners extend
 * DebouncingOnClickListener, so taps in quick succession do not each reach the handler. unbind
 * clears the fields again.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/**
 * T is bounded by CYNoChatActivity, so bind can assign the activity's package-private view fields
 * directly from this class in the same package.
 */
public class CYNoChatActivity$$ViewBinder<T extends CYNoChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so if rl_back is missing, the
    // error message reports both bindings.
    view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The listener captures target, so a click on rl_back calls onViewClicked on the bound
    // activity, which tells views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and cast in one expression; the text passed to
    // castView names the field in the error raised if the cast fails.
    target.tvBackQx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back_qx, "field 'tvBackQx'"), R.id.tv_back_qx, "field 'tvBackQx'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvSave = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
    target.ivPersonage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'"), R.id.iv_personage, "field 'ivPersonage'");
    target.ivShareIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_share_iv, "field 'ivShareIv'"), R.id.iv_share_iv, "field 'ivShareIv'");
    target.reChecked = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reChecked, "field 'reChecked'"), R.id.reChecked, "field 'reChecked'");
    target.root = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.list = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
    target.askDocStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ask_doc_status, "field 'askDocStatus'"), R.id.ask_doc_status, "field 'askDocStatus'");
    target.imgZixunHeader = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_zixun_header, "field 'imgZixunHeader'"), R.id.img_zixun_header, "field 'imgZixunHeader'");
    target.tvDocname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_docname, "field 'tvDocname'"), R.id.tv_docname, "field 'tvDocname'");
    target.tvDocShenfen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_doc_shenfen, "field 'tvDocShenfen'"), R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
    target.tvHospitalName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'"), R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.rlDocInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_doc_info, "field 'rlDocInfo'"), R.id.rl_doc_info, "field 'rlDocInfo'");
    target.tvZxStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zx_status, "field 'tvZxStatus'"), R.id.tv_zx_status, "field 'tvZxStatus'");
    // tv_delete, tv_go_pingjia and tv_send_regard follow the same pattern as rl_back, and all four
    // share the single onViewClicked method.
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_go_pingjia, "field 'tvGoPingjia' and method 'onViewClicked'");
    target.tvGoPingjia = (TextView) finder.castView(view, R.id.tv_go_pingjia, "field 'tvGoPingjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_send_regard, "field 'tvSendRegard' and method 'onViewClicked'");
    target.tvSendRegard = (TextView) finder.castView(view, R.id.tv_send_regard, "field 'tvSendRegard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.rlCyStatus = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_cy_status, "field 'rlCyStatus'"), R.id.rl_cy_status, "field 'rlCyStatus'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field assigned in bind so the activity no longer holds its views; the click
    // listeners set on those views are not removed here.
    target.rlBack = null;
    target.tvBackQx = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivPersonage = null;
    target.ivShareIv = null;
    target.reChecked = null;
    target.root = null;
    target.list = null;
    target.askDocStatus = null;
    target.imgZixunHeader = null;
    target.tvDocname = null;
    target.tvDocShenfen = null;
    target.tvHospitalName = null;
    target.rlDocInfo = null;
    target.tvZxStatus = null;
    target.tvDelete = null;
    target.tvGoPingjia = null;
    target.tvSendRegard = null;
    target.tvStatus = null;
    target.rlCyStatus = null;
  }
}
