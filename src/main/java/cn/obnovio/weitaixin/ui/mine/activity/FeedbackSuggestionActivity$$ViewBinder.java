/*
 * Wires FeedbackSuggestionActivity's view fields and click handlers to views found by id, and
 * clears those fields again on unbind. bind looks up each required view, casts it to its field's
 * type and stores it on the target. Three views, back, perpose_feedback and ll_type_select, get
 * debouncing click listeners that call onBack, tv_send_suggestion_action and showSelectPop. unbind
 * nulls the same ten fields that bind set, so the activity stops holding its views.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class FeedbackSuggestionActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity.FeedbackSuggestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error ButterKnife raises when the id is absent
    // from the source layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The same view object serves as the back field and as the click target that calls onBack.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onBack();
      }
    });
    target.title_text = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'title_text'"), R.id.title_text, "field 'title_text'");
    target.function = finder.castView(finder.findRequiredView(source, R.id.function, "field 'function'"), R.id.function, "field 'function'");
    target.et_suggestion_text = finder.castView(finder.findRequiredView(source, R.id.et_suggestion_text, "field 'et_suggestion_text'"), R.id.et_suggestion_text, "field 'et_suggestion_text'");
    target.et_qq_num = finder.castView(finder.findRequiredView(source, R.id.et_qq_num, "field 'et_qq_num'"), R.id.et_qq_num, "field 'et_qq_num'");
    target.et_phone_num = finder.castView(finder.findRequiredView(source, R.id.et_phone_num, "field 'et_phone_num'"), R.id.et_phone_num, "field 'et_phone_num'");
    target.tv_send_suggestion_action = finder.castView(finder.findRequiredView(source, R.id.tv_send_suggestion_action, "field 'tv_send_suggestion_action'"), R.id.tv_send_suggestion_action, "field 'tv_send_suggestion_action'");
    target.tv_sugg_text_count = finder.castView(finder.findRequiredView(source, R.id.tv_sugg_text_count, "field 'tv_sugg_text_count'"), R.id.tv_sugg_text_count, "field 'tv_sugg_text_count'");
    target.select_type = finder.castView(finder.findRequiredView(source, R.id.select_type, "field 'select_type'"), R.id.select_type, "field 'select_type'");
    // The field name differs from its id: recyclerView is bound to R.id.grid_photos.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.grid_photos, "field 'recyclerView'"), R.id.grid_photos, "field 'recyclerView'");
    // Submitting is triggered by the perpose_feedback view, not by the tv_send_suggestion_action
    // TextView bound just above.
    view = finder.findRequiredView(source, R.id.perpose_feedback, "method 'tv_send_suggestion_action'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tv_send_suggestion_action();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_type_select, "method 'showSelectPop'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.showSelectPop();
      }
    });
  }

  /**
   * Clears exactly the ten fields bind assigned; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title_text = null;
    target.function = null;
    target.et_suggestion_text = null;
    target.et_qq_num = null;
    target.et_phone_num = null;
    target.tv_send_suggestion_action = null;
    target.tv_sugg_text_count = null;
    target.select_type = null;
    target.recyclerView = null;
  }
}
