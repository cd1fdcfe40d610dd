/*
 * Holds the reply to a collect toggle: an int status, a message and a nested DataBean whose single
 * is_delete flag tells the caller which state the item ended in.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat.bean;

/**
 * Collect / uncollect reply; data.is_delete 0 means the item is now collected.
 */
public class CollEctBean {
    private int status;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private int is_delete;

        public int getIs_delete() {
            return is_delete;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
