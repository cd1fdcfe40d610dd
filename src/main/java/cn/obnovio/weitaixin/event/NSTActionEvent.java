package cn.obnovio.weitaixin.event;

/**
 * EventBus message carrying one int (actionType).
 */
public class NSTActionEvent {

    private int actionType;

    public NSTActionEvent(int actionType) {
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }
}
