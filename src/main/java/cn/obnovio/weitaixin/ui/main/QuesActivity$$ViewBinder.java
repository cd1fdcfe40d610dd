/*
 * Wires the views of a QuesActivity layout into its fields and its click handler. bind looks up
 * each required view by id in the source and casts it into the matching target field. For the back
 * button, the two tab labels and the help image, it also attaches a listener that forwards the
 * clicked view to onViewClicked. unbind nulls the same nine fields, so the activity stops holding
 * the views.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class QuesActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.main.QuesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that needs both a field and a listener; views that only
    // need a field are found and cast inline.
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the description
    // string names the field and method in that failure's message.
    view = finder.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
    // The listener passes the clicked view itself, so onViewClicked can switch on its id to tell
    // the four views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onViewClicked'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = finder.castView(view, R.id.tv_new, "field 'tvNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view pager only gets its field set and no click listener.
    target.mViewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.ques_h5, "field 'quesH5' and method 'onViewClicked'");
    target.quesH5 = finder.castView(view, R.id.ques_h5, "field 'quesH5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTodayXt = finder.castView((View) finder.findRequiredView(source, R.id.tv_today_xt, "field 'tvTodayXt'"), R.id.tv_today_xt, "field 'tvTodayXt'");
    target.rlvExperience = finder.castView((View) finder.findRequiredView(source, R.id.rlv_experience, "field 'rlvExperience'"), R.id.rlv_experience, "field 'rlvExperience'");
    target.llExperience = finder.castView((View) finder.findRequiredView(source, R.id.ll_experience, "field 'llExperience'"), R.id.ll_experience, "field 'llExperience'");
    target.vpExperience = finder.castView((View) finder.findRequiredView(source, R.id.vp_experience, "field 'vpExperience'"), R.id.vp_experience, "field 'vpExperience'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, and leaves the click listeners on the
    // views in place.
    target.reBack = null;
    target.tvHot = null;
    target.tvNew = null;
    target.mViewpager = null;
    target.quesH5 = null;
    target.tvTodayXt = null;
    target.rlvExperience = null;
    target.llExperience = null;
    target.vpExperience = null;
  }
}
