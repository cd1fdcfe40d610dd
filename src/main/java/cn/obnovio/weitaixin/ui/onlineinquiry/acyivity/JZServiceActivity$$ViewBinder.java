/*
 * Binds the activity's view fields from its layout and wires its click handling, then clears those
 * fields again on unbind. bind looks up each required view by id, casts it into the matching
 * field, and gives the back icon and the commit button a click listener that forwards to
 * onViewClicked. unbind nulls the same seven fields, so after it runs the activity holds none of
 * the views.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.MyRecyclerView;
import cn.obnovio.weitaixin.widget.FlowRadioGroup;

public class JZServiceActivity$$ViewBinder<T extends JZServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and the method, for ButterKnife's error message when
    // no view with this id exists.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not reach
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWordsInputbs = finder.castView(finder.findRequiredView(source, R.id.et_words_inputbs, "field 'etWordsInputbs'"), R.id.et_words_inputbs, "field 'etWordsInputbs'");
    target.tvInputCount = finder.castView(finder.findRequiredView(source, R.id.tv_input_count, "field 'tvInputCount'"), R.id.tv_input_count, "field 'tvInputCount'");
    target.recycler_photos = finder.castView(finder.findRequiredView(source, R.id.recycler_photos, "field 'recycler_photos'"), R.id.recycler_photos, "field 'recycler_photos'");
    view = finder.findRequiredView(source, R.id.bt_commit_xyb, "field 'btCommitXyb' and method 'onViewClicked'");
    target.btCommitXyb = finder.castView(view, R.id.bt_commit_xyb, "field 'btCommitXyb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHaveBs = finder.castView(finder.findRequiredView(source, R.id.rl_have_bs, "field 'rlHaveBs'"), R.id.rl_have_bs, "field 'rlHaveBs'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field by field; the activity triggers it from onDestroy through
    // ButterKnife.unbind.
    target.ivBack = null;
    target.etWordsInputbs = null;
    target.tvInputCount = null;
    target.recycler_photos = null;
    target.btCommitXyb = null;
    target.rlHaveBs = null;
    target.radioGroup = null;
  }
}
