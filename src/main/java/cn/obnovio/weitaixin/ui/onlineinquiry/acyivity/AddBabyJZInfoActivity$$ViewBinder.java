/*
 * Connects the views of the add-patient layout to the fields of an AddBabyJZInfoActivity and sends
 * taps on nine of them to its single onViewClicked handler. bind finds each of the 27 ids in the
 * given source, casts the view to the field's declared type and stores it on the target. unbind
 * clears the same 27 fields. Every lookup is required, so bind only succeeds after a layout
 * holding all these ids has been set, which is why the activity binds right after setContentView.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * The type parameter is bounded by the activity, so the same binder also serves a subclass, whose
 * inherited fields are filled the same way.
 */
public class AddBabyJZInfoActivity$$ViewBinder<T extends AddBabyJZInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled one lookup and one cast at a time. A missing id or a view of the wrong type
   * raises an error at that field, so the fields after it are never set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener has to be attached straight
    // after its own lookup, before the next lookup overwrites the variable.
    View view;
    // The quoted description is only used in the error raised when the id is absent. When the view
    // also carries the click method, the description names both, so the message points at each
    // place that needs the id.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    // The cast targets the field's declared type, so a layout that uses a different widget class
    // for this id fails here rather than later in the activity.
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops rapid repeat taps before they reach the activity. Each of the
    // nine clickable views gets its own listener, and all of them call the same onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on unchanged, so its getId() picks the case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar itself is clickable. Its surrounding row, bound further down, gets no listener.
    view = finder.findRequiredView(source, R.id.iv_baby_head_icon, "field 'ivBabyHeadIcon' and method 'onViewClicked'");
    target.ivBabyHeadIcon = finder.castView(view, R.id.iv_baby_head_icon, "field 'ivBabyHeadIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mami_orbaby, "field 'tvMamiOrbaby'");
    target.tvMamiOrbaby = finder.castView(view, R.id.tv_mami_orbaby, "field 'tvMamiOrbaby'");
    view = finder.findRequiredView(source, R.id.rl_weiz_use, "field 'rlWeizUse'");
    target.rlWeizUse = finder.castView(view, R.id.rl_weiz_use, "field 'rlWeizUse'");
    view = finder.findRequiredView(source, R.id.rl_head_img, "field 'rlHeadImg'");
    target.rlHeadImg = finder.castView(view, R.id.rl_head_img, "field 'rlHeadImg'");
    view = finder.findRequiredView(source, R.id.et_baby_nick_name, "field 'etBabyNickName'");
    target.etBabyNickName = finder.castView(view, R.id.et_baby_nick_name, "field 'etBabyNickName'");
    view = finder.findRequiredView(source, R.id.tv_baby_sexg, "field 'tvBabySexg' and method 'onViewClicked'");
    target.tvBabySexg = finder.castView(view, R.id.tv_baby_sexg, "field 'tvBabySexg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baby_sexb, "field 'tvBabySexb' and method 'onViewClicked'");
    target.tvBabySexb = finder.castView(view, R.id.tv_baby_sexb, "field 'tvBabySexb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_baby_xingbie, "field 'rlBabyXingbie'");
    target.rlBabyXingbie = finder.castView(view, R.id.rl_baby_xingbie, "field 'rlBabyXingbie'");
    view = finder.findRequiredView(source, R.id.tv_mami_yuchanqi, "field 'tvMamiYuchanqi' and method 'onViewClicked'");
    target.tvMamiYuchanqi = finder.castView(view, R.id.tv_mami_yuchanqi, "field 'tvMamiYuchanqi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yuchanqi, "field 'llYuchanqi'");
    target.llYuchanqi = finder.castView(view, R.id.ll_yuchanqi, "field 'llYuchanqi'");
    view = finder.findRequiredView(source, R.id.tv_baby_birth_register, "field 'tvBabyBirthRegister' and method 'onViewClicked'");
    target.tvBabyBirthRegister = finder.castView(view, R.id.tv_baby_birth_register, "field 'tvBabyBirthRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guominshi, "field 'tvGuominshi' and method 'onViewClicked'");
    target.tvGuominshi = finder.castView(view, R.id.tv_guominshi, "field 'tvGuominshi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two history inputs and their counters are bound without listeners. The activity attaches
    // its own input filters and text watchers to them later.
    view = finder.findRequiredView(source, R.id.et_words_inputgms, "field 'etWordsInputgms'");
    target.etWordsInputgms = finder.castView(view, R.id.et_words_inputgms, "field 'etWordsInputgms'");
    view = finder.findRequiredView(source, R.id.tv_input_countnum, "field 'tvInputCountnum'");
    target.tvInputCountnum = finder.castView(view, R.id.tv_input_countnum, "field 'tvInputCountnum'");
    view = finder.findRequiredView(source, R.id.rl_have_gms, "field 'rlHaveGms'");
    target.rlHaveGms = finder.castView(view, R.id.rl_have_gms, "field 'rlHaveGms'");
    view = finder.findRequiredView(source, R.id.tv_bingshi, "field 'tvBingshi' and method 'onViewClicked'");
    target.tvBingshi = finder.castView(view, R.id.tv_bingshi, "field 'tvBingshi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_words_inputbs, "field 'etWordsInputbs'");
    target.etWordsInputbs = finder.castView(view, R.id.et_words_inputbs, "field 'etWordsInputbs'");
    view = finder.findRequiredView(source, R.id.tv_input_count, "field 'tvInputCount'");
    target.tvInputCount = finder.castView(view, R.id.tv_input_count, "field 'tvInputCount'");
    view = finder.findRequiredView(source, R.id.rl_have_bs, "field 'rlHaveBs'");
    target.rlHaveBs = finder.castView(view, R.id.rl_have_bs, "field 'rlHaveBs'");
    view = finder.findRequiredView(source, R.id.baby_info_layout, "field 'babyInfoLayout'");
    target.babyInfoLayout = finder.castView(view, R.id.baby_info_layout, "field 'babyInfoLayout'");
    view = finder.findRequiredView(source, R.id.ll_xs_layout, "field 'llXsLayout'");
    target.llXsLayout = finder.castView(view, R.id.ll_xs_layout, "field 'llXsLayout'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_nicheng, "field 'tvNicheng'");
    target.tvNicheng = finder.castView(view, R.id.tv_nicheng, "field 'tvNicheng'");
  }

  /**
   * Clears every field that bind set, in the same order. The views and the click listeners
   * attached in bind are left in place.
   */
  @Override
  public void unbind(T target) {
    target.imageBack = null;
    target.back = null;
    target.titleText = null;
    target.tvSave = null;
    target.ivBabyHeadIcon = null;
    target.tvMamiOrbaby = null;
    target.rlWeizUse = null;
    target.rlHeadImg = null;
    target.etBabyNickName = null;
    target.tvBabySexg = null;
    target.tvBabySexb = null;
    target.rlBabyXingbie = null;
    target.tvMamiYuchanqi = null;
    target.llYuchanqi = null;
    target.tvBabyBirthRegister = null;
    target.tvGuominshi = null;
    target.etWordsInputgms = null;
    target.tvInputCountnum = null;
    target.rlHaveGms = null;
    target.tvBingshi = null;
    target.etWordsInputbs = null;
    target.tvInputCount = null;
    target.rlHaveBs = null;
    target.babyInfoLayout = null;
    target.llXsLayout = null;
    target.tv1 = null;
    target.tvNicheng = null;
  }
}
