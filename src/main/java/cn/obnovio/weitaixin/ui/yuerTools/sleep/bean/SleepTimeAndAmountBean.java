/*
 * Reply holder whose data carries two per-day lists keyed by a time string: one has sleep length
 * with an hour figure, and the other has a daily count.
 */
package cn.obnovio.weitaixin.ui.yuerTools.sleep.bean;

import java.util.ArrayList;

public class SleepTimeAndAmountBean {
    public static class DataBean {
        public ArrayList<SumListBean> sumList;
        public ArrayList<CountListBean> countList;

        public static class SumListBean {
            public String time;
            public int sleepLong;
            public double hour;
        }

        public static class CountListBean {
            public String time;
            public int dailyCount;
        }
    }

    public String msg;
    public int status;
    public DataBean data;
}
