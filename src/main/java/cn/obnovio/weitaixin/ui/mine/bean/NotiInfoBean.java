/*
 * Wraps a status code and a data object with a single int, openStatus, which reads 0 when never
 * set.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

public class NotiInfoBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int openStatus;

        public int getOpenStatus() {
            return openStatus;
        }
    }
}
