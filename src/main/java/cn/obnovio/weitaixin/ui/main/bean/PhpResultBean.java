/*
 * Either data or rsm may be null, depending on which one the reply fills, so read the one that
 * matches the call.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * Reply of the PHP (forum / question) server: status, msg and data, or rsm for forum calls.
 */
public class PhpResultBean implements Serializable {

    /**
     * Both this status and rsm.status default to 0, so a 0 cannot tell a missing field from a real
     * 0.
     */
    private int status;
    private String msg;
    private DataBean data;
    private RsmBean rsm;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public RsmBean getRsm() {
        return rsm;
    }

    public static class DataBean implements Serializable {

        private String id;
        /**
         * This is an int, so it reads 0 if absent.
         */
        private int type;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

    }

    public static class RsmBean implements Serializable {

        private int status;

        public int getStatus() {
            return status;
        }

    }
}
