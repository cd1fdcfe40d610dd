/*
 * Connects the thirteen view fields of CheckAurigoActivity to the views in its layout and releases
 * them again. bind runs one lookup-and-cast pair per field, all against the same source. unbind
 * sets each of those fields back to null. The two methods therefore have to keep the same field
 * list: a field added to the activity with @Bind needs a pair in bind and a null assignment in
 * unbind.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

/**
 * The type parameter lets the binder write the package-visible fields of CheckAurigoActivity, or
 * of a subclass, directly. This is why those fields cannot be private.
 */
public class CheckAurigoActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.aurigo.activity.CheckAurigoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup, and each value only matters until the cast on
        // the following line.
        View view;
        // findRequiredView throws if the id is absent from the source and puts the quoted
        // description in its message. A layout missing any of these ids therefore fails at bind
        // time instead of later through a null field. castView then checks the found view against
        // the field's declared type.
        view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
        target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
        view = finder.findRequiredView(source, R.id.image_three_heng, "field 'imageThreeHeng'");
        target.imageThreeHeng = finder.castView(view, R.id.image_three_heng, "field 'imageThreeHeng'");
        view = finder.findRequiredView(source, R.id.image_scan, "field 'imageScan'");
        target.imageScan = finder.castView(view, R.id.image_scan, "field 'imageScan'");
        view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
        target.imageHeader = finder.castView(view, R.id.image_header, "field 'imageHeader'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.function, "field 'function'");
        target.function = finder.castView(view, R.id.function, "field 'function'");
        view = finder.findRequiredView(source, R.id.ivDelectAction, "field 'ivDelectAction'");
        target.ivDelectAction = finder.castView(view, R.id.ivDelectAction, "field 'ivDelectAction'");
        view = finder.findRequiredView(source, R.id.tvDelectAction, "field 'tvDelectAction'");
        target.tvDelectAction = finder.castView(view, R.id.tvDelectAction, "field 'tvDelectAction'");
        view = finder.findRequiredView(source, R.id.iv_share_Action, "field 'ivShareAction'");
        target.ivShareAction = finder.castView(view, R.id.iv_share_Action, "field 'ivShareAction'");
        view = finder.findRequiredView(source, R.id.flDelAction, "field 'flDelAction'");
        target.flDelAction = finder.castView(view, R.id.flDelAction, "field 'flDelAction'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.la_dialog, "field 'laDialog'");
        target.laDialog = finder.castView(view, R.id.la_dialog, "field 'laDialog'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each reference lets the views be collected once the activity drops its layout.
        // Any use of these fields after unbind sees null.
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
        target.laDialog = null;
    }
}
