package cn.obnovio.weitaixin.ui.login.bean;

/**
 * Reply of RESET_PASSWORD: state 1 means the password was reset, otherwise message says why.
 */
public class ResetPWDResult {

    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
