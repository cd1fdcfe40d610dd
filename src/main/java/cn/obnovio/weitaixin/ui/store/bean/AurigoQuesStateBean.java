/*
 * Response model where only status and msg are typed; data is a plain Object, so it accepts any
 * payload shape and readers must cast it.
 */
package cn.obnovio.weitaixin.ui.store.bean;

public class AurigoQuesStateBean {

    private int status;
    private String msg;
    private Object data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
