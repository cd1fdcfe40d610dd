package cn.obnovio.weitaixin.net.model;

/**
 * Server reply read only for status (1 = success) and msg.
 */
public class TestModel {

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
