/*
 * Nests the status and the topic list inside an rsm object. Each topic has an id, name, avatar
 * address and thread count, all as strings read through getters.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Topic list offered when writing a forum post.
 */
public class SubjectListBean implements Serializable {

    /**
     * Stays null unless the reply fills it; check it before chaining calls.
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

            private String id;
            private String topic_name;
            private String topic_avatar;
            /**
             * The thread count arrives as text; parse it before comparing or summing counts.
             */
            private String thread_num;

            public String getId() {
                return id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public String getTopic_avatar() {
                return topic_avatar;
            }

            public String getThread_num() {
                return thread_num;
            }

        }
    }
}
