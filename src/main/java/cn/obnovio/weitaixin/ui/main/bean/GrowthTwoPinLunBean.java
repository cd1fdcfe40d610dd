/*
 * Parses a reply list. The outer object wraps an rsm block, whose status and msg describe the call
 * and whose data list carries one DataBean per reply. Every field is private and has only a
 * getter, so values come in only by reflection or deserialization, and callers can only read them.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Replies to a comment (forum reply).
 */
public class GrowthTwoPinLunBean implements Serializable {

    /**
     * This stays null if the reply has no rsm block, so getRsm().getData() must be guarded.
     */
    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean implements Serializable {

        private int status;
        private String msg;
        private List<DataBean> data;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String id;
            private String uid;
            private String user_name;
            private String avatar_file;
            private String content;
            private String add_time;
            /**
             * This is an int, so an absent value reads as 0.
             */
            private int is_del;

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

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getIs_del() {
                return is_del;
            }

        }
    }
}
