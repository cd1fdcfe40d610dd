/*
 * Attaches the two DragitemView views iv_guess and iv_shop from MainActivity's layout to its
 * fields by id, throwing if either is absent. unbind clears both fields so the activity drops
 * those references. No click listeners are attached here.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.DragitemView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mGuessImg = (DragitemView) finder.castView((View) finder.findRequiredView(source, R.id.iv_guess, "field 'mGuessImg'"), R.id.iv_guess, "field 'mGuessImg'");
        target.ivShop = (DragitemView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'"), R.id.iv_shop, "field 'ivShop'");
    }

    @Override
    public void unbind(T target) {
        target.mGuessImg = null;
        target.ivShop = null;
    }
}
