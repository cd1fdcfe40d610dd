/*
 * Reply model: a status plus a DataBean with three String flags, one each for the top, floating
 * and account entries.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Which JD shop entries to show ("1" = show).
 */
public class JdShopDisplayBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The flags are Strings, so a check compares text such as "1", and a null flag means none
         * was sent.
         */
        private String topShow;
        private String floatShow;
        private String accountShow;

        public String getTopShow() {
            return topShow;
        }

        public String getFloatShow() {
            return floatShow;
        }

        public String getAccountShow() {
            return accountShow;
        }

    }
}
