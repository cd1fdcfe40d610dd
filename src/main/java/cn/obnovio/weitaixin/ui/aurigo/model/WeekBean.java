/*
 * Pairs a week number with its list of DayBean items for a picker. The picker shows the number
 * followed by 周, so 12 becomes 12周. The list is stored by reference.
 */
package cn.obnovio.weitaixin.ui.aurigo.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 周bean
 */

public class WeekBean implements IPickerViewData {

    int week;//周
    List<DayBean> dayBeans;

    public List<DayBean> getDayBeans() {
        return dayBeans;
    }

    public void setDayBeans(List<DayBean> dayBeans) {
        this.dayBeans = dayBeans;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    @Override
    public String getPickerViewText() {
        return week+"周";
    }

    @Override
    public String toString() {
        return "GaBean{" +
                "week=" + week +
                ", dayBeans=" + dayBeans +
                '}';
    }
}
