package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * EventBus event: the baby head picture changed (refresh it).
 */
public class BabyHeadPivEvent implements Serializable {

    private boolean changed;

    public BabyHeadPivEvent(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }

}
