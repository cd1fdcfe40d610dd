/*
 * Binds NewBuildAddressActivity's annotated view fields to the views found in the given source. It
 * also routes clicks on the back and save views to the activity's onClick. bind looks up each id
 * with findRequiredView, which fails with the description string if the id is absent, then casts
 * the view to the field's type. unbind nulls every field that bind set. The activity reaches this
 * class through ButterKnife.bind(this).
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * T is bounded by NewBuildAddressActivity, so bind can assign the target's fields directly. Those
 * fields therefore cannot be private.
 */
public class NewBuildAddressActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity.NewBuildAddressActivity>
      implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // One local is reused for every lookup. castView casts to the declared field type, so an id
      // whose view has a different type fails here at bind time, not later.
      View view;
      view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
      target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
      view = finder.findRequiredView(source, R.id.image_three_heng, "field 'imageThreeHeng'");
      target.imageThreeHeng = finder.castView(view, R.id.image_three_heng, "field 'imageThreeHeng'");
      view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
      target.imageHeader = finder.castView(view, R.id.image_header, "field 'imageHeader'");
      // The description names both a field and a method because this one id serves two bindings:
      // the back field and the onClick handler.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread,
      // so a quick double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            // p0 is the clicked view. The activity's onClick switches on its id, so this id must
            // match a case there.
            target.onClick(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
      target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
      view = finder.findRequiredView(source, R.id.function, "field 'function'");
      target.function = finder.castView(view, R.id.function, "field 'function'");
      view = finder.findRequiredView(source, R.id.ivDelectAction, "field 'ivDelectAction'");
      target.ivDelectAction = finder.castView(view, R.id.ivDelectAction, "field 'ivDelectAction'");
      view = finder.findRequiredView(source, R.id.tvDelectAction, "field 'tvDelectAction'");
      target.tvDelectAction = finder.castView(view, R.id.tvDelectAction, "field 'tvDelectAction'");
      view = finder.findRequiredView(source, R.id.flDelAction, "field 'flDelAction'");
      target.flDelAction = finder.castView(view, R.id.flDelAction, "field 'flDelAction'");
      view = finder.findRequiredView(source, R.id.tv_lxr, "field 'tvLxr'");
      target.tvLxr = finder.castView(view, R.id.tv_lxr, "field 'tvLxr'");
      view = finder.findRequiredView(source, R.id.et_input_linkman, "field 'etInputLinkman'");
      target.etInputLinkman = finder.castView(view, R.id.et_input_linkman, "field 'etInputLinkman'");
      view = finder.findRequiredView(source, R.id.tv_sj, "field 'tvSj'");
      target.tvSj = finder.castView(view, R.id.tv_sj, "field 'tvSj'");
      view = finder.findRequiredView(source, R.id.et_input_phonenum, "field 'etInputPhonenum'");
      target.etInputPhonenum = finder.castView(view, R.id.et_input_phonenum, "field 'etInputPhonenum'");
      view = finder.findRequiredView(source, R.id.tv_ssq, "field 'tvSsq'");
      target.tvSsq = finder.castView(view, R.id.tv_ssq, "field 'tvSsq'");
      view = finder.findRequiredView(source, R.id.et_intput_province_city, "field 'etIntputProvinceCity'");
      target.etIntputProvinceCity = finder.castView(view, R.id.et_intput_province_city, "field 'etIntputProvinceCity'");
      view = finder.findRequiredView(source, R.id.tv_xxdz, "field 'tvXxdz'");
      target.tvXxdz = finder.castView(view, R.id.tv_xxdz, "field 'tvXxdz'");
      view = finder.findRequiredView(source, R.id.et_input_detailadress, "field 'etInputDetailadress'");
      target.etInputDetailadress = finder.castView(view, R.id.et_input_detailadress, "field 'etInputDetailadress'");
      view = finder.findRequiredView(source, R.id.ll_xx, "field 'llXx'");
      target.llXx = finder.castView(view, R.id.ll_xx, "field 'llXx'");
      // The save view gets the same debounced listener. The activity also disables it during
      // submission, so one tap sends one request.
      view = finder.findRequiredView(source, R.id.tv_saveaddress, "field 'tvSaveaddress' and method 'onClick'");
      target.tvSaveaddress = finder.castView(view, R.id.tv_saveaddress, "field 'tvSaveaddress'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
   }

   /**
    * Nulls exactly the fields bind assigned, so the activity keeps no view references afterwards.
    * The click listeners stay set on the views themselves.
    */
   @Override
   public void unbind(T target) {
      target.imageBack = null;
      target.imageThreeHeng = null;
      target.imageHeader = null;
      target.back = null;
      target.titleText = null;
      target.function = null;
      target.ivDelectAction = null;
      target.tvDelectAction = null;
      target.flDelAction = null;
      target.tvLxr = null;
      target.etInputLinkman = null;
      target.tvSj = null;
      target.etInputPhonenum = null;
      target.tvSsq = null;
      target.etIntputProvinceCity = null;
      target.tvXxdz = null;
      target.etInputDetailadress = null;
      target.llXx = null;
      target.tvSaveaddress = null;
   }
}
