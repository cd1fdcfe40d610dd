/*
 * Connects AskDoctorActivity's annotated view fields and its one click handler to the inflated
 * layout. bind looks up each id in source through the ButterKnife Finder and stores the cast view
 * in the matching field of target. For the clickable ids it also installs a
 * DebouncingOnClickListener that forwards the click to target.onViewClicked. unbind clears the
 * same fields, in the same order, so the activity stops holding its view references. bind needs
 * the layout to be in place already, because every lookup is required, and unbind reverses only
 * the field assignments, not the listeners set on the views.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * Typed on T so the same binder serves AskDoctorActivity and any subclass of it. It writes the
 * fields directly, so they must stay non-private and in this package, as the activity declares
 * them.
 */
public class AskDoctorActivity$$ViewBinder<T extends AskDoctorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, and finder decides how the search is done. Every
   * lookup uses the required form, so the first id missing from the layout stops binding with an
   * error that includes the quoted description. Fields after that point are then left unset, so no
   * later step can assume the earlier ones succeeded.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused by every lookup. After each assignment it still points at
    // the view just found, and that is the view each following setOnClickListener call attaches
    // to.
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    // castView converts the found view to the field's declared type and reports the description if
    // the layout element is of another class. Changing a field's type therefore has to match the
    // element in the layout.
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.rb_ask_doc_1, "field 'rbAskDoc1'");
    target.rbAskDoc1 = finder.castView(view, R.id.rb_ask_doc_1, "field 'rbAskDoc1'");
    view = finder.findRequiredView(source, R.id.rb_ask_doc_2, "field 'rbAskDoc2'");
    target.rbAskDoc2 = finder.castView(view, R.id.rb_ask_doc_2, "field 'rbAskDoc2'");
    view = finder.findRequiredView(source, R.id.rb_ask_doc_3, "field 'rbAskDoc3'");
    target.rbAskDoc3 = finder.castView(view, R.id.rb_ask_doc_3, "field 'rbAskDoc3'");
    view = finder.findRequiredView(source, R.id.rb_ask_doc_5, "field 'rbAskDoc5'");
    target.rbAskDoc5 = finder.castView(view, R.id.rb_ask_doc_5, "field 'rbAskDoc5'");
    view = finder.findRequiredView(source, R.id.rb_ask_doc_6, "field 'rbAskDoc6'");
    target.rbAskDoc6 = finder.castView(view, R.id.rb_ask_doc_6, "field 'rbAskDoc6'");
    // The three mood buttons are bound as fields only. Their selection reaches the activity
    // through the MultiRadioGroup listener that the activity registers itself, not through a click
    // listener here.
    view = finder.findRequiredView(source, R.id.rb_ask_doc_mood_happy, "field 'rbAskDocMoodHappy'");
    target.rbAskDocMoodHappy = finder.castView(view, R.id.rb_ask_doc_mood_happy, "field 'rbAskDocMoodHappy'");
    view = finder.findRequiredView(source, R.id.rb_ask_doc_mood_normal, "field 'rbAskDocMoodNormal'");
    target.rbAskDocMoodNormal = finder.castView(view, R.id.rb_ask_doc_mood_normal, "field 'rbAskDocMoodNormal'");
    view = finder.findRequiredView(source, R.id.rb_ask_doc_mood_sad, "field 'rbAskDocMoodSad'");
    target.rbAskDocMoodSad = finder.castView(view, R.id.rb_ask_doc_mood_sad, "field 'rbAskDocMoodSad'");
    // The question field, the phone field and the time labels are read and written by the
    // activity's handler and submit code. They are bound unconditionally even when the activity
    // hides the section that contains them.
    view = finder.findRequiredView(source, R.id.ask_doc_content, "field 'askDocContent'");
    target.askDocContent = finder.castView(view, R.id.ask_doc_content, "field 'askDocContent'");
    view = finder.findRequiredView(source, R.id.ask_doc_tel, "field 'askDocTel'");
    target.askDocTel = finder.castView(view, R.id.ask_doc_tel, "field 'askDocTel'");
    view = finder.findRequiredView(source, R.id.ask_doc_time_content, "field 'askDocTimeContent'");
    target.askDocTimeContent = finder.castView(view, R.id.ask_doc_time_content, "field 'askDocTimeContent'");
    view = finder.findRequiredView(source, R.id.ask_doc_time, "field 'askDocTime'");
    target.askDocTime = finder.castView(view, R.id.ask_doc_time, "field 'askDocTime'");
    view = finder.findRequiredView(source, R.id.ask_doc_time_content_sec, "field 'askDocTimeContentSec'");
    target.askDocTimeContentSec = finder.castView(view, R.id.ask_doc_time_content_sec, "field 'askDocTimeContentSec'");
    // Header images are stored so the activity can reach them; none of them gets a listener here.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.image_three_heng, "field 'imageThreeHeng'");
    target.imageThreeHeng = finder.castView(view, R.id.image_three_heng, "field 'imageThreeHeng'");
    view = finder.findRequiredView(source, R.id.image_scan, "field 'imageScan'");
    target.imageScan = finder.castView(view, R.id.image_scan, "field 'imageScan'");
    view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.image_header, "field 'imageHeader'");
    // back is both a field and a click source, so its description names both. The field is cast
    // first, and then the same view receives the listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Each listener forwards through doClick, and the library class absorbs rapid repeat taps
    // before they reach the activity. The same debouncing applies to every listener this method
    // installs, including the submit button that starts network requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is final so the anonymous listener calls the same activity instance that was
        // bound. Every click listener in this method funnels into this one method, which tells the
        // views apart by id.
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings resume here; these views get no listener from this binder.
    view = finder.findRequiredView(source, R.id.function, "field 'function'");
    target.function = finder.castView(view, R.id.function, "field 'function'");
    view = finder.findRequiredView(source, R.id.ivDelectAction, "field 'ivDelectAction'");
    target.ivDelectAction = finder.castView(view, R.id.ivDelectAction, "field 'ivDelectAction'");
    view = finder.findRequiredView(source, R.id.tvDelectAction, "field 'tvDelectAction'");
    target.tvDelectAction = finder.castView(view, R.id.tvDelectAction, "field 'tvDelectAction'");
    view = finder.findRequiredView(source, R.id.flDelAction, "field 'flDelAction'");
    target.flDelAction = finder.castView(view, R.id.flDelAction, "field 'flDelAction'");
    view = finder.findRequiredView(source, R.id.textView18, "field 'textView18'");
    target.textView18 = finder.castView(view, R.id.textView18, "field 'textView18'");
    // The three MultiRadioGroup fields are only stored here. The activity registers itself as
    // their checked-change listener when it initialises its data.
    view = finder.findRequiredView(source, R.id.monitor_goal, "field 'monitorGoal'");
    target.monitorGoal = finder.castView(view, R.id.monitor_goal, "field 'monitorGoal'");
    view = finder.findRequiredView(source, R.id.monitor_mood, "field 'monitorMood'");
    target.monitorMood = finder.castView(view, R.id.monitor_mood, "field 'monitorMood'");
    // wordCountTv is the counter the activity passes to its length watcher for the question field,
    // together with the limit 200.
    view = finder.findRequiredView(source, R.id.word_count, "field 'wordCountTv'");
    target.wordCountTv = finder.castView(view, R.id.word_count, "field 'wordCountTv'");
    // telNullTv is the warning the activity shows when the phone field is empty at submit and
    // hides again once text is typed.
    view = finder.findRequiredView(source, R.id.tv_tel_null_text, "field 'telNullTv'");
    target.telNullTv = finder.castView(view, R.id.tv_tel_null_text, "field 'telNullTv'");
    // service_layout keeps its underscore name because the activity field is declared that way.
    // The name here and the activity field must change together, or this assignment no longer
    // compiles.
    view = finder.findRequiredView(source, R.id.service_layout, "field 'service_layout'");
    target.service_layout = finder.castView(view, R.id.service_layout, "field 'service_layout'");
    // risk_1 through risk_17 each get both a field and a listener. On each click the activity
    // toggles the tapped label into or out of its risk list and restyles the view.
    view = finder.findRequiredView(source, R.id.risk_1, "field 'risk1' and method 'onViewClicked'");
    target.risk1 = finder.castView(view, R.id.risk_1, "field 'risk1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_2, "field 'risk2' and method 'onViewClicked'");
    target.risk2 = finder.castView(view, R.id.risk_2, "field 'risk2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_3, "field 'risk3' and method 'onViewClicked'");
    target.risk3 = finder.castView(view, R.id.risk_3, "field 'risk3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_4, "field 'risk4' and method 'onViewClicked'");
    target.risk4 = finder.castView(view, R.id.risk_4, "field 'risk4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_5, "field 'risk5' and method 'onViewClicked'");
    target.risk5 = finder.castView(view, R.id.risk_5, "field 'risk5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_6, "field 'risk6' and method 'onViewClicked'");
    target.risk6 = finder.castView(view, R.id.risk_6, "field 'risk6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_7, "field 'risk7' and method 'onViewClicked'");
    target.risk7 = finder.castView(view, R.id.risk_7, "field 'risk7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_8, "field 'risk8' and method 'onViewClicked'");
    target.risk8 = finder.castView(view, R.id.risk_8, "field 'risk8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_9, "field 'risk9' and method 'onViewClicked'");
    target.risk9 = finder.castView(view, R.id.risk_9, "field 'risk9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_10, "field 'risk10' and method 'onViewClicked'");
    target.risk10 = finder.castView(view, R.id.risk_10, "field 'risk10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_11, "field 'risk11' and method 'onViewClicked'");
    target.risk11 = finder.castView(view, R.id.risk_11, "field 'risk11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_12, "field 'risk12' and method 'onViewClicked'");
    target.risk12 = finder.castView(view, R.id.risk_12, "field 'risk12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_13, "field 'risk13' and method 'onViewClicked'");
    target.risk13 = finder.castView(view, R.id.risk_13, "field 'risk13'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_14, "field 'risk14' and method 'onViewClicked'");
    target.risk14 = finder.castView(view, R.id.risk_14, "field 'risk14'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_15, "field 'risk15' and method 'onViewClicked'");
    target.risk15 = finder.castView(view, R.id.risk_15, "field 'risk15'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_16, "field 'risk16' and method 'onViewClicked'");
    target.risk16 = finder.castView(view, R.id.risk_16, "field 'risk16'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.risk_17, "field 'risk17' and method 'onViewClicked'");
    target.risk17 = finder.castView(view, R.id.risk_17, "field 'risk17'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // These views belong to the type and print sections. The activity shows or hides laType and
    // tvPrintTips when the type group changes, and it sets rbPrint's visibility from the check
    // reply.
    view = finder.findRequiredView(source, R.id.tv_print_tips, "field 'tvPrintTips'");
    target.tvPrintTips = finder.castView(view, R.id.tv_print_tips, "field 'tvPrintTips'");
    view = finder.findRequiredView(source, R.id.la_type, "field 'laType'");
    target.laType = finder.castView(view, R.id.la_type, "field 'laType'");
    view = finder.findRequiredView(source, R.id.rb_print, "field 'rbPrint'");
    target.rbPrint = finder.castView(view, R.id.rb_print, "field 'rbPrint'");
    view = finder.findRequiredView(source, R.id.monitor_type, "field 'monitorType'");
    target.monitorType = finder.castView(view, R.id.monitor_type, "field 'monitorType'");
    view = finder.findRequiredView(source, R.id.la_normal, "field 'laNormal'");
    target.laNormal = finder.castView(view, R.id.la_normal, "field 'laNormal'");
    // rb_ask_doc_h1 to h8 are declared as RadioButton, but they are driven by clicks forwarded to
    // onViewClicked. There they toggle entries in a separate list that is used only on the ai
    // path.
    view = finder.findRequiredView(source, R.id.rb_ask_doc_h1, "field 'rbAskDocH1' and method 'onViewClicked'");
    target.rbAskDocH1 = finder.castView(view, R.id.rb_ask_doc_h1, "field 'rbAskDocH1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_ask_doc_h2, "field 'rbAskDocH2' and method 'onViewClicked'");
    target.rbAskDocH2 = finder.castView(view, R.id.rb_ask_doc_h2, "field 'rbAskDocH2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_ask_doc_h3, "field 'rbAskDocH3' and method 'onViewClicked'");
    target.rbAskDocH3 = finder.castView(view, R.id.rb_ask_doc_h3, "field 'rbAskDocH3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_ask_doc_h4, "field 'rbAskDocH4' and method 'onViewClicked'");
    target.rbAskDocH4 = finder.castView(view, R.id.rb_ask_doc_h4, "field 'rbAskDocH4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_ask_doc_h5, "field 'rbAskDocH5' and method 'onViewClicked'");
    target.rbAskDocH5 = finder.castView(view, R.id.rb_ask_doc_h5, "field 'rbAskDocH5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_ask_doc_h6, "field 'rbAskDocH6' and method 'onViewClicked'");
    target.rbAskDocH6 = finder.castView(view, R.id.rb_ask_doc_h6, "field 'rbAskDocH6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_ask_doc_h7, "field 'rbAskDocH7' and method 'onViewClicked'");
    target.rbAskDocH7 = finder.castView(view, R.id.rb_ask_doc_h7, "field 'rbAskDocH7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_ask_doc_h8, "field 'rbAskDocH8' and method 'onViewClicked'");
    target.rbAskDocH8 = finder.castView(view, R.id.rb_ask_doc_h8, "field 'rbAskDocH8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // laHainan is the container the activity shows in ai mode and hides in normal mode.
    view = finder.findRequiredView(source, R.id.la_hainan, "field 'laHainan'");
    target.laHainan = finder.castView(view, R.id.la_hainan, "field 'laHainan'");
    // iv_to_get_tel has no field, so its description names only the method. The view is looked up
    // only to attach the listener that starts the contact permission and picker flow.
    view = finder.findRequiredView(source, R.id.iv_to_get_tel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // bt_ask_doc likewise has no field; the activity reaches it through findViewById to set its
    // label. Its click runs validation and then submission.
    view = finder.findRequiredView(source, R.id.bt_ask_doc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field that bind assigned, in the same order, so views from a destroyed layout are
   * not kept reachable through the activity. The click listeners stay on the views and are not
   * removed here. Any binding added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.rbAskDoc1 = null;
    target.rbAskDoc2 = null;
    target.rbAskDoc3 = null;
    target.rbAskDoc5 = null;
    target.rbAskDoc6 = null;
    target.rbAskDocMoodHappy = null;
    target.rbAskDocMoodNormal = null;
    target.rbAskDocMoodSad = null;
    target.askDocContent = null;
    target.askDocTel = null;
    target.askDocTimeContent = null;
    target.askDocTime = null;
    target.askDocTimeContentSec = null;
    target.imageBack = null;
    target.imageThreeHeng = null;
    target.imageScan = null;
    target.imageHeader = null;
    target.back = null;
    target.function = null;
    target.ivDelectAction = null;
    target.tvDelectAction = null;
    target.flDelAction = null;
    target.textView18 = null;
    target.monitorGoal = null;
    target.monitorMood = null;
    target.wordCountTv = null;
    target.telNullTv = null;
    target.service_layout = null;
    target.risk1 = null;
    target.risk2 = null;
    target.risk3 = null;
    target.risk4 = null;
    target.risk5 = null;
    target.risk6 = null;
    target.risk7 = null;
    target.risk8 = null;
    target.risk9 = null;
    target.risk10 = null;
    target.risk11 = null;
    target.risk12 = null;
    target.risk13 = null;
    target.risk14 = null;
    target.risk15 = null;
    target.risk16 = null;
    target.risk17 = null;
    target.tvPrintTips = null;
    target.laType = null;
    target.rbPrint = null;
    target.monitorType = null;
    target.laNormal = null;
    target.rbAskDocH1 = null;
    target.rbAskDocH2 = null;
    target.rbAskDocH3 = null;
    target.rbAskDocH4 = null;
    target.rbAskDocH5 = null;
    target.rbAskDocH6 = null;
    target.rbAskDocH7 = null;
    target.rbAskDocH8 = null;
    target.laHainan = null;
  }
}
