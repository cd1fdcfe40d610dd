/*
 * Generated ButterKnife binder that fills the @Bind fields of NewWoInformationActivity from its
 * inflated layout, wires four click handlers, and clears those fields again on unbind. ButterKnife
 * calls bind when the activity runs ButterKnife.bind(this) after setContentView, and calls unbind
 * from ButterKnife.unbind(this) in onDestroy. Every lookup uses findRequiredView, so each id must
 * exist in the layout. The quoted description strings only name the field or method in the error
 * raised when a view is absent or has the wrong type.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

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

/**
 * Typed on the activity subclass so it can assign the activity's package-private fields and call
 * its public handler methods directly, without reflection.
 */
public class NewWoInformationActivity$$ViewBinder<T extends NewWoInformationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the current view whenever it needs both a field cast and a click listener; rows
        // that only fill a field look up and cast inline.
        View view;
        // back is both a field and a click target, so the raw view is kept and the listener is set
        // on it after the cast.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
        target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener drops clicks that follow each other too quickly, so a fast
        // double tap runs onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // Title view is field-only; initViews sets its text.
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        // Save button: its click goes to tvInfoEditAction, which adds its own double-click guard
        // before uploading.
        view = (View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'tvInfoEditAction'");
        target.tvSave = (TextView) finder.castView(view, R.id.tvSave, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvInfoEditAction();
            }
        });
        // The head picture handler takes an ImageView parameter, so the clicked view has to be
        // cast before the call.
        view = (View) finder.findRequiredView(source, R.id.iv_wo_head_icon, "field 'iv_wo_head_icon' and method 'ivHeadIconInfo'");
        target.iv_wo_head_icon = (CircleImageView) finder.castView(view, R.id.iv_wo_head_icon, "field 'iv_wo_head_icon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the doClick argument at index 0 to ImageView for
                // ivHeadIconInfo's parameter 0; the names and indices only feed the error message
                // if the cast fails.
                target.ivHeadIconInfo(
                        finder.<ImageView>castParam(p0, "doClick", 0, "ivHeadIconInfo", 0));
            }
        });
        // Most of the remaining rows are plain fields without listeners. rlSet05 and rlSet03 get
        // their clicks from the activity itself in initViews, not from this binder.
        target.rlHeadImg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_head_img, "field 'rlHeadImg'"), R.id.rl_head_img, "field 'rlHeadImg'");
        target.tvWoHeadName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_wo_head_name, "field 'tvWoHeadName'"), R.id.tv_wo_head_name, "field 'tvWoHeadName'");
        target.parentNicknameLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.parent_nickname_layout, "field 'parentNicknameLayout'"), R.id.parent_nickname_layout, "field 'parentNicknameLayout'");
        target.etNickname = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'"), R.id.et_nickname, "field 'etNickname'");
        target.parentNameLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.parent_name_layout, "field 'parentNameLayout'"), R.id.parent_name_layout, "field 'parentNameLayout'");
        target.tvBirthday = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'"), R.id.tv_birthday, "field 'tvBirthday'");
        target.ivArrowRight0 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow_right0, "field 'ivArrowRight0'"), R.id.iv_arrow_right0, "field 'ivArrowRight0'");
        // Birth date row: a tap anywhere on the row opens the date picker through etBirthdateInfo.
        view = (View) finder.findRequiredView(source, R.id.parent_baby_birhth_layout, "field 'parentBabyBirhthLayout' and method 'etBirthdateInfo'");
        target.parentBabyBirhthLayout = (RelativeLayout) finder.castView(view, R.id.parent_baby_birhth_layout, "field 'parentBabyBirhthLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.etBirthdateInfo();
            }
        });
        target.tvPhoneNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.parentPhoneLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.parent_phone_layout, "field 'parentPhoneLayout'"), R.id.parent_phone_layout, "field 'parentPhoneLayout'");
        target.tvHospitalName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'"), R.id.tv_hospital_name, "field 'tvHospitalName'");
        target.rlSet05 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_set_05, "field 'rlSet05'"), R.id.rl_set_05, "field 'rlSet05'");
        target.tvPlaceName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_place_name, "field 'tvPlaceName'"), R.id.tv_place_name, "field 'tvPlaceName'");
        target.rlSet03 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_set_03, "field 'rlSet03'"), R.id.rl_set_03, "field 'rlSet03'");
        target.etLinkPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_link_phone, "field 'etLinkPhone'"), R.id.et_link_phone, "field 'etLinkPhone'");
        target.jinjilianxirenLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.jinjilianxiren_layout, "field 'jinjilianxirenLayout'"), R.id.jinjilianxiren_layout, "field 'jinjilianxirenLayout'");
        target.etNickhosnum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_nickhosnum, "field 'etNickhosnum'"), R.id.et_nickhosnum, "field 'etNickhosnum'");
        target.parentHospitalnumLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.parent_hospitalnum_layout, "field 'parentHospitalnumLayout'"), R.id.parent_hospitalnum_layout, "field 'parentHospitalnumLayout'");
        target.rlWeizUse = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_weiz_use, "field 'rlWeizUse'"), R.id.rl_weiz_use, "field 'rlWeizUse'");
        target.rlMamiInfoLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_mami_info_layout, "field 'rlMamiInfoLayout'"), R.id.rl_mami_info_layout, "field 'rlMamiInfoLayout'");
        target.llXsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_xs_layout, "field 'llXsLayout'"), R.id.ll_xs_layout, "field 'llXsLayout'");
        target.allLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.all_layout, "field 'allLayout'"), R.id.all_layout, "field 'allLayout'");
    }

    /**
     * Sets every field assigned in bind back to null, so the activity no longer references its
     * views after destruction. The click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.titleText = null;
        target.tvSave = null;
        target.iv_wo_head_icon = null;
        target.rlHeadImg = null;
        target.tvWoHeadName = null;
        target.parentNicknameLayout = null;
        target.etNickname = null;
        target.parentNameLayout = null;
        target.tvBirthday = null;
        target.ivArrowRight0 = null;
        target.parentBabyBirhthLayout = null;
        target.tvPhoneNumber = null;
        target.parentPhoneLayout = null;
        target.tvHospitalName = null;
        target.rlSet05 = null;
        target.tvPlaceName = null;
        target.rlSet03 = null;
        target.etLinkPhone = null;
        target.jinjilianxirenLayout = null;
        target.etNickhosnum = null;
        target.parentHospitalnumLayout = null;
        target.rlWeizUse = null;
        target.rlMamiInfoLayout = null;
        target.llXsLayout = null;
        target.allLayout = null;
    }
}
