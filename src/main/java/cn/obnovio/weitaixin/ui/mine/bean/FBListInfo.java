/*
 * Reply with status, msg and one DataBean holding an unread count and a faqList of title-and-link
 * pairs.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class FBListInfo {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int that stays 0 when absent, so a missing count reads the same as no unread items.
         */
        private int unReadCount;
        private List<FaqListBean> faqList;

        public int getUnReadCount() {
            return unReadCount;
        }

        public List<FaqListBean> getFaqList() {
            return faqList;
        }

        public static class FaqListBean {

            private String title;
            /**
             * linkUrl is kept as a plain string and is not checked or parsed.
             */
            private String linkUrl;

            public String getTitle() {
                return title;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
