package cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean;

/**
 * One entry pairing a dailyCount with the day it is recorded under.
 */
public class ChouChouJiLuParentBean {
    private String time;
    private int dailyCount;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDailyCount() {
        return dailyCount;
    }

    public void setDailyCount(int dailyCount) {
        this.dailyCount = dailyCount;
    }
}
