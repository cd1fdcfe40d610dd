/*
 * Holds a status code, a message and a list of per-member entries. Each entry pairs a head picture
 * and a name with an int intimacy score and four activity counts, which are kept as strings.
 */
package cn.obnovio.weitaixin.fragment.bean;

import java.util.List;

/**
 * Reply of the family intimacy ranking: one entry per family member with activity counts.
 */
public class GrowthIntimacyBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * An entry has only getters, so the shown code never changes its values. The four counts are
     * strings, so a caller must parse them before doing any arithmetic, and a null or non-numeric
     * value would fail at that point.
     */
    public static class DataBean {
        private String headPic;
        private String name;
        /**
         * intimacy is the only numeric field of an entry and is 0 when it is not set.
         */
        private int intimacy;
        private String publishNum;
        private String commentNum;
        private String likeNum;
        private String visitNum;

        public String getHeadPic() {
            return headPic;
        }

        public String getName() {
            return name;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public String getPublishNum() {
            return publishNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public String getVisitNum() {
            return visitNum;
        }
    }
}
