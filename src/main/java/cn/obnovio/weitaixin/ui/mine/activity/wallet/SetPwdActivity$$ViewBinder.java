/*
 * Binds SetPwdActivity's six views by id into its fields and forwards clicks on the back and next
 * views to onViewClicked; unbind clears those six fields. Both password grids are cast to the
 * app's own GridPasswordView type, so the layout must use that class for pwd_view and pwd_view2 or
 * the cast fails during bind. The grids, tips and title get no listener here; the activity
 * attaches its own password listeners after bind returns.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.GridPasswordView;

public class SetPwdActivity$$ViewBinder<T extends SetPwdActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {//Object source 就是当前的Activity
        View view;
        view = (View) finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
        target.reBack = (ImageView) finder.castView(view, R.id.re_back, "field 'reBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {//如果是点击事件用DebouncingOnClickListener
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);//使用target替换掉Activity调用方法也是可以的
            }
        });
        // tips and title only show text that the activity changes, so they are looked up and cast
        // without a listener.
        target.tips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
        target.pwdView = (GridPasswordView) finder.castView((View) finder.findRequiredView(source, R.id.pwd_view, "field 'pwdView'"), R.id.pwd_view, "field 'pwdView'");
        // next is given its click listener here, even though the activity shows and hides it later
        // as the user enters passwords.
        view = (View) finder.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = (TextView) finder.castView(view, R.id.next, "field 'next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.pwdView2 = (GridPasswordView) finder.castView((View) finder.findRequiredView(source, R.id.pwd_view2, "field 'pwdView2'"), R.id.pwd_view2, "field 'pwdView2'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views; any password callback
        // that runs after unbind would see null.
        target.reBack = null;
        target.tips = null;
        target.pwdView = null;
        target.next = null;
        target.pwdView2 = null;
        target.title = null;
    }
}
