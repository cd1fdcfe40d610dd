/*
 * Maps the weight records reply: an int status and a list of DataBean entries. Each entry keeps
 * week, weight, status and record time as strings, and nothing here parses them, so callers must
 * convert weight before any arithmetic.
 */
package cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean;

import java.util.List;

/**
 * Weight records reply (NEW /weightAdmin/getWeightList); the first entry is the latest.
 */
public class TzBean {
    private int status;
    private List<DataBean> data;

    public static class DataBean {
        private String week;
        private String weight;
        private String status;
        private String recordTime;

        public String getWeek() {
            return week;
        }

        public String getWeight() {
            return weight;
        }

        public String getStatus() {
            return status;
        }

        public String getRecordTime() {
            return recordTime;
        }
    }

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }
}
