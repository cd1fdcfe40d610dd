/*
 * Binds the activity's views and click handling once its layout is inflated, and is reached
 * through ButterKnife.bind. bind looks up each view by resource id in the source, casts it to the
 * field's declared type and stores it on the target. Four of them (back, submit, free ask and paid
 * ask) also get a click listener that forwards to onViewClicked, where the view id picks the
 * action. unbind nulls every field that bind set, so the target stops holding views after
 * teardown.
 */
package cn.obnovio.weitaixin.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.FlowRadioGroup;

/**
 * The type bound T lets the same binder fill fields on AskQuesActivity or any subclass of it.
 */
public class AskQuesActivity$$ViewBinder<T extends AskQuesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the most recently looked-up view, so the click listener can be attached to the same
    // instance whose field was just assigned.
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout. The
    // description string names the field and method that needed the view, so the failure says
    // which binding broke.
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled. This is separate from the four-second submit guard in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one nested call, because no listener
    // needs the reference afterwards.
    target.etTitle = finder.castView(finder.findRequiredView(source, R.id.et_title, "field 'etTitle'"), R.id.et_title, "field 'etTitle'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.list_photos, "field 'recyclerView'"), R.id.list_photos, "field 'recyclerView'");
    target.payAsk = finder.castView(finder.findRequiredView(source, R.id.pay_ask, "field 'payAsk'"), R.id.pay_ask, "field 'payAsk'");
    // Free ask and paid ask share onViewClicked with back and submit, which branches on the view
    // id.
    view = finder.findRequiredView(source, R.id.tv_free_ask, "field 'tvFreeAsk' and method 'onViewClicked'");
    target.tvFreeAsk = finder.castView(view, R.id.tv_free_ask, "field 'tvFreeAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_ask, "field 'tvPayAsk' and method 'onViewClicked'");
    target.tvPayAsk = finder.castView(view, R.id.tv_pay_ask, "field 'tvPayAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields from here on are display-only views that the activity shows, hides or fills in.
    target.payInfoLayout = finder.castView(finder.findRequiredView(source, R.id.pay_info_layout, "field 'payInfoLayout'"), R.id.pay_info_layout, "field 'payInfoLayout'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    target.rlvTag = finder.castView(finder.findRequiredView(source, R.id.rlv_tag, "field 'rlvTag'"), R.id.rlv_tag, "field 'rlvTag'");
    target.tvIncome = finder.castView(finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
    target.ivAskPoint = finder.castView(finder.findRequiredView(source, R.id.iv_ask_point, "field 'ivAskPoint'"), R.id.iv_ask_point, "field 'ivAskPoint'");
    target.tvTxtNum = finder.castView(finder.findRequiredView(source, R.id.tv_txt_num, "field 'tvTxtNum'"), R.id.tv_txt_num, "field 'tvTxtNum'");
    target.imgDoctorHead = finder.castView(finder.findRequiredView(source, R.id.img_doctor_head, "field 'imgDoctorHead'"), R.id.img_doctor_head, "field 'imgDoctorHead'");
    target.tvDoctorName = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'"), R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorDec = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_dec, "field 'tvDoctorDec'"), R.id.tv_doctor_dec, "field 'tvDoctorDec'");
    target.tvDoctorInfo = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'"), R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.rlDoctor = finder.castView(finder.findRequiredView(source, R.id.rl_doctor, "field 'rlDoctor'"), R.id.rl_doctor, "field 'rlDoctor'");
    target.llQuestionType = finder.castView(finder.findRequiredView(source, R.id.ll_question_type, "field 'llQuestionType'"), R.id.ll_question_type, "field 'llQuestionType'");
    target.llQuestionFs = finder.castView(finder.findRequiredView(source, R.id.ll_question_fs, "field 'llQuestionFs'"), R.id.ll_question_fs, "field 'llQuestionFs'");
  }

  @Override
  public void unbind(T target) {
    target.reBack = null;
    target.submit = null;
    target.etTitle = null;
    target.etContent = null;
    target.recyclerView = null;
    target.payAsk = null;
    target.tvFreeAsk = null;
    target.tvPayAsk = null;
    target.payInfoLayout = null;
    target.radioGroup = null;
    target.rlvTag = null;
    target.tvIncome = null;
    target.ivAskPoint = null;
    target.tvTxtNum = null;
    target.imgDoctorHead = null;
    target.tvDoctorName = null;
    target.tvDoctorDec = null;
    target.tvDoctorInfo = null;
    target.rlDoctor = null;
    target.llQuestionType = null;
    target.llQuestionFs = null;
  }
}
