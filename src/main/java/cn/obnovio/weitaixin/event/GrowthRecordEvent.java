package cn.obnovio.weitaixin.event;

/**
 * EventBus message carrying one int (tag).
 */
public class GrowthRecordEvent {

    private int tag;

    public GrowthRecordEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
