/*
 * Carries an int state and an int value in public mutable fields; the one-argument constructor
 * leaves value at 0.
 */
package cn.obnovio.weitaixin.ui.monitor.bean;

/**
 * 监听监护状态
 */
public class MonitorStateEvent {
    public MonitorStateEvent(int state) {
        this.state = state;
    }

    public MonitorStateEvent(int state, int value) {
        this.state = state;
        this.value = value;
    }

    public int state;

    public int value;
}
