/*
 * Wires the consultation-detail screen's nine views into the activity's fields. bind looks up each
 * view by resource id in the source and casts it to the field's type. unbind clears the same nine
 * fields so the activity stops holding the views.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class AskDoctorDetailActivity$$ViewBinder<T extends AskDoctorDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given description when the id is missing from the
        // layout, so every view listed here must exist. castView then fails, quoting the same
        // description, if the view is not of the field's type.
        target.rlBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'");
        target.tvBackQx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back_qx, "field 'tvBackQx'"), R.id.tv_back_qx, "field 'tvBackQx'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvSave = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
        target.ivPersonage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'"), R.id.iv_personage, "field 'ivPersonage'");
        target.ivShareIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_share_iv, "field 'ivShareIv'"), R.id.iv_share_iv, "field 'ivShareIv'");
        target.reChecked = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reChecked, "field 'reChecked'"), R.id.reChecked, "field 'reChecked'");
        target.list = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
        target.root = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind filled; a field left out here would keep its view
        // reachable from the activity.
        target.rlBack = null;
        target.tvBackQx = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.ivPersonage = null;
        target.ivShareIv = null;
        target.reChecked = null;
        target.list = null;
        target.root = null;
    }
}
