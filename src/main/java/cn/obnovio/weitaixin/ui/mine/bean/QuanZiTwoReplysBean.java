/*
 * Carries, inside rsm, a list of reply records with id, user id, name, avatar, time, content and
 * two flags. There is no status field, so callers can only check getRsm() and then getData(), and
 * either step can yield null.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class QuanZiTwoReplysBean {

    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String uid;
            private String user_name;
            private String avatar_file;
            private String add_time;
            private String content;
            /**
             * is_del is an int but is_lz is a String, so the two flags are tested differently.
             * is_del is compared as a number, and is_lz with String.equals, since == would compare
             * references.
             */
            private int is_del;
            private String is_lz;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getAvatar_file() {
                return avatar_file;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public int getIs_del() {
                return is_del;
            }

            public String getIs_lz() {
                return is_lz;
            }
        }
    }
}
