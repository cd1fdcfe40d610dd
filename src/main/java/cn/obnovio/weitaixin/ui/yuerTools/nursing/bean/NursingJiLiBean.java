/*
 * Maps the daily feeding statistics reply: one DataBean with two lists, countList giving the
 * number of feedings per day and sumList giving the bottle and formula totals per day. Nothing
 * here ties the two lists together; each entry carries its own time string, and callers pair or
 * order them as they need. Either list may be null if the reply holds none.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing.bean;

import java.util.List;

/**
 * Daily feeding counts and bottle/formula sums (YUER_FINDFEEDDAILYCOUNT); status 1 means success.
 */
public class NursingJiLiBean {
    private int status;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<CountListBean> countList;
        private List<SumListBean> sumList;

        /**
         * Unlike the rest of the reply, count and sum entries have setters, so callers can build
         * or adjust rows in code, for example a day with dailyCount 0.
         */
        public static class CountListBean {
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

        public static class SumListBean {
            private String time;
            /**
             * Both sums are ints and read 0 when unset, so a day without bottle feeding reports a
             * bottleSum of 0.
             */
            private int bottleSum;
            private int powderSum;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getBottleSum() {
                return bottleSum;
            }

            public void setBottleSum(int bottleSum) {
                this.bottleSum = bottleSum;
            }

            public int getPowderSum() {
                return powderSum;
            }

            public void setPowderSum(int powderSum) {
                this.powderSum = powderSum;
            }
        }

        public List<CountListBean> getCountList() {
            return countList;
        }

        public List<SumListBean> getSumList() {
            return sumList;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
