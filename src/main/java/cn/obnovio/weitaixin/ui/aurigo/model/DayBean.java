package cn.obnovio.weitaixin.ui.aurigo.model;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 天bean: the day (0 to 6) inside a gestational week, second column of the week picker.
 */
public class DayBean implements IPickerViewData {

    int day;

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public String getPickerViewText() {
        // For example, day 3 shows as "3天", after the week's "周".
        return day + "天";
    }
}
