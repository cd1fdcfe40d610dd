/*
 * Holds a reply made of an int errno and an rsm wrapper whose data list carries one DataBean per
 * row. Each row has strings for ids, title, reply text and time, user name and avatar file, plus
 * an int is_delete. The types only define getters and have no setters or constructors, so every
 * field stays at its default (0 or null) unless something writes it by reflection.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class TieZiRspBean {

    private int errno;
    private RsmBean rsm;

    public int getErrno() {
        return errno;
    }

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean {

        private List<DataBean> data;

        /**
         * Null rather than an empty list when nothing filled the field, so callers must check
         * before iterating.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String avatar_file;
            private String comment_id;
            private int is_delete;
            private String reply_content;
            private String reply_time;
            private String threadid;
            private String title;
            private String uid;
            private String user_name;

            public String getAvatar_file() {
                return avatar_file;
            }

            public String getComment_id() {
                return comment_id;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public String getReply_content() {
                return reply_content;
            }

            public String getReply_time() {
                return reply_time;
            }

            public String getThreadid() {
                return threadid;
            }

            public String getTitle() {
                return title;
            }

            public String getUid() {
                return uid;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
