/*
 * Read-only nested holder for a parsed reply: rsm wraps a status and the topic_circle list, whose
 * items each give a thread id and a title. Only getters exist, so nothing in the app changes a
 * parsed value.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import java.util.List;

/**
 * Hot circle posts shown on the circle search page (PHP reply under rsm).
 */
public class HotSearchBean {
    private RsmBean rsm;

    public static class RsmBean {
        private int status;
        private List<TopicCircleBean> topic_circle;

        public static class TopicCircleBean {
            private String threadid;
            private String title;

            public String getThreadid() {
                return threadid;
            }

            public String getTitle() {
                return title;
            }
        }

        public int getStatus() {
            return status;
        }

        /**
         * Stays null if the parser never fills it, so callers must check before iterating.
         */
        public List<TopicCircleBean> getTopic_circle() {
            return topic_circle;
        }
    }

    public RsmBean getRsm() {
        return rsm;
    }
}
