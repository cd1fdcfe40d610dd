package cn.obnovio.weitaixin.net.model;

/**
 * Reply of the older endpoints: state (1 = success) and message.
 */
public class CommonsBean {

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
