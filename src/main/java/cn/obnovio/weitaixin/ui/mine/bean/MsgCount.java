package cn.obnovio.weitaixin.ui.mine.bean;

/**
 * Unread counts of the message centre and the feedback page. Callers read the fields directly.
 */
public class MsgCount {

    public int status;
    public DataBean data;

    public static class DataBean {
        /** unread messages (badge and the message bell) */
        public int msgCount;
        /** unread feedback replies */
        public int faqCount;
    }
}
