/*
 * Carries, under a single rsm object, three counters and a list of post records, each with text,
 * author, comment and view figures, a group name and id, and image addresses. There is no
 * top-level status field, so callers reach everything through getRsm(), which is null if rsm was
 * never filled.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class MyTieZiRespBean {

    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean {

        /**
         * The three counters are Strings. Integer.parseInt("3") gives 3, but a null or non-numeric
         * value throws NumberFormatException.
         */
        private String count;
        private String attention_count;
        private String question_count;
        private List<DataBean> data;

        public String getCount() {
            return count;
        }

        public String getAttention_count() {
            return attention_count;
        }

        public String getQuestion_count() {
            return question_count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String title;
            private String message;
            private String username;
            private String avatar_file;
            private String commentnum;
            private String pageview;
            private String g_name;
            private String groupid;
            private String group_type;
            /**
             * image is a list of plain Strings, unlike the ImageBean lists in MyTieziResp and
             * ShoucangResp, which wrap each address in file_location.
             */
            private List<String> image;

            public String getTitle() {
                return title;
            }

            public String getMessage() {
                return message;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar_file() {
                return avatar_file;
            }

            public String getCommentnum() {
                return commentnum;
            }

            public String getPageview() {
                return pageview;
            }

            public String getG_name() {
                return g_name;
            }

            public String getGroupid() {
                return groupid;
            }

            public String getGroup_type() {
                return group_type;
            }

            public List<String> getImage() {
                return image;
            }
        }
    }
}
