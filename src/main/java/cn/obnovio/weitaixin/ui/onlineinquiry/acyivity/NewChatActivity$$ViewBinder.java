/*
 * Binds NewChatActivity's views to its fields through the ButterKnife.ViewBinder contract. bind
 * looks up each required view by id in the source through the Finder, casts it to the field's type
 * and assigns it onto the target. Three of those views (rl_back, tv_refund, tv_commit_ljzf) also
 * get a debouncing click listener that forwards to target.onViewClicked. unbind sets the same
 * fields back to null, so bind has to run before the activity touches any of them.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.im.ui.ChatInput;
import cn.obnovio.weitaixin.im.ui.VoiceSendingView;
import cn.obnovio.weitaixin.widget.CircleImageView;

/**
 * The type bound lets the same binder fill the fields of NewChatActivity or of any subclass of it.
 */
public class NewChatActivity$$ViewBinder<T extends NewChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the activity calls ButterKnife.bind(this), after setContentView. Each
   * findRequiredView throws if its id is missing from the layout, and the quoted description names
   * the field in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view for the clickable entries, so one lookup serves both the field cast
    // and the listener.
    View view;
    // The description mentions both the field and onViewClicked because this view feeds two
    // bindings.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap on back cannot finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain field bindings have no listener; the activity wires any click handling for these views
    // itself in initView.
    target.tvBackQx = finder.castView(finder.findRequiredView(source, R.id.tv_back_qx, "field 'tvBackQx'"), R.id.tv_back_qx, "field 'tvBackQx'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
    target.ivPersonage = finder.castView(finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'"), R.id.iv_personage, "field 'ivPersonage'");
    target.ivShareIv = finder.castView(finder.findRequiredView(source, R.id.iv_share_iv, "field 'ivShareIv'"), R.id.iv_share_iv, "field 'ivShareIv'");
    target.reChecked = finder.castView(finder.findRequiredView(source, R.id.reChecked, "field 'reChecked'"), R.id.reChecked, "field 'reChecked'");
    target.askDocStatus = finder.castView(finder.findRequiredView(source, R.id.ask_doc_status, "field 'askDocStatus'"), R.id.ask_doc_status, "field 'askDocStatus'");
    target.imgZixunHeader = finder.castView(finder.findRequiredView(source, R.id.img_zixun_header, "field 'imgZixunHeader'"), R.id.img_zixun_header, "field 'imgZixunHeader'");
    target.tvDocname = finder.castView(finder.findRequiredView(source, R.id.tv_docname, "field 'tvDocname'"), R.id.tv_docname, "field 'tvDocname'");
    target.tvDocShenfen = finder.castView(finder.findRequiredView(source, R.id.tv_doc_shenfen, "field 'tvDocShenfen'"), R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
    target.tvHospitalName = finder.castView(finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'"), R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.rlDocInfo = finder.castView(finder.findRequiredView(source, R.id.rl_doc_info, "field 'rlDocInfo'"), R.id.rl_doc_info, "field 'rlDocInfo'");
    // The field chatList is bound to the layout id list, so the field name and the id differ here.
    target.chatList = finder.castView(finder.findRequiredView(source, R.id.list, "field 'chatList'"), R.id.list, "field 'chatList'");
    target.ivRefreshData = finder.castView(finder.findRequiredView(source, R.id.iv_refresh_data, "field 'ivRefreshData'"), R.id.iv_refresh_data, "field 'ivRefreshData'");
    target.inputPanel = finder.castView(finder.findRequiredView(source, R.id.input_panel, "field 'inputPanel'"), R.id.input_panel, "field 'inputPanel'");
    target.tvAskOther = finder.castView(finder.findRequiredView(source, R.id.tv_ask_other, "field 'tvAskOther'"), R.id.tv_ask_other, "field 'tvAskOther'");
    // The refund text is both a field and a click target, and its clicks go to the same
    // onViewClicked switch as back.
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = finder.castView(view, R.id.tv_refund, "field 'tvRefund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The evaluation button shares onViewClicked too; that method tells the three views apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tv_commit_ljzf, "field 'tvCommitLjzf' and method 'onViewClicked'");
    target.tvCommitLjzf = finder.castView(view, R.id.tv_commit_ljzf, "field 'tvCommitLjzf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on the bindings are field-only again, and the order of lookups has no effect on
    // the result.
    target.rlPinjiazf = finder.castView(finder.findRequiredView(source, R.id.rl_pinjiazf, "field 'rlPinjiazf'"), R.id.rl_pinjiazf, "field 'rlPinjiazf'");
    target.voiceSending = finder.castView(finder.findRequiredView(source, R.id.voice_sending, "field 'voiceSending'"), R.id.voice_sending, "field 'voiceSending'");
    target.tvZxStatus = finder.castView(finder.findRequiredView(source, R.id.tv_zx_status, "field 'tvZxStatus'"), R.id.tv_zx_status, "field 'tvZxStatus'");
    target.tvDelete = finder.castView(finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
    target.tvGoPingjia = finder.castView(finder.findRequiredView(source, R.id.tv_go_pingjia, "field 'tvGoPingjia'"), R.id.tv_go_pingjia, "field 'tvGoPingjia'");
    target.tvSendRegard = finder.castView(finder.findRequiredView(source, R.id.tv_send_regard, "field 'tvSendRegard'"), R.id.tv_send_regard, "field 'tvSendRegard'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.rlCyStatus = finder.castView(finder.findRequiredView(source, R.id.rl_cy_status, "field 'rlCyStatus'"), R.id.rl_cy_status, "field 'rlCyStatus'");
    // Root is the last required view, so a layout missing it fails only after all earlier fields
    // are already set.
    target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
  }

  /**
   * Called from ButterKnife.unbind in the activity's onDestroy.
   */
  @Override
  public void unbind(T target) {
    // Clears every field that bind set. Listeners already attached to the views are not removed
    // here.
    target.rlBack = null;
    target.tvBackQx = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivPersonage = null;
    target.ivShareIv = null;
    target.reChecked = null;
    target.askDocStatus = null;
    target.imgZixunHeader = null;
    target.tvDocname = null;
    target.tvDocShenfen = null;
    target.tvHospitalName = null;
    target.rlDocInfo = null;
    target.chatList = null;
    target.ivRefreshData = null;
    target.inputPanel = null;
    target.tvAskOther = null;
    target.tvRefund = null;
    target.tvCommitLjzf = null;
    target.rlPinjiazf = null;
    target.voiceSending = null;
    target.tvZxStatus = null;
    target.tvDelete = null;
    target.tvGoPingjia = null;
    target.tvSendRegard = null;
    target.tvStatus = null;
    target.rlCyStatus = null;
    target.root = null;
  }
}
