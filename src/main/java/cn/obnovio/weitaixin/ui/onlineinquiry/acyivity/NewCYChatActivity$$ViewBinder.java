/*
 * Connects NewCYChatActivity's view fields to the views of its inflated layout, and later undoes
 * that link. bind walks a fixed list of layout ids, looks each one up in the source through the
 * Finder, casts it to the field's declared type and stores it on the target. Four of the views
 * also get a click listener that forwards to the target's onViewClicked. unbind clears the same
 * twenty-six fields, so bind must run first, and the target must not read these fields after
 * unbind because they are then null.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.im.ui.ChatInput;
import cn.obnovio.weitaixin.im.ui.VoiceSendingView;
import cn.obnovio.weitaixin.widget.CircleImageView;

/**
 * The bound T lets the binder write the activity's package-level fields directly, so each field
 * keeps the exact name quoted in the description strings.
 */
public class NewCYChatActivity$$ViewBinder<T extends NewCYChatActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required: findRequiredView fails with the quoted description when an id
     * is absent from source. A layout without, for example, R.id.tv_hospital_name therefore stops
     * binding at that step and leaves the later fields unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method, so a failure message for this
        // id covers either use of the view.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // DebouncingOnClickListener drops a click that arrives before an earlier one has been
        // handled, so a quick double tap on the back area reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One onViewClicked serves every view that gets a listener here; it tells them
                // apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        // Views without a listener are only stored on the target; the activity sets their text and
        // visibility itself after bind returns.
        view = finder.findRequiredView(source, R.id.tv_back_qx, "field 'tvBackQx'");
        target.tvBackQx = finder.castView(view, R.id.tv_back_qx, "field 'tvBackQx'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'");
        target.ivPersonage = finder.castView(view, R.id.iv_personage, "field 'ivPersonage'");
        view = finder.findRequiredView(source, R.id.iv_share_iv, "field 'ivShareIv'");
        target.ivShareIv = finder.castView(view, R.id.iv_share_iv, "field 'ivShareIv'");
        view = finder.findRequiredView(source, R.id.reChecked, "field 'reChecked'");
        target.reChecked = finder.castView(view, R.id.reChecked, "field 'reChecked'");
        view = finder.findRequiredView(source, R.id.input_panel, "field 'inputPanel'");
        target.inputPanel = finder.castView(view, R.id.input_panel, "field 'inputPanel'");
        // The target's field is a RecyclerView, so the view found under R.id.list must be one or
        // castView fails.
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.voice_sending, "field 'voiceSending'");
        target.voiceSending = finder.castView(view, R.id.voice_sending, "field 'voiceSending'");
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.tv_commit_ljzf, "field 'tvCommitLjzf'");
        target.tvCommitLjzf = finder.castView(view, R.id.tv_commit_ljzf, "field 'tvCommitLjzf'");
        view = finder.findRequiredView(source, R.id.rl_pinjiazf, "field 'rlPinjiazf'");
        target.rlPinjiazf = finder.castView(view, R.id.rl_pinjiazf, "field 'rlPinjiazf'");
        view = finder.findRequiredView(source, R.id.tv_zx_status, "field 'tvZxStatus'");
        target.tvZxStatus = finder.castView(view, R.id.tv_zx_status, "field 'tvZxStatus'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The rating button shares the same debounced forwarding, so a fast double tap opens the
        // rating screen only once.
        view = finder.findRequiredView(source, R.id.tv_go_pingjia, "field 'tvGoPingjia' and method 'onViewClicked'");
        target.tvGoPingjia = finder.castView(view, R.id.tv_go_pingjia, "field 'tvGoPingjia'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send_regard, "field 'tvSendRegard' and method 'onViewClicked'");
        target.tvSendRegard = finder.castView(view, R.id.tv_send_regard, "field 'tvSendRegard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.rl_cy_status, "field 'rlCyStatus'");
        target.rlCyStatus = finder.castView(view, R.id.rl_cy_status, "field 'rlCyStatus'");
        view = finder.findRequiredView(source, R.id.ask_doc_status, "field 'askDocStatus'");
        target.askDocStatus = finder.castView(view, R.id.ask_doc_status, "field 'askDocStatus'");
        view = finder.findRequiredView(source, R.id.img_zixun_header, "field 'imgZixunHeader'");
        target.imgZixunHeader = finder.castView(view, R.id.img_zixun_header, "field 'imgZixunHeader'");
        view = finder.findRequiredView(source, R.id.tv_docname, "field 'tvDocname'");
        target.tvDocname = finder.castView(view, R.id.tv_docname, "field 'tvDocname'");
        view = finder.findRequiredView(source, R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
        target.tvDocShenfen = finder.castView(view, R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
        target.tvHospitalName = finder.castView(view, R.id.tv_hospital_name, "field 'tvHospitalName'");
        view = finder.findRequiredView(source, R.id.rl_doc_info, "field 'rlDocInfo'");
        target.rlDocInfo = finder.castView(view, R.id.rl_doc_info, "field 'rlDocInfo'");
        view = finder.findRequiredView(source, R.id.iv_refresh_data, "field 'ivRefreshData'");
        target.ivRefreshData = finder.castView(view, R.id.iv_refresh_data, "field 'ivRefreshData'");
    }

    /**
     * Nulls exactly the fields bind set, in the same order. The listeners stay attached to the
     * views themselves and are dropped only together with those views.
     */
    @Override public void unbind(T target) {
        target.rlBack = null;
        target.tvBackQx = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.ivPersonage = null;
        target.ivShareIv = null;
        target.reChecked = null;
        target.inputPanel = null;
        target.list = null;
        target.voiceSending = null;
        target.root = null;
        target.tvCommitLjzf = null;
        target.rlPinjiazf = null;
        target.tvZxStatus = null;
        target.tvDelete = null;
        target.tvGoPingjia = null;
        target.tvSendRegard = null;
        target.tvStatus = null;
        target.rlCyStatus = null;
        target.askDocStatus = null;
        target.imgZixunHeader = null;
        target.tvDocname = null;
        target.tvDocShenfen = null;
        target.tvHospitalName = null;
        target.rlDocInfo = null;
        target.ivRefreshData = null;
    }
}
