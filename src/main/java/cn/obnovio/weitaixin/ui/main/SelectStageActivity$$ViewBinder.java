/*
 * Connects SelectStageActivity's view fields to the views of its layout and later clears them.
 * bind looks up each id in source through the finder, casts the view to the field's declared type
 * and stores it on target. Fifteen of those views also get a click listener that passes the
 * clicked view to target.onViewClicked, which branches on the view id. unbind sets the same twenty
 * fields back to null, so bind must run before any field is read and the fields must not be used
 * after unbind.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class SelectStageActivity$$ViewBinder<T extends SelectStageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes bind
   * throw instead of leaving a field null. castView likewise fails when the view it finds is not
   * of the field's type. The quoted texts are used only in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // tv1 gets only a field reference and no click routing.
    target.tv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
    // view is reused for each view that needs both a field and a listener, so each listener is
    // attached to the view that was just cast.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvChangeStatus, "field 'tvChangeStatus' and method 'onViewClicked'");
    target.tvChangeStatus = (TextView) finder.castView(view, R.id.tvChangeStatus, "field 'tvChangeStatus'");
    // DebouncingOnClickListener keeps one enabled flag for all of its instances and turns it back
    // on by posting to the main thread. A second tap on any of these views before that post runs
    // is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each block below repeats the same three steps: find the view, cast it into the field, and
    // route its clicks to onViewClicked. Only the id and the field type change.
    view = (View) finder.findRequiredView(source, R.id.pareting_iv, "field 'paretingIv' and method 'onViewClicked'");
    target.paretingIv = (ImageView) finder.castView(view, R.id.pareting_iv, "field 'paretingIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layoutOne, "field 'layoutOne' and method 'onViewClicked'");
    target.layoutOne = (LinearLayout) finder.castView(view, R.id.layoutOne, "field 'layoutOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layoutTwo, "field 'layoutTwo' and method 'onViewClicked'");
    target.layoutTwo = (LinearLayout) finder.castView(view, R.id.layoutTwo, "field 'layoutTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pregannt_iv, "field 'preganntIv' and method 'onViewClicked'");
    target.preganntIv = (ImageView) finder.castView(view, R.id.pregannt_iv, "field 'preganntIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_birthday, "field 'etBirthday' and method 'onViewClicked'");
    // et_birthday is held as a TextView, and the cast must match the type the activity declares
    // for etBirthday.
    target.etBirthday = (TextView) finder.castView(view, R.id.et_birthday, "field 'etBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvNote, "field 'tvNote' and method 'onViewClicked'");
    target.tvNote = (TextView) finder.castView(view, R.id.tvNote, "field 'tvNote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'onViewClicked'");
    target.tvContinue = (TextView) finder.castView(view, R.id.tvContinue, "field 'tvContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvBabyBirthday, "field 'tvBabyBirthday' and method 'onViewClicked'");
    target.tvBabyBirthday = (TextView) finder.castView(view, R.id.tvBabyBirthday, "field 'tvBabyBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons also route clicks to onViewClicked. The sex value itself is recorded by
    // the RadioGroup listener the activity installs in onCreate.
    view = (View) finder.findRequiredView(source, R.id.rbGirl, "field 'rbGirl' and method 'onViewClicked'");
    target.rbGirl = (RadioButton) finder.castView(view, R.id.rbGirl, "field 'rbGirl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rbBoy, "field 'rbBoy' and method 'onViewClicked'");
    target.rbBoy = (RadioButton) finder.castView(view, R.id.rbBoy, "field 'rbBoy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = (TextView) finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.etName, "field 'etName' and method 'onViewClicked'");
    target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvDue, "field 'tvDue' and method 'onViewClicked'");
    target.tvDue = (TextView) finder.castView(view, R.id.tvDue, "field 'tvDue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etBabyName, layoutTop and back are bound without click routing here. back receives its own
    // listener in the activity's onCreate.
    target.etBabyName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etBabyName, "field 'etBabyName'"), R.id.etBabyName, "field 'etBabyName'");
    target.layoutTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'"), R.id.layoutTop, "field 'layoutTop'");
    target.back = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    // tv_jiuzhen_num is bound as the EditText tvJiuzhenNum and gets the same click route as the
    // views above.
    view = (View) finder.findRequiredView(source, R.id.tv_jiuzhen_num, "field 'tvJiuzhenNum' and method 'onViewClicked'");
    target.tvJiuzhenNum = (EditText) finder.castView(view, R.id.tv_jiuzhen_num, "field 'tvJiuzhenNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNickname = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'"), R.id.et_nickname, "field 'etNickname'");
  }

  /**
   * Only the field references are cleared. The click listeners that bind set stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.tv1 = null;
    target.tvChangeStatus = null;
    target.paretingIv = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.preganntIv = null;
    target.etBirthday = null;
    target.tvNote = null;
    target.tvContinue = null;
    target.tvBabyBirthday = null;
    target.rbGirl = null;
    target.rbBoy = null;
    target.tvSave = null;
    target.etName = null;
    target.tvDue = null;
    target.etBabyName = null;
    target.layoutTop = null;
    target.back = null;
    target.tvJiuzhenNum = null;
    target.etNickname = null;
  }
}
