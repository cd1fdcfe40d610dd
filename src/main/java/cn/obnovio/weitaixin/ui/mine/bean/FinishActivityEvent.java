package cn.obnovio.weitaixin.ui.mine.bean;

/**
 * EventBus event asking open screens to close; the int says which flow posted it.
 */
public class FinishActivityEvent {

    private int type;

    public FinishActivityEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
