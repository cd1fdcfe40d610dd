/*
 * Fills and clears the activity's lblRisk field for ButterKnife: bind finds the required lbl_risk
 * view in source and casts it to LineBreakLayout, and unbind sets the field back to null.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.LineBreakLayout;

public class AurigoMonitorActivity$$ViewBinder<T extends AurigoMonitorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // 这个函数的param object 就是findviewbyid的载体，activity、view
        target.lblRisk = (LineBreakLayout) finder.castView((View) finder.findRequiredView(source, R.id.lbl_risk, "field 'lblRisk'"), R.id.lbl_risk, "field 'lblRisk'");
    }

    @Override
    public void unbind(T target) {
        target.lblRisk = null;
    }
}
