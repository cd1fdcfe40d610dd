/*
 * Reply envelope with a status code, a message and a data object whose DataBean declares no
 * fields.
 */
package cn.obnovio.weitaixin.ui.store.bean;

public class RecommedCouponBean {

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

    }
}
