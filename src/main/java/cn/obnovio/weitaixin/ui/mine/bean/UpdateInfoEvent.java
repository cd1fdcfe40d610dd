/*
 * Wraps a single public integer code, given when the event is built.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

public class UpdateInfoEvent {
    public UpdateInfoEvent(int code) {
        this.code = code;
    }

    public int code;
}
