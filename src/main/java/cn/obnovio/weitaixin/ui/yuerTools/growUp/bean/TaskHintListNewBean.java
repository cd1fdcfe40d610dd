/*
 * Maps the month listing of growth records: a status, a message and one DataBean per recorded day.
 * Each day keeps its record time, height, weight and head width as strings; none are parsed or
 * checked here, so empty or null values reach callers unchanged.
 */
package cn.obnovio.weitaixin.ui.yuerTools.growUp.bean;

import java.util.List;

/**
 * Growth records by month (YUER_FINDGROWTHLISTBYTIME); one entry per recorded day.
 */
public class TaskHintListNewBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {
        private String recordTime;
        private String height;
        private String weight;
        private String headWidth;

        public String getRecordTime() {
            return recordTime;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getHeadWidth() {
            return headWidth;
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
