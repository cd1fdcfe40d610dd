/*
 * Response model holding only a status code and a message.
 */
package cn.obnovio.weitaixin.ui.store.bean;

public class CancelOrderBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
