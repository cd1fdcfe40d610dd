/*
 * Carries a status, a message and a list of articles or courses with the same item fields as
 * ZsCollectionListBean.DataBean. It is a distinct type, though, so code written for one list's
 * items does not accept the other's.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Article / course list of the hospital school.
 */
public class ZsHospitalListBean implements Serializable {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String articleId;
        private int articleType;
        private String title;
        private String authorName;
        private String imageUrl;
        private String url;
        private String historyTime;
        /**
         * mustWatch is an int flag, not a boolean, so tests must compare it against a number.
         */
        private int mustWatch;
        private String playCount;
        private String viewCount;
        private int watchLong;
        /**
         * Watch length appears twice, as watchLong (an int) and watchTimeLong (text). The two are
         * filled independently, and nothing here keeps them in step.
         */
        private String watchTimeLong;
        private List<String> tags;

        public String getArticleId() {
            return articleId;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getHistoryTime() {
            return historyTime;
        }

        public int getMustWatch() {
            return mustWatch;
        }

        public String getPlayCount() {
            return playCount;
        }

        public String getViewCount() {
            return viewCount;
        }

        public int getWatchLong() {
            return watchLong;
        }

        public String getWatchTimeLong() {
            return watchTimeLong;
        }

        public List<String> getTags() {
            return tags;
        }

    }
}
