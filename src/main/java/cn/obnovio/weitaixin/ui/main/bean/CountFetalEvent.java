/*
 * Carries one boolean telling listeners whether the count is stopped.
 */
package cn.obnovio.weitaixin.ui.main.bean;

public class CountFetalEvent {

    public boolean isStop;

    public CountFetalEvent(boolean isStop) {
        this.isStop = isStop;
    }
}
