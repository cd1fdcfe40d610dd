/*
 * Reply with an int status and a list of DataBean messages. Each message has an id, content, a
 * content URL, a creation time, a detail id and two ints, isRead and msgType.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class ImgShareMessageBean {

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
        private String contentUrl;
        private String createTime;
        private String detailId;
        private int isRead;
        /**
         * Unlike AskQuestionMessageBean.DataBean, nothing here has a setter, so isRead stays as
         * received.
         */
        private int msgType;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDetailId() {
            return detailId;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getMsgType() {
            return msgType;
        }
    }
}
