/*
 * Wraps only the data list, without a status or msg field. Most DataBean fields are read-only.
 * type, title, isMy and currentPosition have setters, so entries can be changed or built after
 * parsing, for example a header made by setting type 0 and a title. A tool entry also carries its
 * display name, icon, link, three int markers and share texts.
 */
package cn.obnovio.weitaixin.ui.yuerTools;

import java.util.List;

/**
 * Tool list reply (NEW /v2/user/model). DataBean is both a tool and, with type 0 and a title, a section header.
 */
public class ToolsBean {
    private List<DataBean> data;

    public static class DataBean {
        private int id;
        private int type;
        private String title;
        private String modelName;
        private String modelIcon;
        private String url;
        /**
         * isMy, isHot, isNew and isShare are ints, not booleans, so test them against a number.
         */
        private int isMy;
        private int isHot;
        private int isNew;
        private int isShare;
        private String shareTitle;
        private String shareContent;
        private String shareImageUrl;
        private String shareUrl;
        /**
         * Has a setter, so a caller can store a position on the entry after parsing.
         */
        private int currentPosition;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        /**
         * One of the four setters, so a header entry can be made locally by setting type 0 and a
         * title.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getModelName() {
            return modelName;
        }

        public String getModelIcon() {
            return modelIcon;
        }

        public String getUrl() {
            return url;
        }

        public int getIsMy() {
            return isMy;
        }

        public void setIsMy(int isMy) {
            this.isMy = isMy;
        }

        public int getIsHot() {
            return isHot;
        }

        public int getIsNew() {
            return isNew;
        }

        public int getIsShare() {
            return isShare;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
