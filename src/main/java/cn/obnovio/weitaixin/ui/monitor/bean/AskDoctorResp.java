/*
 * Holds a status number, message and data text behind getters only; unset fields read 0 or null.
 */
package cn.obnovio.weitaixin.ui.monitor.bean;

public class AskDoctorResp {

    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
