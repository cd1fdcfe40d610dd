/*
 * Binds the back button, the three tab labels, the two underline views and the pager onto
 * QuestionBrandListActivity's fields. Every id is required. unbind nulls each field again.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.XViewPager;

public class QuestionBrandListActivity$$ViewBinder<T extends QuestionBrandListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.v_income, "field 'vIncome'");
    // vIncome and vReply are assigned without castView because their fields are plain View, so any
    // widget type under these ids is accepted.
    target.vIncome = view;
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.v_reply, "field 'vReply'");
    target.vReply = view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Clears every field bound above, so views released after unbind cannot be reached through the
   * activity.
   */
  @Override public void unbind(T target) {
    target.reBack = null;
    target.tvQuestion = null;
    target.tvIncome = null;
    target.vIncome = null;
    target.tvReply = null;
    target.vReply = null;
    target.viewPager = null;
  }
}
