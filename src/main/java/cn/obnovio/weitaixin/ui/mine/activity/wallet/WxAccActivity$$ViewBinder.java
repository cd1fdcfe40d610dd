/*
 * Binds WxAccActivity's four views into its fields and forwards clicks on back and bind_unbind to
 * onViewClicked; unbind clears the same four fields. title and wx_name are only looked up and
 * cast, with no listener, because the activity only sets their text.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class WxAccActivity$$ViewBinder<T extends WxAccActivity> implements ButterKnife.ViewBinder<T> {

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
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.wxName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wx_name, "field 'wxName'"), R.id.wx_name, "field 'wxName'");
        // bind_unbind shares the single onViewClicked entry point with back; the activity tells
        // the two apart by view id.
        view = (View) finder.findRequiredView(source, R.id.bind_unbind, "field 'bindUnbind' and method 'onViewClicked'");
        target.bindUnbind = (TextView) finder.castView(view, R.id.bind_unbind, "field 'bindUnbind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; code that runs after
        // unbind would see null.
        target.reBack = null;
        target.title = null;
        target.wxName = null;
        target.bindUnbind = null;
    }
}
