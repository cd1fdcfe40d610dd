/*
 * Fills the view fields of a CameraActivity from its inflated layout and clears them again,
 * following ButterKnife's ViewBinder contract. bind looks up each view id in source through the
 * finder, casts it to the field's declared type and assigns it straight into the activity's field;
 * unbind sets the same fifteen fields back to null. It can write those package-private fields
 * directly because it is declared in the activity's own package.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.camera.CameraView;

/**
 * The type bound T is CameraActivity or a subclass, so every field assigned below must exist, with
 * a matching view type, on that class.
 */
public class CameraActivity$$ViewBinder<T extends CameraActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required: the finder fails when an id is missing from the layout or has the
     * wrong type, and the quoted field name is the text ButterKnife puts in that error. Ids are
     * bound one after another, so a failure stops binding partway and leaves the later fields
     * null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder,final T target, Object source) {
            View view;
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
            view = finder.findRequiredView(source, R.id.la_contain, "field 'laContain'");
            target.laContain = finder.castView(view, R.id.la_contain, "field 'laContain'");
            // The camera id is cast to the custom CameraView widget rather than a platform view,
            // so the layout must declare that widget under this id.
            view = finder.findRequiredView(source, R.id.camera, "field 'camera'");
            target.camera = finder.castView(view, R.id.camera, "field 'camera'");
            view = finder.findRequiredView(source, R.id.la_camera, "field 'laCamera'");
            target.laCamera = finder.castView(view, R.id.la_camera, "field 'laCamera'");
            view = finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto'");
            target.tvPhoto = finder.castView(view, R.id.tv_photo, "field 'tvPhoto'");
    }

    /**
     * Releases the view references after the activity is done with them; it touches exactly the
     * fields that bind set and leaves the activity object itself alone.
     */
    @Override
    public void unbind(final T target) {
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
             target.laContain = null;
             target.camera = null;
             target.laCamera = null;
             target.tvPhoto = null;
    }
}
