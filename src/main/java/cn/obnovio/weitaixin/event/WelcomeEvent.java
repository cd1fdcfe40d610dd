/*
 * Holder for one message string; the no-arg constructor leaves getMsg() returning null.
 */
package cn.obnovio.weitaixin.event;

public class WelcomeEvent {
    private String mMsg;

    public WelcomeEvent() {
    }

    public WelcomeEvent(String msg) {
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
