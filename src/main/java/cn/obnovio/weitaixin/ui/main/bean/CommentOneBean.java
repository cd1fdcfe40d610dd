/*
 * Models one first-level comment reply: a status plus a comment object with its text, author,
 * role, flags and an embedded list of replies. The reply class maps the plain JSON keys onto its
 * X-suffixed fields through Gson's @SerializedName. On both levels, only the hide flag has a
 * setter, so it is the one value a caller can change in place after parsing.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A first-level comment with its second-level replies.
 */
public class CommentOneBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * comment_two holds the embedded replies, while comment_two_num is a separate int. Nothing in
     * this class ties the two together, so the count and the list size are read independently.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String content;
        private String add_time;
        private String avatar_file;
        private String nick_name;
        private int role;
        private int is_delete;
        private int is_hide;
        private int comment_two_num;
        private List<CommentTwoBean> comment_two;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAvatar_file() {
            return avatar_file;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getRole() {
            return role;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public int getIs_hide() {
            return is_hide;
        }

        /**
         * Changes only this instance, so anything that renders from the same object sees the new
         * hide value without parsing again.
         */
        public void setIs_hide(int is_hide) {
            this.is_hide = is_hide;
        }

        public int getComment_two_num() {
            return comment_two_num;
        }

        public List<CommentTwoBean> getComment_two() {
            return comment_two;
        }

        public static class CommentTwoBean implements Serializable {

            @SerializedName("id")
            private int idX;
            @SerializedName("content")
            private String contentX;
            @SerializedName("add_time")
            private String add_timeX;
            @SerializedName("avatar_file")
            private String avatar_fileX;
            @SerializedName("nick_name")
            private String nick_nameX;
            private int role;
            private int is_hide;
            /**
             * parent_id and top_id are strings, unlike the int id, so comparing them with an int
             * id needs a conversion first.
             */
            private String parent_id;
            private String parent_nick_name;
            private String top_id;

            public int getIdX() {
                return idX;
            }

            public String getContentX() {
                return contentX;
            }

            public String getAdd_timeX() {
                return add_timeX;
            }

            public String getAvatar_fileX() {
                return avatar_fileX;
            }

            public String getNick_nameX() {
                return nick_nameX;
            }

            public int getRole() {
                return role;
            }

            public int getIs_hide() {
                return is_hide;
            }

            public void setIs_hide(int is_hide) {
                this.is_hide = is_hide;
            }

            public String getParent_id() {
                return parent_id;
            }

            public String getParent_nick_name() {
                return parent_nick_name;
            }

            public String getTop_id() {
                return top_id;
            }

        }
    }
}
