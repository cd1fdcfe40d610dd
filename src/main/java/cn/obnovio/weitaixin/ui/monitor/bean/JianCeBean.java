/*
 * Holds a status, message and a nested DataBean with jianceId and needAsk, both kept as text;
 * there are no setters, so unset numbers read 0 and unset objects read null.
 */
package cn.obnovio.weitaixin.ui.monitor.bean;

public class JianCeBean {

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

        private String jianceId;
        private String needAsk;

        public String getJianceId() {
            return jianceId;
        }

        public String getNeedAsk() {
            return needAsk;
        }
    }
}
