/*
 * Nests a status code and a profile record inside one rsm object. The record holds a nickname,
 * avatar, details, attention and friend counts, and follow_type.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

public class PersonBean {

    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean {

        /**
         * status sits inside rsm, not at the top, so reading it needs getRsm() first.
         * getRsm().getStatus() throws NullPointerException when rsm is null.
         */
        private int status;
        private DataBean data;

        public int getStatus() {
            return status;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String nick_name;
            private String avatar_file;
            private String details;
            private String attention_count;
            private String friend_count;
            /**
             * follow_type is an int while both counts are Strings, so only the counts need
             * parsing.
             */
            private int follow_type;

            public String getNick_name() {
                return nick_name;
            }

            public String getAvatar_file() {
                return avatar_file;
            }

            public String getDetails() {
                return details;
            }

            public String getAttention_count() {
                return attention_count;
            }

            public String getFriend_count() {
                return friend_count;
            }

            public int getFollow_type() {
                return follow_type;
            }
        }
    }
}
