/*
 * Event carrying a state code, a user id and a sender name. Every constructor sets the state. The
 * user id and sender name stay null unless a constructor receives them or their setters are
 * called.
 */
package cn.obnovio.weitaixin.event;

public class StatusActivityEvent {

    private int state;
    private String userid;
    /**
     * 发送者的名字
     */
    private String sendName;

    public String getUserid() {
        return userid;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String name) {
        this.sendName = name;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public StatusActivityEvent(int state) {
        this.state = state;
    }

    public StatusActivityEvent(int state, String userid, String sendName) {
        this.state = state;
        this.userid = userid;
        this.sendName = sendName;
    }

    public StatusActivityEvent(int state, String userid) {
        this.state = state;
        this.userid = userid;
    }

    public int getState() {
        return state;
    }

    /**
     * Unlike the other setters this returns this, so an existing event can be given a new state
     * and passed on in one expression, e.g. event.setState(2).
     */
    public StatusActivityEvent setState(int state) {
        this.state = state;
        return this;
    }
}
