/*
 * Carries a status code and a list of notifications of one category. Each entry has message and
 * detail ids, title, content, a time as text, a child type and a read flag, all exposed through
 * getters only.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Notification list of one message category.
 */
public class MessageNotificationBean implements Serializable {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String messageId;
        private String title;
        private String content;
        private String msgTime;
        private String detailId;
        private int childType;
        /**
         * The read flag is an int rather than a boolean; with no setter it stays 0 unless
         * deserialization sets it.
         */
        private int isRead;

        public String getMessageId() {
            return messageId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMsgTime() {
            return msgTime;
        }

        public String getDetailId() {
            return detailId;
        }

        public int getChildType() {
            return childType;
        }

        public int getIsRead() {
            return isRead;
        }

    }
}
