// Stand-in for Android-PickerView 3.x (not on Maven Central): the API the app uses, as a simple dialog of NumberPickers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/** A date/time picker dialog; confirm hands the chosen Date to the listener. */
public class TimePickerView {

    public enum Type {
        ALL,
        YEAR_MONTH_DAY,
        YEAR_MONTH,
        YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder b;

    private TimePickerView(Builder builder) {
        this.b = builder;
    }

    public void show() {
        final Calendar start = b.startDate != null ? (Calendar) b.startDate.clone() : defaultStart();
        final Calendar end = b.endDate != null ? (Calendar) b.endDate.clone() : defaultEnd();
        Calendar initial = b.date != null ? (Calendar) b.date.clone() : Calendar.getInstance();
        if (initial.before(start)) {
            initial = (Calendar) start.clone();
        }
        if (initial.after(end)) {
            initial = (Calendar) end.clone();
        }
        final boolean hasDay = b.type != Type.YEAR_MONTH;
        final boolean hasTime = b.type == Type.ALL || b.type == Type.YEAR_MONTH_DAY_HOUR_MIN;
        final boolean hasSecond = b.type == Type.ALL;

        final NumberPicker[] cols = new NumberPicker[6];
        PickerDialog dialog = new PickerDialog(b.context, b.style, new Runnable() {
            @Override
            public void run() {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(cols[0].getValue(), cols[1].getValue() - 1,
                        hasDay ? cols[2].getValue() : 1,
                        hasTime ? cols[3].getValue() : 0,
                        hasTime ? cols[4].getValue() : 0,
                        hasSecond ? cols[5].getValue() : 0);
                if (b.listener != null) {
                    b.listener.onTimeSelect(chosen.getTime(), null);
                }
            }
        });
        cols[0] = dialog.addColumn(b.labels[0]);
        cols[0].setMinValue(start.get(Calendar.YEAR));
        cols[0].setMaxValue(end.get(Calendar.YEAR));
        cols[0].setValue(initial.get(Calendar.YEAR));
        cols[1] = dialog.addColumn(b.labels[1]);
        cols[1].setMinValue(1);
        cols[1].setMaxValue(12);
        cols[1].setValue(initial.get(Calendar.MONTH) + 1);
        if (hasDay) {
            cols[2] = dialog.addColumn(b.labels[2]);
            cols[2].setMinValue(1);
            cols[2].setMaxValue(initial.getActualMaximum(Calendar.DAY_OF_MONTH));
            cols[2].setValue(initial.get(Calendar.DAY_OF_MONTH));
            NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(cols[0].getValue(), cols[1].getValue() - 1, 1);
                    cols[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            cols[0].setOnValueChangedListener(fixDays);
            cols[1].setOnValueChangedListener(fixDays);
        }
        if (hasTime) {
            cols[3] = dialog.addColumn(b.labels[3]);
            cols[3].setMinValue(0);
            cols[3].setMaxValue(23);
            cols[3].setValue(initial.get(Calendar.HOUR_OF_DAY));
            cols[4] = dialog.addColumn(b.labels[4]);
            cols[4].setMinValue(0);
            cols[4].setMaxValue(59);
            cols[4].setValue(initial.get(Calendar.MINUTE));
        }
        if (hasSecond) {
            cols[5] = dialog.addColumn(b.labels[5]);
            cols[5].setMinValue(0);
            cols[5].setMaxValue(59);
            cols[5].setValue(initial.get(Calendar.SECOND));
        }
        dialog.show();
    }

    private static Calendar defaultStart() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1900, Calendar.JANUARY, 1);
        return c;
    }

    private static Calendar defaultEnd() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        return c;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerDialog.Style style = new PickerDialog.Style();
        private Type type = Type.ALL;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            style.titleColor = color;
            return this;
        }

        public Builder setTitleText(String text) {
            style.titleText = text;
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

        public Builder setContentSize(int size) {
            style.contentSize = size;
            return this;
        }

        public Builder setDividerColor(int color) {
            style.dividerColor = color;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            style.lineSpacing = multiplier;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            style.textColorCenter = color;
            return this;
        }

        public Builder setTextColorOut(int color) {
            style.textColorOut = color;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            style.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
