/*
 * Holds a second-level reply page nested under rsm: status, msg and role, then one_data for the
 * comment being replied to and data for its replies. Every class here has getters only, so values
 * come from the parsed reply and cannot be changed through these classes.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import java.util.List;

/**
 * Second-level replies of one article comment (PHP reply under rsm); one_data is the comment replied to.
 */
public class ArtPlTwoBean {
    private RsmBean rsm;

    public static class RsmBean {
        private int status;
        private String msg;
        private int role;
        private OneDataBean one_data;
        private List<DataBean> data;

        public static class OneDataBean {
            /**
             * uid is a String here, while DataBean.uid below and ArtPLOneBean's rows use int.
             * Comparing ids across them needs a conversion, for example "12" against 12.
             */
            private String uid;
            private String user_name;
            private String avatar_file;
            private String add_time;
            private String content;
            /**
             * As in the reply rows, is_delete and is_banned are int flags rather than booleans.
             */
            private int is_delete;
            private int is_banned;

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

            public int getIs_delete() {
                return is_delete;
            }

            public int getIs_banned() {
                return is_banned;
            }
        }

        /**
         * Has the same author, text and flag fields as a first-level row, with an int uid, but no
         * nested replies, type or extra fields.
         */
        public static class DataBean {
            private int id;
            private int uid;
            private String user_name;
            private String avatar_file;
            private String add_time;
            private String content;
            private int is_delete;
            private int is_banned;

            public int getId() {
                return id;
            }

            public int getUid() {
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

            public int getIs_delete() {
                return is_delete;
            }

            public int getIs_banned() {
                return is_banned;
            }
        }

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public int getRole() {
            return role;
        }

        public OneDataBean getOne_data() {
            return one_data;
        }

        /**
         * Returns the stored list itself, so changes made by a caller alter this object's data.
         */
        public List<DataBean> getData() {
            return data;
        }
    }

    public RsmBean getRsm() {
        return rsm;
    }
}
