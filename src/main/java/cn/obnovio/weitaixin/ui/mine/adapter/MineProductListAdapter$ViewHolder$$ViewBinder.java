/*
 * Attaches the product row holder's icon, title and price views by id in bind, and clears the same
 * three fields in unbind. Each lookup fails with the quoted field text if its id is missing or the
 * view has another type, so the layout must keep all three.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class MineProductListAdapter$ViewHolder$$ViewBinder<T extends MineProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolsIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tools_icon, "field 'toolsIcon'"), R.id.tools_icon, "field 'toolsIcon'");
        target.toolsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tools_title, "field 'toolsTitle'"), R.id.tools_title, "field 'toolsTitle'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    }

    @Override
    public void unbind(T target) {
        target.toolsIcon = null;
        target.toolsTitle = null;
        target.tvPrice = null;
    }
}
