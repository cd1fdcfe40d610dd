/*
 * Connects the fourteen @Bind fields of CameraPreviewActivity to views in its inflated layout, and
 * later releases them. ButterKnife.bind(this) in the activity's onCreate reaches bind. bind walks
 * the ids in field order, finds each view in the source through the Finder and casts it to the
 * field's declared type. unbind sets the same fields back to null, so both methods must name the
 * same set of fields.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

/**
 * The type parameter lets this binder serve the activity or a subclass of it, because every field
 * is written through the target reference.
 */
public class CameraPreviewActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.aurigo.activity.CameraPreviewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for each lookup. findRequiredView fails with an error
        // naming the quoted field when an id is absent from the layout, so removing an id from
        // activity_camera_preview breaks binding at startup instead of leaving a null field.
        View view;
        view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
        // castView converts the found view to the field's type, for example image_back to
        // ImageView and back to RelativeLayout. A layout view of another class makes the cast fail
        // with the same field description.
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
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto'");
        target.tvPhoto = finder.castView(view, R.id.tv_photo, "field 'tvPhoto'");
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
        target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each bound field drops the activity's references to its views. Any field added
        // to bind needs a matching line here.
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
        target.image = null;
        target.tvPhoto = null;
        target.tvFinish = null;
    }
}
