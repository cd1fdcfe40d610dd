/*
 * Binds the layout views of the ask-doctor success screen into the activity's fields and releases
 * them again. bind looks each view up by resource id in the given source, casts it to the field's
 * type and stores it on the target. unbind clears the same fields. bind has to run before any
 * field is used, and unbind ends their use.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import cn.obnovio.weitaixin.R;

public class AskDoctorSuccessActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.aurigo.activity.AskDoctorSuccessActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // castView casts the found view to the declared field type. For example, image_back ends
        // up in an ImageView field and flDelAction in a FrameLayout field.
        target.imageBack = finder.castView(finder.findRequiredView(source, R.id.image_back, "field 'imageBack'"), R.id.image_back, "field 'imageBack'");
        target.imageThreeHeng = finder.castView(finder.findRequiredView(source, R.id.image_three_heng, "field 'imageThreeHeng'"), R.id.image_three_heng, "field 'imageThreeHeng'");
        target.imageScan = finder.castView(finder.findRequiredView(source, R.id.image_scan, "field 'imageScan'"), R.id.image_scan, "field 'imageScan'");
        target.imageHeader = finder.castView(finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'"), R.id.image_header, "field 'imageHeader'");
        target.back = finder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        target.function = finder.castView(finder.findRequiredView(source, R.id.function, "field 'function'"), R.id.function, "field 'function'");
        target.ivDelectAction = finder.castView(finder.findRequiredView(source, R.id.ivDelectAction, "field 'ivDelectAction'"), R.id.ivDelectAction, "field 'ivDelectAction'");
        target.tvDelectAction = finder.castView(finder.findRequiredView(source, R.id.tvDelectAction, "field 'tvDelectAction'"), R.id.tvDelectAction, "field 'tvDelectAction'");
        target.ivShareAction = finder.castView(finder.findRequiredView(source, R.id.iv_share_Action, "field 'ivShareAction'"), R.id.iv_share_Action, "field 'ivShareAction'");
        target.flDelAction = finder.castView(finder.findRequiredView(source, R.id.flDelAction, "field 'flDelAction'"), R.id.flDelAction, "field 'flDelAction'");
        target.tvDetail = finder.castView(finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'"), R.id.tv_detail, "field 'tvDetail'");
        target.tvHome = finder.castView(finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'"), R.id.tv_home, "field 'tvHome'");
    }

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
        target.tvDetail = null;
        target.tvHome = null;
    }

}
