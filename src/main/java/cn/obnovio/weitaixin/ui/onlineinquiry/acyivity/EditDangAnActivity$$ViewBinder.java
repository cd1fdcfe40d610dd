/*
 * Binds the views of EditDangAnActivity's layout to its fields and sends clicks to the activity's
 * one click handler. bind looks up each id in the source through the Finder, casts the view to the
 * field's type and stores it on the target. Seven of the views also get a debouncing click
 * listener that calls onViewClicked with the clicked view; that method then switches on the view's
 * id. unbind later nulls every field that bind set, so the activity stops holding its views once
 * it is torn down.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class EditDangAnActivity$$ViewBinder<T extends EditDangAnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each view that needs both a field and a click listener, so the same lookup result can
    // be cast into the field and then given its listener.
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without this id stops binding at this point.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = finder.castView(view, R.id.iv_back, "field 'imageBack'");
    // DebouncingOnClickListener drops repeated clicks that arrive within the same frame. Every
    // listener here forwards to the same onViewClicked, which tells the views apart only by
    // getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings like this one have no listener, so a single expression does both the
    // lookup and the cast.
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'titleText'"), R.id.tv_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBabyNickName = finder.castView(finder.findRequiredView(source, R.id.et_baby_nick_name, "field 'etBabyNickName'"), R.id.et_baby_nick_name, "field 'etBabyNickName'");
    view = finder.findRequiredView(source, R.id.tv_baby_sex, "field 'tvBabySex' and method 'onViewClicked'");
    target.tvBabySex = finder.castView(view, R.id.tv_baby_sex, "field 'tvBabySex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBabyXingbie = finder.castView(finder.findRequiredView(source, R.id.rl_baby_xingbie, "field 'rlBabyXingbie'"), R.id.rl_baby_xingbie, "field 'rlBabyXingbie'");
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
    target.etWordsInputgms = finder.castView(finder.findRequiredView(source, R.id.et_words_inputgms, "field 'etWordsInputgms'"), R.id.et_words_inputgms, "field 'etWordsInputgms'");
    target.tvInputCountnum = finder.castView(finder.findRequiredView(source, R.id.tv_input_countnum, "field 'tvInputCountnum'"), R.id.tv_input_countnum, "field 'tvInputCountnum'");
    target.rlHaveGms = finder.castView(finder.findRequiredView(source, R.id.rl_have_gms, "field 'rlHaveGms'"), R.id.rl_have_gms, "field 'rlHaveGms'");
    view = finder.findRequiredView(source, R.id.tv_bingshi, "field 'tvBingshi' and method 'onViewClicked'");
    target.tvBingshi = finder.castView(view, R.id.tv_bingshi, "field 'tvBingshi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWordsInputbs = finder.castView(finder.findRequiredView(source, R.id.et_words_inputbs, "field 'etWordsInputbs'"), R.id.et_words_inputbs, "field 'etWordsInputbs'");
    target.tvInputCount = finder.castView(finder.findRequiredView(source, R.id.tv_input_count, "field 'tvInputCount'"), R.id.tv_input_count, "field 'tvInputCount'");
    target.rlHaveBs = finder.castView(finder.findRequiredView(source, R.id.rl_have_bs, "field 'rlHaveBs'"), R.id.rl_have_bs, "field 'rlHaveBs'");
    target.babyInfoLayout = finder.castView(finder.findRequiredView(source, R.id.baby_info_layout, "field 'babyInfoLayout'"), R.id.baby_info_layout, "field 'babyInfoLayout'");
    target.llXsLayout = finder.castView(finder.findRequiredView(source, R.id.ll_xs_layout, "field 'llXsLayout'"), R.id.ll_xs_layout, "field 'llXsLayout'");
    target.tvNicheng = finder.castView(finder.findRequiredView(source, R.id.tv_nicheng, "field 'tvNicheng'"), R.id.tv_nicheng, "field 'tvNicheng'");
    // The delete button is bound even when the activity later hides it, so the layout must always
    // contain this id.
    view = finder.findRequiredView(source, R.id.tv_delete_da, "field 'tvDeleteDa' and method 'onViewClicked'");
    target.tvDeleteDa = finder.castView(view, R.id.tv_delete_da, "field 'tvDeleteDa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Mirrors bind field for field. The activity's onDestroy reaches this through
   * ButterKnife.unbind, and afterwards any access to these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.imageBack = null;
    target.titleText = null;
    target.tvSave = null;
    target.etBabyNickName = null;
    target.tvBabySex = null;
    target.rlBabyXingbie = null;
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
    target.tvNicheng = null;
    target.tvDeleteDa = null;
  }
}
