package cn.obnovio.weitaixin.event;

/**
 * EventBus message carrying one int (code).
 */
public class VideoEvent {

    private int code;

    public VideoEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
