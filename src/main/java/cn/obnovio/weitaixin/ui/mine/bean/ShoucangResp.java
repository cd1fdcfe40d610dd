/*
 * Holds rsm as a list of records, each with ids, title, content, author name and avatar, counts,
 * time, two flags and image addresses. Unlike most responses here it has no status field, so an
 * empty result shows only as a null or empty rsm list.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class ShoucangResp {

    private List<RsmBean> rsm;

    public List<RsmBean> getRsm() {
        return rsm;
    }

    public static class RsmBean {

        private String id;
        private String article_id;
        private String title;
        private String content;
        private String avatar_file;
        private String user_name;
        /**
         * comments and votes are Strings and need parsing before sums; a null value makes
         * Integer.parseInt throw.
         */
        private String comments;
        private String votes;
        private String time;
        private String is_recommend;
        private String is_stick;
        private List<ImageBean> image;

        public String getId() {
            return id;
        }

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAvatar_file() {
            return avatar_file;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getComments() {
            return comments;
        }

        public String getVotes() {
            return votes;
        }

        public String getTime() {
            return time;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getIs_stick() {
            return is_stick;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        /**
         * Wraps one file_location per image, so addresses are read element by element rather than
         * as a list of Strings.
         */
        public static class ImageBean {

            private String file_location;

            public String getFile_location() {
                return file_location;
            }
        }
    }
}
