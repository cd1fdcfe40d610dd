/*
 * Reply model: a status plus a DataBean with a remind text and three int fields for its id, its
 * type and the user's service.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Expiry reminder of the jaundice-meter service.
 */
public class AurigoTipsBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null when the reply has no reminder text.
         */
        private String remind;
        /**
         * The three ints are primitives, so absent values read as 0.
         */
        private int remindId;
        private int remindType;
        private int userService;

        public String getRemind() {
            return remind;
        }

        public int getRemindId() {
            return remindId;
        }

        public int getRemindType() {
            return remindType;
        }

        public int getUserService() {
            return userService;
        }

    }
}
