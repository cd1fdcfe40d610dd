/*
 * Reply model: status and msg beside a DataBean with two Strings, a time and a sign.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Account-cancel check: the time and signature to send with the cancel request.
 */
public class ClearAccountBean implements Serializable {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Both values are kept exactly as received, with no parsing in this class, so they can be
         * passed on as text.
         */
        private String time;
        private String sign;

        public String getTime() {
            return time;
        }

        public String getSign() {
            return sign;
        }

    }
}
