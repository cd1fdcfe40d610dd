/*
 * Holds a status and a data object with two log entries, one for an article and one for a course.
 * Both use the same LogBean type, which carries only a title.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Last-watched article and course of the hospital school.
 */
public class ZsHospitalHeaderBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private LogBean articleLog;
        /**
         * Each log stays null unless filled, so check both before reading a title.
         */
        private LogBean courseLog;

        public LogBean getArticleLog() {
            return articleLog;
        }

        public LogBean getCourseLog() {
            return courseLog;
        }

        public static class LogBean implements Serializable {

            private String title;

            public String getTitle() {
                return title;
            }

        }
    }
}
