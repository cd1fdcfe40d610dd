package cn.obnovio.weitaixin.net.model;

/**
 * Base of the login-style replies: state (1 = success) and msg.
 */
public class Result {

    private int state;
    private String msg;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
