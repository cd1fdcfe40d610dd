/*
 * Reply with an int status and a list of DataBean entries. Each entry holds content, a feed time
 * string, the poster's head picture and name, an optional link text and URL, an int message type
 * and a list of image strings.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class FBHistoryInfo {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String feedTime;
        private String headpic;
        private String username;
        private String linkText;
        private String linkUrl;
        private int messageType;
        /**
         * Stays null when the reply omits it, because the field has no initialiser.
         */
        private List<String> questionImgs;

        public String getContent() {
            return content;
        }

        public String getFeedTime() {
            return feedTime;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getUsername() {
            return username;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getMessageType() {
            return messageType;
        }

        public List<String> getQuestionImgs() {
            return questionImgs;
        }
    }
}
