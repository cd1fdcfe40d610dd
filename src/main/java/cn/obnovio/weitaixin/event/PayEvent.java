package cn.obnovio.weitaixin.event;

/**
 * EventBus message carrying one int (code).
 */
public class PayEvent {

    private int code;

    public PayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
