/*
 * Carries a status code and a list of entries, each with an id, collect count, cover, description,
 * publish flag and url, all read-only.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class PersonageVideoBean {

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
        private int collectNum;
        private String cover;
        private String describe;
        /**
         * isPublish and collectNum are ints, so absent values read as 0 rather than null, unlike
         * the String fields.
         */
        private int isPublish;
        private String url;

        public int getId() {
            return id;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public String getCover() {
            return cover;
        }

        public String getDescribe() {
            return describe;
        }

        public int getIsPublish() {
            return isPublish;
        }

        public String getUrl() {
            return url;
        }
    }
}
