/*
 * Wires an AnswerHolder to its item view with ButterKnife and releases it again. bind looks up
 * each of the five views by resource id through the Finder, casts it to the type of the matching
 * holder field and stores it. unbind sets those same five fields back to null. findRequiredView
 * fails at bind time if the layout lacks one of the ids, and the quoted text names the field in
 * that failure's message.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class HistoryFedBkAdapter$AnswerHolder$$ViewBinder<T extends HistoryFedBkAdapter.AnswerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvReplyTime, "field 'tvReplyTime'");
    target.tvReplyTime = finder.castView(view, R.id.tvReplyTime, "field 'tvReplyTime'");
    view = finder.findRequiredView(source, R.id.tvDoctorTitle, "field 'tvDoctorTitle'");
    target.tvDoctorTitle = finder.castView(view, R.id.tvDoctorTitle, "field 'tvDoctorTitle'");
    view = finder.findRequiredView(source, R.id.tvReplyLinkUrl, "field 'tvReplyLinkUrl'");
    target.tvReplyLinkUrl = finder.castView(view, R.id.tvReplyLinkUrl, "field 'tvReplyLinkUrl'");
    view = finder.findRequiredView(source, R.id.ivDoctorHeadPic, "field 'ivDoctorHeadPic'");
    target.ivDoctorHeadPic = finder.castView(view, R.id.ivDoctorHeadPic, "field 'ivDoctorHeadPic'");
    view = finder.findRequiredView(source, R.id.tvDoctorName, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.tvDoctorName, "field 'tvDoctorName'");
  }

  @Override public void unbind(T target) {
    target.tvReplyTime = null;
    target.tvDoctorTitle = null;
    target.tvReplyLinkUrl = null;
    target.ivDoctorHeadPic = null;
    target.tvDoctorName = null;
  }
}
