package cn.obnovio.weitaixin.ui.main.bean;

/**
 * EventBus event with the unread message and feedback counts.
 */
public class MessageInfoEvent {

    public int msgcount;
    public int feedBackCount;

    public MessageInfoEvent(int msgcount, int feedBackCount) {
        this.msgcount = msgcount;
        this.feedBackCount = feedBackCount;
    }
}
