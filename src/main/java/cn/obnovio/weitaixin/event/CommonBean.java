/*
 * Holds the status and message of a reply; the getters and setters only read and write these two
 * fields.
 */
package cn.obnovio.weitaixin.event;

/**
 * Plain server reply: status (1 = success) and msg.
 */
public class CommonBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
