/*
 * Reply with an int status and a list of DataBean messages. Each message has an id, text, a
 * display-ready creation time, a detail id, the sender's head picture and name, and a read flag.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class AskQuestionMessageBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String content;
        private String createTimeText;
        private String detailId;
        private String fromUserHeadpic;
        private String fromUserName;
        private int isRead;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTimeText() {
            return createTimeText;
        }

        public String getDetailId() {
            return detailId;
        }

        public String getFromUserHeadpic() {
            return fromUserHeadpic;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * isRead is the only field with a setter, so a message can be marked read in memory after
         * parsing without touching the other fields.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
