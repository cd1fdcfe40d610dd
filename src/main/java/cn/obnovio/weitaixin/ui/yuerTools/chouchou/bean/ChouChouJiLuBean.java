/*
 * Envelope with status, msg and a list of entries, each a time string with its dailyCount. Entries
 * have setters, so they can be filled or changed after parsing.
 */
package cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean;

import java.util.List;

/**
 * Daily stool counts reply (YUER_DEFECATEFINDDAILYCOUNT); status 1 means success.
 */
public class ChouChouJiLuBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    /**
     * Has the same two fields as ChouChouJiLuParentBean but is a separate type, so values must be
     * copied across field by field.
     */
    public static class DataBean {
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

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }
}
