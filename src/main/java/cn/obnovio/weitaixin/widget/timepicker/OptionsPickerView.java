/*
 * Builds a PickerDialog from the Builder's settings and shows up to three NumberPicker wheels,
 * each filled from its own string list with no link between them. The Builder collects the title,
 * text sizes, colours and initial indices. The private constructor applies only the ones that are
 * set, and setNPicker then replaces the wheels. On confirm, each present wheel's index is copied
 * into selected, and all three indices plus the confirm view go to the listener. A slot without a
 * wheel reports its last stored index.
 */
package cn.obnovio.weitaixin.widget.timepicker;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker dialog with up to three independent wheels (setNPicker). Confirm reports the selected
 * indices to the OnOptionsSelectListener given to the Builder.
 */
public class OptionsPickerView {
    private final PickerDialog picker;
    /**
     * Slot i matches the i-th list given to setNPicker, and is null when that list was null or
     * empty.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final OnOptionsSelectListener listener;
    /**
     * Starts with the Builder's indices. setNPicker uses these as starting positions, and confirm
     * overwrites them.
     */
    private final int[] selected = new int[3];
    /**
     * Zero means the platform's default colour is kept.
     */
    private int textColorCenter;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(final Builder builder) {
        this.listener = builder.listener;
        picker = new PickerDialog(builder.activity);
        picker.tvTitle.setText(builder.titleText);
        // Sizes apply only when positive and colours only when non-zero, so a zero colour value
        // can never be set through the Builder.
        if (builder.titleSize > 0) {
            picker.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        }
        if (builder.subCalSize > 0) {
            picker.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
            picker.tvSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        }
        if (builder.titleColor != 0) {
            picker.tvTitle.setTextColor(builder.titleColor);
        }
        if (builder.submitColor != 0) {
            picker.tvSubmit.setTextColor(builder.submitColor);
        }
        if (builder.cancelColor != 0) {
            picker.tvCancel.setTextColor(builder.cancelColor);
        }
        if (builder.dividerColor != 0) {
            picker.line.setBackgroundColor(builder.dividerColor);
        }
        textColorCenter = builder.textColorCenter;
        // Copied so that later changes to the Builder's array do not reach this view.
        System.arraycopy(builder.selectOptions, 0, selected, 0, 3);
        picker.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only slots that have a wheel are read. The others keep their earlier index.
                for (int i = 0; i < 3; i++) {
                    if (wheels[i] != null) {
                        selected[i] = wheels[i].getValue();
                    }
                }
                picker.dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
                }
            }
        });
    }

    /** One wheel per non-null list, each selected independently. */
    public void setNPicker(List<String> options1, List<String> options2, List<String> options3) {
        // Drops the previous wheels so repeated calls do not stack them. Each slot of the array is
        // reassigned below.
        picker.wheels.removeAllViews();
        List<List<String>> lists = new ArrayList<>();
        lists.add(options1);
        lists.add(options2);
        lists.add(options3);
        for (int i = 0; i < 3; i++) {
            List<String> items = lists.get(i);
            // An empty list gets no wheel, and confirm then reports that slot's stored index.
            if (items == null || items.isEmpty()) {
                wheels[i] = null;
                continue;
            }
            NumberPicker wheel = picker.addWheel();
            PickerDialog.setLabels(wheel, items.toArray(new String[0]));
            // The stored index is clamped into the list: index 5 with 3 items gives 2.
            wheel.setValue(Math.max(0, Math.min(items.size() - 1, selected[i])));
            // NumberPicker.setTextColor needs API 29 (Q), so older devices keep the default wheel
            // colour.
            if (textColorCenter != 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                wheel.setTextColor(textColorCenter);
            }
            wheels[i] = wheel;
        }
    }

    public void show() {
        picker.dialog.show();
    }

    public void dismiss() {
        picker.dialog.dismiss();
    }

    /**
     * The activity and listener are fixed when the Builder is created. Every setter returns the
     * Builder for chaining, and unset values stay 0, false or an empty title.
     */
    public static class Builder {
        private final Activity activity;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int contentTextSize;
        private int titleSize;
        private int subCalSize;
        private int titleColor;
        private int submitColor;
        private int cancelColor;
        private float lineSpacingMultiplier;
        private int dividerColor;
        private boolean isDialog;
        private int textColorCenter;
        /**
         * Three starting wheel indices, all 0 by default.
         */
        private final int[] selectOptions = new int[3];

        public Builder(Activity activity, OnOptionsSelectListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleSize(int size) {
            this.titleSize = size;
            return this;
        }

        public Builder setSubCalSize(int size) {
            this.subCalSize = size;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            this.lineSpacingMultiplier = multiplier;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selectOptions[0] = option1;
            selectOptions[1] = option2;
            selectOptions[2] = option3;
            return this;
        }

        public OptionsPickerView build() {
            // Each call creates a new view with its own dialog.
            return new OptionsPickerView(this);
        }
    }
}
