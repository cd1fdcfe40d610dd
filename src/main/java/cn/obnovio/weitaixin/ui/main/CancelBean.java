package cn.obnovio.weitaixin.ui.main;

/**
 * Reply of APP_USER_IS_CANCELLATION: status 1 means the account was cancelled and msg is shown
 * while the user is logged out.
 */
public class CancelBean {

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
