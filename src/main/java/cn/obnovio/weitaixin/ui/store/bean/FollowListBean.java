/*
 * Response model nested one level deeper: status, msg and the data list sit inside rsm, so a null
 * rsm leaves no status to read. Entries are strings except follow_type, an int that also has a
 * setter. follow_type is therefore the only field that can change after the bean is built.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import java.util.List;

public class FollowListBean {

    /**
     * Everything is reached through this wrapper; getRsm() must be checked for null before
     * getStatus() or getData().
     */
    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean {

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

        public static class DataBean {

            private String uid;
            private String nick_name;
            private String avatar_file;
            private String details;
            private String add_time;
            /**
             * A primitive int that reads 0 when unset; its setter lets the follow state be changed
             * in place.
             */
            private int follow_type;

            public String getUid() {
                return uid;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getAvatar_file() {
                return avatar_file;
            }

            public String getDetails() {
                return details;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getFollow_type() {
                return follow_type;
            }

            public void setFollow_type(int follow_type) {
                this.follow_type = follow_type;
            }
        }
    }
}
