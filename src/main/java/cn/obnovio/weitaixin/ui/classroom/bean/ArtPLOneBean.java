/*
 * Holds a first-level comment reply nested under rsm. status, msg, role and comment_count sit
 * beside the list of rows. Each row carries its author, text and the delete and ban flags, a count
 * and list of reply previews, plus title, abstract, address, dialog and share fields. The local
 * type decides how the row is shown. Most row fields have setters, so rows can be built or edited
 * in code.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * First-level article comments (PHP reply under rsm). DataBean type is local: 0 a comment row, 2 an advert row.
 */
public class ArtPLOneBean {
    /**
     * Every value sits one level down, so a reader calls getRsm() and then getData(). If rsm was
     * never filled, getRsm() returns null and those chained calls throw.
     */
    private RsmBean rsm;

    public static class RsmBean {
        private int status;
        private String msg;
        private int role;
        /**
         * comment_count comes from the reply as its own number; it is not computed from the size
         * of data.
         */
        private int comment_count;
        private List<DataBean> data;

        public static class DataBean {
            private int id;
            private int uid;
            private String user_name;
            private String avatar_file;
            private String add_time;
            private String content;
            /**
             * is_delete and is_banned are int flags, not booleans, so a test compares them against
             * a number.
             */
            private int is_delete;
            private int is_banned;
            /**
             * two_count is the reply's own count of second-level replies, while two_data holds the
             * previews that came with the row. Nothing here keeps the two equal.
             */
            private int two_count;
            private List<TwoDataBean> two_data;
            private String title;
            /**
             * "abstract" is a Java keyword, so Gson's SerializedName maps that JSON key onto
             * abstractStr.
             */
            @SerializedName("abstract")
            private String abstractStr;
            private String address;
            private int dialogId;
            private String dialogUrl;
            private int isShare;
            /**
             * type defaults to 0, so a parsed row without a type key counts as a comment row under
             * the meanings above.
             */
            private int type;

            /**
             * Each preview keeps only new_content; other keys in a two_data entry have no field
             * here and are not kept.
             */
            public static class TwoDataBean {
                private String new_content;

                public String getNew_content() {
                    return new_content;
                }
            }

            public int getId() {
                return id;
            }

            /**
             * Setters exist from id through type so that a caller can build or edit rows, for
             * example an inserted row with setType(2). title and the abstract have only getters.
             */
            public void setId(int id) {
                this.id = id;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getAvatar_file() {
                return avatar_file;
            }

            public void setAvatar_file(String avatar_file) {
                this.avatar_file = avatar_file;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(int is_delete) {
                this.is_delete = is_delete;
            }

            public int getIs_banned() {
                return is_banned;
            }

            public void setIs_banned(int is_banned) {
                this.is_banned = is_banned;
            }

            public int getTwo_count() {
                return two_count;
            }

            public void setTwo_count(int two_count) {
                this.two_count = two_count;
            }

            public List<TwoDataBean> getTwo_data() {
                return two_data;
            }

            public void setTwo_data(List<TwoDataBean> two_data) {
                this.two_data = two_data;
            }

            public String getTitle() {
                return title;
            }

            public String getAbstractStr() {
                return abstractStr;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getDialogId() {
                return dialogId;
            }

            public void setDialogId(int dialogId) {
                this.dialogId = dialogId;
            }

            public String getDialogUrl() {
                return dialogUrl;
            }

            public void setDialogUrl(String dialogUrl) {
                this.dialogUrl = dialogUrl;
            }

            public int getIsShare() {
                return isShare;
            }

            public void setIsShare(int isShare) {
                this.isShare = isShare;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * RsmBean has getters only, so the reply envelope cannot be changed in code.
         */
        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public int getRole() {
            return role;
        }

        public int getComment_count() {
            return comment_count;
        }

        public List<DataBean> getData() {
            return data;
        }
    }

    public RsmBean getRsm() {
        return rsm;
    }
}
