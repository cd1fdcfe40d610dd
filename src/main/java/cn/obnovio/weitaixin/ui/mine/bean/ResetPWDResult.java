/*
 * Holds an int state, not status, and a String message.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

public class ResetPWDResult {

    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
