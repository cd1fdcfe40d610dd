/*
 * Maps a month of feeding records in two levels: a DataBean per day holding that day's time string
 * and a list of DataListBean entries, one per feeding. Callers walk getData(), then each day's
 * getDataList(), and either list may be null.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing.bean;

import java.util.List;

/**
 * One month of feeding records (YUER_FINDFEEDBYMONTH), grouped by day.
 */
public class NursingCalBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {
        private String time;
        private List<DataListBean> dataList;

        public static class DataListBean {
            private int id;
            private String beginTime;
            /**
             * feedType and feedAction are strings not interpreted here; feedAmount and timeLong
             * are ints that read 0 when never set, so a feeding without an amount looks the same
             * as one of 0.
             */
            private String feedType;
            private String feedAction;
            private int feedAmount;
            private int timeLong;

            public int getId() {
                return id;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getFeedType() {
                return feedType;
            }

            public String getFeedAction() {
                return feedAction;
            }

            public int getFeedAmount() {
                return feedAmount;
            }

            public int getTimeLong() {
                return timeLong;
            }
        }

        public String getTime() {
            return time;
        }

        public List<DataListBean> getDataList() {
            return dataList;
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
