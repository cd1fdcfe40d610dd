/*
 * Ties each of AllSubjectActivity's twelve view fields to a view in the given source, and clears
 * them again. bind looks up every id with findRequiredView, which throws if the id is absent, then
 * castView converts the view to the field's declared type. The quoted text passed with each id
 * only names the field in the failure message. unbind sets the same twelve fields to null so the
 * target stops holding those views, so bind must run again before the fields are read.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class AllSubjectActivity$$ViewBinder<T extends AllSubjectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the twelve lookups one after another, so the first missing or wrongly typed view stops
   * the method and leaves the later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view only until it has been cast and stored in its field.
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
    // recycleView is the field that the activity's response handler later gives a layout manager
    // and an adapter.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
  }

  /**
   * Clears exactly the fields that bind assigned; any use of them afterwards sees null.
   */
  @Override public void unbind(T target) {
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
    target.recycleView = null;
  }
}
