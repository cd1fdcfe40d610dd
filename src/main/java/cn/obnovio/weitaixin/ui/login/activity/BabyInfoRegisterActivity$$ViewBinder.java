/*
 * Connects the baby-info registration screen's views to the activity's package-visible fields and
 * attaches click handlers that call back into the activity. bind looks up each view by id from the
 * given source and casts it to the field's type. Where a view also has a handler, one lookup
 * serves both the field and the listener. unbind nulls the same fields afterwards.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class BabyInfoRegisterActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.login.activity.BabyInfoRegisterActivity> implements ButterKnife.ViewBinder<T> {

    public BabyInfoRegisterActivity$$ViewBinder() {
        super();
    }

    /**
     * ButterKnife's findRequiredView fails with the quoted description when an id is absent from
     * the source, so every view listed here must exist in the inflated layout.
     * DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
     * tap on save posts only once.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
       target.titleText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_text, "field \'titleText\'"), R.id.title_text, "field \'titleText\'");
        target.etBabyNickName = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_baby_nick_name, "field \'etBabyNickName\'"), R.id.et_baby_nick_name, "field \'etBabyNickName\'");
        target.rbPrincess = (RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.rb_princess, "field \'rbPrincess\'"), R.id.rb_princess, "field \'rbPrincess\'");
        target.rb_prince = (RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.rb_prince, "field \'rb_prince\'"), R.id.rb_prince, "field \'rb_prince\'");
        target.rgBabySexSelelct = (RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.rg_baby_sex_selelct, "field \'rgBabySexSelelct\'"), R.id.rg_baby_sex_selelct, "field \'rgBabySexSelelct\'");
        // The birthday view feeds both tvBirth and the date picker handler, so it is looked up
        // once and the variable is reused below.
        View view = (View)finder.findRequiredView(source, R.id.tv_baby_birth_register, "field \'tvBirth\' and method \'date\'");
        target.tvBirth = (TextView)finder.castView(view, R.id.tv_baby_birth_register, "field \'tvBirth\'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View p_view) {
                target.date(p_view);
            }
        });
        target.tvSave = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.function, "field \'tvSave\'"), R.id.function, "field \'tvSave\'");
        view = (View)finder.findRequiredView(source, R.id.tv_baby_save, "field \'tvBabySave\' and method \'onViewClicked\'");
        target.tvBabySave = (TextView)finder.castView(view, R.id.tv_baby_save, "field \'tvBabySave\'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View p_view) {
                target.onViewClicked(p_view);
            }
        });
        // back is bound only to a method, not to a field, so unbind has nothing to clear for it.
        view = (View)finder.findRequiredView(source, R.id.back, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View p_view) {
                target.onViewClicked(p_view);
            }
        });
    }

    /**
     * Only the field references are nulled here; the click listeners set in bind stay on the
     * views.
     */
    public void unbind(T target) {
       target.titleText = null;
        target.etBabyNickName = null;
        target.rbPrincess = null;
        target.rb_prince = null;
        target.rgBabySexSelelct = null;
        target.tvBirth = null;
        target.tvSave = null;
        target.tvBabySave = null;
    }
}
