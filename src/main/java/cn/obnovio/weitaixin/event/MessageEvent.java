package cn.obnovio.weitaixin.event;

/**
 * EventBus message: an id saying what happened and an optional text (a group id, a status ...).
 */
public class MessageEvent {

    private String message;
    private int id;

    public MessageEvent(int id) {
        this.id = id;
    }

    public MessageEvent(String message, int id) {
        this.message = message;
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public int getId() {
        return id;
    }
}
