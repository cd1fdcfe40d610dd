/*
 * Patient reply keyed by code rather than status, with a ResultBean holding id, name, sex,
 * birthday and yunzhou.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Patient (baby) information for a jaundice question; code 0 means success.
 */
public class AurigoUserInfoBean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String id;
        private String name;
        /**
         * Sex and birthday are plain Strings, with no parsing or validation in this class.
         */
        private String sex;
        private String birthday;
        /**
         * Also a String, so any numeric use needs parsing.
         */
        private String yunzhou;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getYunzhou() {
            return yunzhou;
        }

    }
}
