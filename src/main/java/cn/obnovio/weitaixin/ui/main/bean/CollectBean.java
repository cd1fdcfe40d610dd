/*
 * Carries the result of a collect toggle: a status, a message and a data object holding one int
 * flag. There are getters only; if data is absent, getData() returns null and the flag cannot be
 * read.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * Collect / un-collect reply; data.is_delete == 1 means the item is no longer collected.
 */
public class CollectBean implements Serializable {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int is_delete;

        public int getIs_delete() {
            return is_delete;
        }

    }
}
