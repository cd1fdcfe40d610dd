/*
 * Response model with a status code, a message and a single string payload in data.
 */
package cn.obnovio.weitaixin.ui.store.bean;

public class Alipay {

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
