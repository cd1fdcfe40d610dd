/*
 * Models a comment list reply nested under rsm: a status, a message and a list of comments. Each
 * comment carries its ids as strings, the author name and avatar, the text, the time, a delete
 * flag, a reply count and a short list of reply previews that hold only a name and text. The count
 * and the preview list are separate fields that nothing here ties together.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Comments of a growth record / forum post (forum reply).
 */
public class GrowthPinLunTieBean implements Serializable {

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

            /**
             * id, threadid and uid are strings, so comparing them with int ids needs a conversion
             * first.
             */
            private String id;
            private String threadid;
            private String uid;
            private String user_name;
            private String avatar_file;
            private String content;
            private String add_time;
            /**
             * is_delete is an int flag that stays 0 when the key is absent.
             */
            private int is_delete;
            private int two_num;
            private List<TwoBean> two;

            public String getId() {
                return id;
            }

            public String getThreadid() {
                return threadid;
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

            public int getIs_delete() {
                return is_delete;
            }

            public int getTwo_num() {
                return two_num;
            }

            public List<TwoBean> getTwo() {
                return two;
            }

            /**
             * A reply preview entry keeps only a name and content; it carries no id or time.
             */
            public static class TwoBean implements Serializable {

                private String user_name;
                private String content;

                public String getUser_name() {
                    return user_name;
                }

                public String getContent() {
                    return content;
                }

            }
        }
    }
}
