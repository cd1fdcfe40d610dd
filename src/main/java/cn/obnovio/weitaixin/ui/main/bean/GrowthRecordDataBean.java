/*
 * Holds one group of the growth list: header values for the period, an int year-display flag with
 * its text, and the list of record entries under that header. The header values are the title, the
 * banner type, the birthday fields, day, week, month, year and two times. Many of these header
 * fields also appear on GrowthRecordInfoBean, which carries them for each row. This class has
 * getters only.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of growth records (a day / week / month banner) with its records.
 */
public class GrowthRecordDataBean implements Serializable {

    private String title;
    private String bannerType;
    private String babyBirthRecord;
    private String isBirthday;
    private String day;
    private String week;
    private String month;
    private String year;
    private String time;
    private String recordTime;
    /**
     * showYear is an int flag and showYearText is its text; an absent flag reads as 0.
     */
    private int showYear;
    private String showYearText;
    private List<GrowthRecordInfoBean> list;

    public String getTitle() {
        return title;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBabyBirthRecord() {
        return babyBirthRecord;
    }

    public String getIsBirthday() {
        return isBirthday;
    }

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getTime() {
        return time;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public int getShowYear() {
        return showYear;
    }

    public String getShowYearText() {
        return showYearText;
    }

    public List<GrowthRecordInfoBean> getList() {
        return list;
    }

}
