/*
 * Nests the status and the reply list inside an rsm object, so callers reach replies through
 * getRsm().getData(); each reply carries only its content text.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Replies of a forum post.
 */
public class ReplyListBean implements Serializable {

    /**
     * Stays null unless filled, and then chained calls through getRsm() throw a
     * NullPointerException.
     */
    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean implements Serializable {

        private int status;
        private List<DataBean> data;

        public int getStatus() {
            return status;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String content;

            public String getContent() {
                return content;
            }

        }
    }
}
