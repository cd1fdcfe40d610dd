package cn.obnovio.weitaixin.ui.yuerTools.sleep.bean;

import java.util.List;

/**
 * One month of sleep records (YUER_findsleepbymonth), grouped by day. Times are "yyyy-MM-dd HH:mm";
 * an empty wakeTime marks a sleep still in progress.
 */
public class FindSleeepByMonth {
    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String time;
        public List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            public int id;
            public String sleepTime;
            public String wakeTime;
            public String sleepLength;

            public String getSleepTime() {
                return sleepTime;
            }

            public String getWakeTime() {
                return wakeTime;
            }

            public String getSleepLength() {
                return sleepLength;
            }
        }
    }
}
