/*
 * Three-level reply: the top object holds rsm, rsm holds an int status and a list of DataBean
 * rows, and each row describes one circle. No field is set in code, so callers must null-check
 * each level before reading the rows.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Circles (groups) list.
 */
public class YuanQuanBean implements Serializable {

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

            private String groupid;
            private String name;
            /**
             * pageview and postnum arrive as strings, so they must be parsed before any arithmetic
             * or numeric sort.
             */
            private String pageview;
            private String postnum;
            /**
             * is_add and is_jd are int flags and are compared as numbers, unlike the string counts
             * above.
             */
            private int is_add;
            private int is_jd;

            public String getGroupid() {
                return groupid;
            }

            public String getName() {
                return name;
            }

            public String getPageview() {
                return pageview;
            }

            public String getPostnum() {
                return postnum;
            }

            public int getIs_add() {
                return is_add;
            }

            public int getIs_jd() {
                return is_jd;
            }

        }
    }
}
