/*
 * Binds EditAddressActivty's views by id. Seven fields are filled from source, and the back button
 * and the save label also get a click listener that forwards to target.onClick. unbind sets every
 * bound field back to null.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class EditAddressActivty$$ViewBinder<T extends EditAddressActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text names the field and method and is used in the error raised if the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the four input fields are bound without listeners, because the activity only
    // sets and reads their text.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.et_input_linkman, "field 'etInputLinkman'");
    target.etInputLinkman = finder.castView(view, R.id.et_input_linkman, "field 'etInputLinkman'");
    view = finder.findRequiredView(source, R.id.et_input_phonenum, "field 'etInputPhonenum'");
    target.etInputPhonenum = finder.castView(view, R.id.et_input_phonenum, "field 'etInputPhonenum'");
    view = finder.findRequiredView(source, R.id.et_intput_province_city, "field 'etIntputProvinceCity'");
    target.etIntputProvinceCity = finder.castView(view, R.id.et_intput_province_city, "field 'etIntputProvinceCity'");
    view = finder.findRequiredView(source, R.id.et_input_detailadress, "field 'etInputDetailadress'");
    target.etInputDetailadress = finder.castView(view, R.id.et_input_detailadress, "field 'etInputDetailadress'");
    view = finder.findRequiredView(source, R.id.tv_saveaddress, "field 'tvSaveaddress' and method 'onClick'");
    target.tvSaveaddress = finder.castView(view, R.id.tv_saveaddress, "field 'tvSaveaddress'");
    // Both listeners call the same onClick, which tells the back button and the save label apart
    // by view id, and DebouncingOnClickListener suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.titleText = null;
    target.etInputLinkman = null;
    target.etInputPhonenum = null;
    target.etIntputProvinceCity = null;
    target.etInputDetailadress = null;
    target.tvSaveaddress = null;
  }
}
