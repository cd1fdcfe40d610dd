/*
 * Carries a status code and a list of entries, each naming a model with an id, icon, name and url,
 * plus a set of share texts and links. The class has only getters, and getData() returns the
 * stored list itself, so changes made through it alter this object.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class ModelDisplayBean {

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
        /**
         * isShare is an int flag; an absent value reads as 0.
         */
        private int isShare;
        private String modelIcon;
        private String modelName;
        private String shareContent;
        private String shareImageUrl;
        private String shareTitle;
        private String shareUrl;
        private String url;

        public int getId() {
            return id;
        }

        public int getIsShare() {
            return isShare;
        }

        public String getModelIcon() {
            return modelIcon;
        }

        public String getModelName() {
            return modelName;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
