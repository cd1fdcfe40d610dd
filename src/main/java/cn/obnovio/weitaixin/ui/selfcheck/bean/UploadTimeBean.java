/*
 * Holds a reply of an int status and three strings, msg, data and times; data is plain text here,
 * not a nested object.
 */
package cn.obnovio.weitaixin.ui.selfcheck.bean;

public class UploadTimeBean {

    private int status;
    private String msg;
    private String data;
    private String times;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getTimes() {
        return times;
    }
}
