/*
 * Wraps rsm with a status, a msg, a default_id and a list of circles, each a groupid and a name;
 * callers can only read these once they are filled.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Circles a post can go to, with the default one.
 */
public class QuanZiTypeBean implements Serializable {

    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean implements Serializable {

        private int status;
        private String msg;
        /**
         * default_id and each DataBean groupid are both Strings, so matching them needs equals
         * rather than ==; default_id is null if absent.
         */
        private String default_id;
        /**
         * getData returns the stored list, which is null when the reply has none.
         */
        private List<DataBean> data;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getDefault_id() {
            return default_id;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String groupid;
            private String name;

            public String getGroupid() {
                return groupid;
            }

            public String getName() {
                return name;
            }

        }
    }
}
