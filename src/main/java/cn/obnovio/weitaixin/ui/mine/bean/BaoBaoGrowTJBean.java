/*
 * Reply with an int status and one DataBean holding a title, content, a time text, a
 * ShareModelBean with the URL, title, text and image used when sharing, and a timeShaftList of
 * text-plus-icon entries. With getters only, each nested object and the list stay null unless a
 * parser fills them, so callers should check every level before use.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class BaoBaoGrowTJBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String timeText;
        private ShareModelBean shareModel;
        private List<TimeShaftListBean> timeShaftList;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTimeText() {
            return timeText;
        }

        public ShareModelBean getShareModel() {
            return shareModel;
        }

        public List<TimeShaftListBean> getTimeShaftList() {
            return timeShaftList;
        }

        public static class ShareModelBean {

            /**
             * All four share values are strings; the image is given as a string, not as a loaded
             * picture.
             */
            private String shareUrl;
            private String shareTitle;
            private String shareContent;
            private String shareImage;

            public String getShareUrl() {
                return shareUrl;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public String getShareContent() {
                return shareContent;
            }

            public String getShareImage() {
                return shareImage;
            }
        }

        public static class TimeShaftListBean {

            /**
             * One timeline entry: a text line and an icon string, both returned exactly as
             * received.
             */
            private String text;
            private String icon;

            public String getText() {
                return text;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
