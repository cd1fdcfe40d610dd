/*
 * Fills the view fields of AskDoctorAurgioActivity from its layout and clears them again. bind
 * looks up each required view by id, casts it to the field's declared type and assigns it, passing
 * a field description that is used in the error if the view is missing or of the wrong type.
 * unbind sets the same twenty fields back to null. bind must run after the activity's content view
 * is set, which the activity does in onCreate before calling ButterKnife.bind.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

/**
 * The target's fields have no access modifier, so this class must stay in the same package to
 * assign them.
 */
public class AskDoctorAurgioActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.aurigo.activity.AskDoctorAurgioActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One temporary is reused for every lookup. It holds the found view only until castView
    // assigns it to the field.
    View view;
    // findRequiredView fails instead of returning null when the id is not in the layout. Every
    // field here is therefore non-null after bind returns.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    // castView infers its result type from the field being assigned, so a layout element whose
    // class differs from the field type fails here.
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.image_three_heng, "field 'imageThreeHeng'");
    target.imageThreeHeng = finder.castView(view, R.id.image_three_heng, "field 'imageThreeHeng'");
    view = finder.findRequiredView(source, R.id.image_scan, "field 'imageScan'");
    target.imageScan = finder.castView(view, R.id.image_scan, "field 'imageScan'");
    view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.image_header, "field 'imageHeader'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.function, "field 'function'");
    target.function = finder.castView(view, R.id.function, "field 'function'");
    view = finder.findRequiredView(source, R.id.ivDelectAction, "field 'ivDelectAction'");
    target.ivDelectAction = finder.castView(view, R.id.ivDelectAction, "field 'ivDelectAction'");
    view = finder.findRequiredView(source, R.id.tvDelectAction, "field 'tvDelectAction'");
    target.tvDelectAction = finder.castView(view, R.id.tvDelectAction, "field 'tvDelectAction'");
    view = finder.findRequiredView(source, R.id.iv_share_Action, "field 'ivShareAction'");
    target.ivShareAction = finder.castView(view, R.id.iv_share_Action, "field 'ivShareAction'");
    view = finder.findRequiredView(source, R.id.flDelAction, "field 'flDelAction'");
    target.flDelAction = finder.castView(view, R.id.flDelAction, "field 'flDelAction'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The field names rb_boy and rb_girl are used exactly as declared in the activity.
    view = finder.findRequiredView(source, R.id.rb_boy, "field 'rb_boy'");
    target.rb_boy = finder.castView(view, R.id.rb_boy, "field 'rb_boy'");
    view = finder.findRequiredView(source, R.id.rb_girl, "field 'rb_girl'");
    target.rb_girl = finder.castView(view, R.id.rb_girl, "field 'rb_girl'");
    // The radio group holds both sex buttons. The activity reads the choice from rb_boy, not from
    // the group.
    view = finder.findRequiredView(source, R.id.rg_baby_sex_selelct, "field 'rgBabySexSelelct'");
    target.rgBabySexSelelct = finder.castView(view, R.id.rg_baby_sex_selelct, "field 'rgBabySexSelelct'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_weeks, "field 'tvWeeks'");
    target.tvWeeks = finder.castView(view, R.id.tv_weeks, "field 'tvWeeks'");
    // The remark and weeks fields are EditText in the activity, so the layout elements must be
    // editable text views for the cast to succeed.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk'");
    target.tvAsk = finder.castView(view, R.id.tv_ask, "field 'tvAsk'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears every field set in bind, in the same order, so the activity stops referencing
    // the views. Any later use of these fields sees null.
    target.imageBack = null;
    target.imageThreeHeng = null;
    target.imageScan = null;
    target.imageHeader = null;
    target.back = null;
    target.titleText = null;
    target.function = null;
    target.ivDelectAction = null;
    target.tvDelectAction = null;
    target.ivShareAction = null;
    target.flDelAction = null;
    target.tvName = null;
    target.rb_boy = null;
    target.rb_girl = null;
    target.rgBabySexSelelct = null;
    target.tvBirthday = null;
    target.tvWeeks = null;
    target.etRemark = null;
    target.tvNum = null;
    target.tvAsk = null;
  }
}
