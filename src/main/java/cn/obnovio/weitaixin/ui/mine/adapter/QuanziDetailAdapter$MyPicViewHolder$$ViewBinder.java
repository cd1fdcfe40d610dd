/*
 * Looks up a MyPicViewHolder's picture view and text view by id and assigns them to its fields on
 * bind, then sets both to null on unbind.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class QuanziDetailAdapter$MyPicViewHolder$$ViewBinder<T extends QuanziDetailAdapter.MyPicViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each lookup must find its id in the inflated row layout, otherwise binding stops with an
        // error that names the quoted field.
        target.ivBbpic = finder.castView((View) finder.findRequiredView(source, R.id.iv_bbpic, "field 'ivBbpic'"), R.id.iv_bbpic, "field 'ivBbpic'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.ivBbpic = null;
        target.tvContent = null;
    }
}
