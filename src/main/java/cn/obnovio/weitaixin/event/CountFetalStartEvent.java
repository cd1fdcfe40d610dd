/*
 * Event with a public finish flag set at construction and a private start flag that stays false
 * until setIsStartCunt is called.
 */
package cn.obnovio.weitaixin.event;

public class CountFetalStartEvent {

    public boolean isCountFetalFinish;

    private boolean isStartCunt;

    public CountFetalStartEvent(boolean isCountFetalFinish) {
        this.isCountFetalFinish = isCountFetalFinish;
    }

    public boolean isStartCunt() {
        return isStartCunt;
    }

    public void setIsStartCunt(boolean isStartCunt) {
        this.isStartCunt = isStartCunt;
    }
}
