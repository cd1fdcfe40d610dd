/*
 * Holds a reply of an int status, msg text and a DataBean whose only value is a result string;
 * getData() may return null, so reaching result needs a null check.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

public class RemindBean {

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

    public static class DataBean {

        private String result;

        public String getResult() {
            return result;
        }
    }
}
