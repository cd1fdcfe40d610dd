// Stand-in for Android-PickerView 3.x (not on Maven Central): the API the app uses, as a simple dialog of NumberPickers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * A one- or two-column option picker dialog. The second column lists the sub-items of the item
 * chosen in the first. Confirm hands the chosen positions to the listener.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder b;
    private List<?> options1Items = Collections.emptyList();
    private List<? extends List<?>> options2Items;

    private OptionsPickerView(Builder builder) {
        this.b = builder;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        this.options1Items = options1 != null ? options1 : Collections.emptyList();
        this.options2Items = options2;
    }

    public void show() {
        final NumberPicker[] cols = new NumberPicker[2];
        PickerDialog dialog = new PickerDialog(b.context, b.style, new Runnable() {
            @Override
            public void run() {
                if (options1Items.isEmpty()) {
                    return;
                }
                int o1 = cols[0].getValue();
                int o2 = cols[1] != null ? cols[1].getValue() : 0;
                if (b.listener != null) {
                    b.listener.onOptionsSelect(o1, o2, 0, null);
                }
            }
        });
        cols[0] = dialog.addColumn(null);
        fill(cols[0], options1Items, b.selected1);
        if (options2Items != null) {
            cols[1] = dialog.addColumn(null);
            fill(cols[1], subList(cols[0].getValue()), 0);
            cols[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(cols[1], subList(newVal), 0);
                }
            });
        }
        dialog.show();
    }

    private List<?> subList(int index) {
        if (options2Items == null || index < 0 || index >= options2Items.size()
                || options2Items.get(index) == null) {
            return Collections.emptyList();
        }
        return options2Items.get(index);
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        String[] labels = new String[Math.max(1, items.size())];
        if (items.isEmpty()) {
            labels[0] = "";
        }
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        // Shrink the range before swapping the labels so NumberPicker never sees a short array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerDialog.Style style = new PickerDialog.Style();
        private int selected1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setContentTextSize(int size) {
            style.contentSize = size;
            return this;
        }

        public Builder setTitleText(String text) {
            style.titleText = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            style.titleColor = color;
            return this;
        }

        public Builder setTitleSize(int size) {
            style.titleSize = size;
            return this;
        }

        public Builder setSubCalSize(int size) {
            style.subCalSize = size;
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            style.lineSpacing = multiplier;
            return this;
        }

        public Builder setDividerColor(int color) {
            style.dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            style.textColorCenter = color;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            selected1 = option1;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            style.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
