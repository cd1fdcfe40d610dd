/*
 * Builds a three-wheel year, month and day dialog on a PickerDialog and keeps one selection
 * (selYear, selMonth, selDay) inside an inclusive start to end range. Each wheel holds an offset
 * from its current lowest value. When any wheel changes, readWheels turns the offsets back into a
 * date, and refreshWheels then narrows the month and day bounds to the new year and month and
 * refills all three wheels. show clamps the selection into the range before the first fill.
 * Confirm reads the wheels once more, dismisses the dialog and passes the date to the listener.
 */
package cn.obnovio.weitaixin.widget.timepicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year / month / day picker dialog limited to a date range. Confirm reports the date as text,
 * month and day two digits ("2020", "03", "07").
 */
public class DatePicker {
    private final PickerDialog picker;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    /**
     * The range defaults to 1970-01-01 through 2050-12-31 until setRangeStart or setRangeEnd
     * changes it.
     */
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    /**
     * The selection starts at today's date, and the month is 1-based.
     */
    private int selYear, selMonth, selDay;
    private OnYearMonthDayPickListener onDatePickListener;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker(Context context) {
        picker = new PickerDialog(context);
        yearWheel = picker.addWheel();
        monthWheel = picker.addWheel();
        dayWheel = picker.addWheel();
        Calendar now = Calendar.getInstance();
        selYear = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 and becomes 3 here.
        selMonth = now.get(Calendar.MONTH) + 1;
        selDay = now.get(Calendar.DAY_OF_MONTH);
        // One listener serves all three wheels. It must read with the old bounds before
        // refreshing, because the wheel values are offsets from those bounds.
        NumberPicker.OnValueChangeListener refresh = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                readWheels();
                refreshWheels();
            }
        };
        yearWheel.setOnValueChangedListener(refresh);
        monthWheel.setOnValueChangedListener(refresh);
        dayWheel.setOnValueChangedListener(refresh);
        picker.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is read from the wheels rather than from the fields, so the reported
                // date is the one on screen.
                readWheels();
                picker.dialog.dismiss();
                if (onDatePickListener != null) {
                    onDatePickListener.onDatePicked(String.valueOf(selYear),
                            DateUtils.fillZero(selMonth), DateUtils.fillZero(selDay));
                }
            }
        });
    }

    /**
     * The start values are not checked against the end. They take effect on the next show, which
     * clamps the selection and refills the wheels.
     */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /**
     * The selection is only pulled into the range when show runs.
     */
    public void setSelectedItem(int year, int month, int day) {
        selYear = year;
        selMonth = month;
        selDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    public void setTitleText(String title) {
        picker.tvTitle.setText(title);
    }

    public void setTitleTextColor(int color) {
        picker.tvTitle.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        picker.tvCancel.setTextColor(color);
    }

    public void setSubmitTextColor(int color) {
        picker.tvSubmit.setTextColor(color);
    }

    public void setLineColor(int color) {
        picker.line.setBackgroundColor(color);
    }

    /** Wheel text colour (applied where the platform allows). */
    public void setTextColor(int color) {
        picker.tvTitle.setTextColor(color);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            yearWheel.setTextColor(color);
            monthWheel.setTextColor(color);
            dayWheel.setTextColor(color);
        }
    }

    public void setTextSize(int sp) {
        // Only the title changes, at 80% of the given size: 20 gives 16sp.
        picker.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp * 0.8f);
    }

    public void show() {
        // Clamping comes first so that the month and day bounds are computed from a date inside
        // the range.
        clampSelection();
        refreshWheels();
        picker.dialog.show();
    }

    public void dismiss() {
        picker.dialog.dismiss();
    }

    /**
     * Packs the date as decimal yyyymmdd so that comparing the longs orders dates: 2020-03-07
     * gives 20200307. This holds while the month and day stay below 100.
     */
    private long key(int y, int m, int d) {
        return y * 10000L + m * 100L + d;
    }

    /**
     * Only a whole date outside the range is moved, to the nearer end. A day past the month's
     * length is left for refreshWheels to clamp.
     */
    private void clampSelection() {
        long sel = key(selYear, selMonth, selDay);
        if (sel < key(startYear, startMonth, startDay)) {
            selYear = startYear;
            selMonth = startMonth;
            selDay = startDay;
        } else if (sel > key(endYear, endMonth, endDay)) {
            selYear = endYear;
            selMonth = endMonth;
            selDay = endDay;
        }
    }

    private int minMonth() {
        // The month's lower bound is the start month only in the start year.
        return selYear == startYear ? startMonth : 1;
    }

    private int maxMonth() {
        return selYear == endYear ? endMonth : 12;
    }

    private int minDay() {
        // The day's lower bound is the start day only in the start year and month.
        return selYear == startYear && selMonth == startMonth ? startDay : 1;
    }

    private int maxDay() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields so the calendar holds just year, month and day 1.
        // getActualMaximum then gives the month's length: 2020-02 gives 29, capped to endDay in
        // the end month (15 for an end of 2020-02-15).
        c.clear();
        c.set(selYear, selMonth - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return selYear == endYear && selMonth == endMonth ? Math.min(days, endDay) : days;
    }

    private void readWheels() {
        // The mins are taken before the fields are overwritten, because the wheels were filled
        // from the previous selection. For example, with a start of 2019-05-10, a selection in
        // 2019 and a month wheel at offset 2, the month becomes 5 + 2 = 7.
        int monthMin = minMonth();
        int dayMin = minDay();
        selYear = startYear + yearWheel.getValue();
        selMonth = monthMin + monthWheel.getValue();
        selDay = dayMin + dayWheel.getValue();
    }

    private void refreshWheels() {
        // The month is clamped before the day because the day bounds depend on the month. Moving
        // Jan 31 to February clamps the day to 28 or 29.
        selMonth = Math.max(minMonth(), Math.min(maxMonth(), selMonth));
        selDay = Math.max(minDay(), Math.min(maxDay(), selDay));
        fill(yearWheel, startYear, endYear, selYear, "年");
        fill(monthWheel, minMonth(), maxMonth(), selMonth, "月");
        fill(dayWheel, minDay(), maxDay(), selDay, "日");
    }

    private static void fill(NumberPicker wheel, int from, int to, int selected, String unit) {
        // count is at least 1, so a reversed range still yields one label.
        int count = Math.max(1, to - from + 1);
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            // Year labels stay plain. Month and day labels get two digits plus the unit, so 3
            // becomes "03月".
            labels[i] = (unit.equals("年") ? String.valueOf(from + i) : DateUtils.fillZero(from + i)) + unit;
        }
        PickerDialog.setLabels(wheel, labels);
        // The wheel value is the selection's offset from the first label, clamped to the labels.
        wheel.setValue(Math.max(0, Math.min(count - 1, selected - from)));
    }
}
