/*
 * Holds one day's count record: a time string and an int dailyCount, each read and written through
 * a plain getter and setter with no checks.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing.bean;

public class NursingJiLuCountListParentBean {
    private int dailyCount;
    private String time;

    public int getDailyCount() {
        return dailyCount;
    }

    public void setDailyCount(int dailyCount) {
        this.dailyCount = dailyCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
