/*
 * Generated ButterKnife binder that wires the nineteen views of the goods detail layout into the
 * activity's fields and detaches them again. bind looks up each view by id in source, casts it to
 * the field's declared type and stores it on target. The two purchase-flow buttons also get a
 * debounced click listener that forwards to the activity's single onClick, where the view id picks
 * the branch. unbind sets every field back to null so the views are not held after the activity is
 * destroyed.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * ButterKnife.bind(this) in the activity resolves to this class. T is bounded to the activity so
 * that its package-private view fields can be assigned directly.
 */
public class AurigoGoodDetailActivity$$ViewBinder<T extends AurigoGoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every field here is non-null once bind returns.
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
    view = finder.findRequiredView(source, R.id.iv_head_imag, "field 'ivHeadImag'");
    target.ivHeadImag = finder.castView(view, R.id.iv_head_imag, "field 'ivHeadImag'");
    // The description names both the field and the method because this view also carries the
    // onClick binding.
    view = finder.findRequiredView(source, R.id.tv_select_doctor, "field 'tvSelectDoctor' and method 'onClick'");
    target.tvSelectDoctor = finder.castView(view, R.id.tv_select_doctor, "field 'tvSelectDoctor'");
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap does
    // not open two hospital pickers or start two order checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Wired the same way as the doctor button. Both share target.onClick, so a new clickable id
    // only needs a branch there and a listener here.
    view = finder.findRequiredView(source, R.id.tv_lijigoumai, "field 'tvLijigoumai' and method 'onClick'");
    target.tvLijigoumai = finder.castView(view, R.id.tv_lijigoumai, "field 'tvLijigoumai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hd_title, "field 'tvHdTitle'");
    target.tvHdTitle = finder.castView(view, R.id.tv_hd_title, "field 'tvHdTitle'");
    view = finder.findRequiredView(source, R.id.tv_hd_content, "field 'tvHdContent'");
    target.tvHdContent = finder.castView(view, R.id.tv_hd_content, "field 'tvHdContent'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  /**
   * Called from ButterKnife.unbind in onDestroy. Afterwards the activity's handler sees
   * tvSelectDoctor as null and ignores late network replies.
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
    target.ivHeadImag = null;
    target.tvSelectDoctor = null;
    target.tvLijigoumai = null;
    target.tvHdTitle = null;
    target.tvHdContent = null;
    target.checkbox = null;
    target.tvAgreement = null;
    target.scrollView = null;
  }
}
