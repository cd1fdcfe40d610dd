/*
 * ButterKnife binder for AurigoDoctorListActivity. bind fills each @Bind field of the target with
 * the matching view found in source, and unbind clears those fields again.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class AurigoDoctorListActivity$$ViewBinder<T extends AurigoDoctorListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, so each
        // of these twelve views must exist in the layout. castView then checks the type against
        // the field.
        target.imageBack = finder.castView((ImageView) finder.findRequiredView(source, R.id.image_back, "field 'imageBack'"), R.id.image_back, "field 'imageBack'");
        target.imageThreeHeng = finder.castView((ImageView) finder.findRequiredView(source, R.id.image_three_heng, "field 'imageThreeHeng'"), R.id.image_three_heng, "field 'imageThreeHeng'");
        target.imageScan = finder.castView((ImageView) finder.findRequiredView(source, R.id.image_scan, "field 'imageScan'"), R.id.image_scan, "field 'imageScan'");
        target.imageHeader = finder.castView((ImageView) finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'"), R.id.image_header, "field 'imageHeader'");
        target.back = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
        target.titleText = finder.castView((TextView) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.function = finder.castView((TextView) finder.findRequiredView(source, R.id.function, "field 'function'"), R.id.function, "field 'function'");
        target.ivDelectAction = finder.castView((ImageView) finder.findRequiredView(source, R.id.ivDelectAction, "field 'ivDelectAction'"), R.id.ivDelectAction, "field 'ivDelectAction'");
        target.tvDelectAction = finder.castView((TextView) finder.findRequiredView(source, R.id.tvDelectAction, "field 'tvDelectAction'"), R.id.tvDelectAction, "field 'tvDelectAction'");
        target.ivShareAction = finder.castView((ImageView) finder.findRequiredView(source, R.id.iv_share_Action, "field 'ivShareAction'"), R.id.iv_share_Action, "field 'ivShareAction'");
        target.flDelAction = finder.castView((FrameLayout) finder.findRequiredView(source, R.id.flDelAction, "field 'flDelAction'"), R.id.flDelAction, "field 'flDelAction'");
        // listView must be a RecyclerView, because the activity gives it a layout manager and an
        // adapter.
        target.listView = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    }

    /**
     * Sets all twelve fields back to null so the activity no longer references its views. Any use
     * of them after unbinding meets null.
     */
    @Override
    public void unbind(T target) {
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
        target.listView = null;
    }
}
