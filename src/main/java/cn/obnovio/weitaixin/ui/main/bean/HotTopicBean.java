/*
 * Wraps a status and a list of topics inside rsm; each topic's id and topic_name are Strings that
 * callers only read.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Hot topics offered in the forum search.
 */
public class HotTopicBean implements Serializable {

    /**
     * This is null when absent, so check it before reading status or data.
     */
    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean implements Serializable {

        private int status;
        /**
         * getData returns this list itself, not a copy, so changes a caller makes show up in the
         * bean.
         */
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

            public String getId() {
                return id;
            }

            public String getTopic_name() {
                return topic_name;
            }

        }
    }
}
