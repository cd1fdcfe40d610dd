/*
 * Builds a white vertical panel in code: a bar with cancel on the left, the title centred and
 * confirm on the right, then a thin divider, then a horizontal row that callers fill through
 * addWheel. The panel is the content of a title-less Dialog pinned to the bottom at full width.
 * Cancel and a touch outside dismiss it, while confirm's click is left for the caller to set. The
 * fields are package-visible so DatePicker and OptionsPickerView can style and wire them directly.
 */
package cn.obnovio.weitaixin.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Bottom sheet dialog with a "cancel / title / confirm" bar over a row of wheels; shared by
 * {@link DatePicker} and {@link OptionsPickerView}.
 */
class PickerDialog {
    final Dialog dialog;
    final TextView tvCancel;
    final TextView tvTitle;
    final TextView tvSubmit;
    final LinearLayout wheels;
    final View line;

    PickerDialog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(context);
        // 15dp of padding per side, which is 45px at density 3.
        int pad = (int) (15 * density);
        tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(tvCancel, lpCancel);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(tvTitle, lpTitle);
        tvSubmit = new TextView(context);
        tvSubmit.setText("确定");
        tvSubmit.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams lpSubmit = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSubmit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(tvSubmit, lpSubmit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        // The divider is at least 1px high. A density of 2.75 gives 2px.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves the panel's own white as the only background
            // shown.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Width fills the screen and height wraps the panel, so the dialog sits as a strip
            // along the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(dialog.getContext());
        // Blocking descendant focus keeps the NumberPicker's input field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 makes every wheel in the row equally wide.
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Shows labels 0..n-1 on the wheel, keeping the selection in range. */
    static void setLabels(NumberPicker picker, String[] labels) {
        // The current index is saved first so it can be restored after the labels change. The old
        // labels are cleared before the range is resized, so the old array never has to cover the
        // new range.
        int value = picker.getValue();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) {
            picker.setDisplayedValues(labels);
        }
        // The old index is clamped to the new labels: 30 with 28 labels gives 27. An empty array
        // leaves a single blank slot at 0.
        picker.setValue(Math.max(0, Math.min(value, labels.length - 1)));
        // Scrolling stops at the ends instead of wrapping from last to first.
        picker.setWrapSelectorWheel(false);
    }
}
