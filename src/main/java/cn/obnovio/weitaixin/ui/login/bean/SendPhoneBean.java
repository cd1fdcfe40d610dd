package cn.obnovio.weitaixin.ui.login.bean;

/**
 * Reply of before_send_sms (is this phone already bound): status 1 lets the code be sent.
 */
public class SendPhoneBean {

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
