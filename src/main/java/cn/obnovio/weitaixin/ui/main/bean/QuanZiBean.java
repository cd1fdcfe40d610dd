/*
 * Parses the forum home and circle list reply. rsm holds status and role ints, banners, topics,
 * hot topics and three lists of TopicCircleBean posts. TopicCircleBean is the shared post row, and
 * QuanziItemBean reuses it for a single post. Several of its fields have setters, so a list row
 * can be changed in place. Every nested class is Serializable, but a row with a non-empty adList
 * can be serialized only if ADBean.DataBean is too.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Forum home / circle list reply.
 */
public class QuanZiBean implements Serializable {

    /**
     * This is null if absent, so callers must check it before reading any list.
     */
    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean implements Serializable {

        /**
         * These ints read 0 when the reply leaves them out, so a 0 is also what an absent type or
         * role looks like.
         */
        private int status;
        private int type;
        private int role;
        private int today_add;
        /**
         * Each list may be null on its own, and the getters hand back the stored list, not a copy.
         */
        private List<BannerDataBean> banner_data;
        private List<TopicDataBean> topic_data;
        /**
         * circle_all, topic_circle and data all hold TopicCircleBean, so code written for one row
         * type works on rows from all three.
         */
        private List<TopicCircleBean> circle_all;
        private List<TopicCircleBean> topic_circle;
        /**
         * This HotTopicBean is the nested class below. Inside QuanZiBean it shadows the top-level
         * HotTopicBean of the same package. The two are unrelated types with different fields, so
         * referring to the top-level one from here needs its full name.
         */
        private List<HotTopicBean> hot_topic;
        private List<TopicCircleBean> data;

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getRole() {
            return role;
        }

        public int getToday_add() {
            return today_add;
        }

        public List<BannerDataBean> getBanner_data() {
            return banner_data;
        }

        public List<TopicDataBean> getTopic_data() {
            return topic_data;
        }

        public List<TopicCircleBean> getCircle_all() {
            return circle_all;
        }

        public List<TopicCircleBean> getTopic_circle() {
            return topic_circle;
        }

        public List<HotTopicBean> getHot_topic() {
            return hot_topic;
        }

        public List<TopicCircleBean> getData() {
            return data;
        }

        public static class BannerDataBean implements Serializable {

            private String banner_avatar;
            private String banner_url;

            public String getBanner_avatar() {
                return banner_avatar;
            }

            public String getBanner_url() {
                return banner_url;
            }

        }

        public static class TopicDataBean implements Serializable {

            private String id;
            private String topic_name;
            private String topic_avatar;
            /**
             * thread_num is a String, so comparing or adding counts needs Integer.parseInt, which
             * throws on non-numeric text.
             */
            private String thread_num;

            public String getId() {
                return id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public String getTopic_avatar() {
                return topic_avatar;
            }

            public String getThread_num() {
                return thread_num;
            }

        }

        /**
         * Describes a vote topic with a positive side and a rebel side. Its counts, percentages,
         * idea_type and is_vote have setters, so a caller can update the shown tally on the same
         * object.
         */
        public static class HotTopicBean implements Serializable {

            private String id;
            private String title;
            private String topic_url;
            private String idea_type;
            private String is_vote;
            private String positive;
            private String positive_num;
            /**
             * positive_percentage is a String but rebel_percentage is an int, so code that sums or
             * compares them must convert one. For example, "60" needs Integer.parseInt before 60 +
             * 40 gives 100.
             */
            private String positive_percentage;
            private String rebel;
            private String rebel_num;
            private int rebel_percentage;
            /**
             * sum_all has no setter, so after a local update through the setters it keeps the
             * total the reply carried while the side counts change.
             */
            private String sum_all;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTopic_url() {
                return topic_url;
            }

            public String getIdea_type() {
                return idea_type;
            }

            public void setIdea_type(String idea_type) {
                this.idea_type = idea_type;
            }

            public String getIs_vote() {
                return is_vote;
            }

            public void setIs_vote(String is_vote) {
                this.is_vote = is_vote;
            }

            public String getPositive() {
                return positive;
            }

            public String getPositive_num() {
                return positive_num;
            }

            public void setPositive_num(String positive_num) {
                this.positive_num = positive_num;
            }

            public String getPositive_percentage() {
                return positive_percentage;
            }

            public void setPositive_percentage(String positive_percentage) {
                this.positive_percentage = positive_percentage;
            }

            public String getRebel() {
                return rebel;
            }

            public String getRebel_num() {
                return rebel_num;
            }

            public void setRebel_num(String rebel_num) {
                this.rebel_num = rebel_num;
            }

            public int getRebel_percentage() {
                return rebel_percentage;
            }

            public void setRebel_percentage(int rebel_percentage) {
                this.rebel_percentage = rebel_percentage;
            }

            public String getSum_all() {
                return sum_all;
            }

        }

        /**
         * Describes one forum post row. Fields without setters can only be read after parsing.
         * follow_type, role, searchContent, the vote fields, voteAuto, AD and adList can be set on
         * the object afterwards.
         */
        public static class TopicCircleBean implements Serializable {

            private String threadid;
            private String uid;
            /**
             * uid and user_id are separate Strings; nothing here derives one from the other.
             */
            private String user_id;
            private String username;
            private String nick_name;
            private String avatar_file;
            private String title;
            private String message;
            private String details;
            private String groupid;
            private String g_name;
            private String group_type;
            private String topic_id;
            private String topic_name;
            private String album_id;
            private String album_url;
            /**
             * This is a list of image Strings and is null when absent, so size checks need a null
             * guard first.
             */
            private List<String> image;
            private String pageview;
            private String commentnum;
            private String recommend;
            private String is_show;
            private String is_active;
            /**
             * is_talk, follow_type and role are ints that read 0 when absent, whereas is_show and
             * is_active are Strings.
             */
            private int is_talk;
            private String friend_count;
            private String thread_count;
            private int follow_type;
            private int role;
            /**
             * This is null until setSearchContent is called or the reply fills it.
             */
            private String searchContent;
            /**
             * vote_id is an int, so a post that carries no vote reads 0; vote_options_num is a
             * String, as is each option's count_votes.
             */
            private int vote_id;
            private String vote_title;
            private List<VoteOptionsBean> vote_options;
            private String vote_options_num;
            private int user_is_vote;
            /**
             * voteAuto and AD are booleans that default to false, and isAD returns true only after
             * setAD(true) is called or the field is filled. adList is a separate list that stays
             * null until set.
             */
            private boolean voteAuto;
            private boolean AD;
            /**
             * Serializing a post with a non-empty adList works only if ADBean.DataBean is
             * Serializable too.
             */
            private List<ADBean.DataBean> adList;

            public String getThreadid() {
                return threadid;
            }

            public String getUid() {
                return uid;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUsername() {
                return username;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getAvatar_file() {
                return avatar_file;
            }

            public String getTitle() {
                return title;
            }

            public String getMessage() {
                return message;
            }

            public String getDetails() {
                return details;
            }

            public String getGroupid() {
                return groupid;
            }

            public String getG_name() {
                return g_name;
            }

            public String getGroup_type() {
                return group_type;
            }

            public String getTopic_id() {
                return topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public String getAlbum_id() {
                return album_id;
            }

            public String getAlbum_url() {
                return album_url;
            }

            public List<String> getImage() {
                return image;
            }

            public String getPageview() {
                return pageview;
            }

            public String getCommentnum() {
                return commentnum;
            }

            public String getRecommend() {
                return recommend;
            }

            public String getIs_show() {
                return is_show;
            }

            public String getIs_active() {
                return is_active;
            }

            public int getIs_talk() {
                return is_talk;
            }

            public String getFriend_count() {
                return friend_count;
            }

            public String getThread_count() {
                return thread_count;
            }

            public int getFollow_type() {
                return follow_type;
            }

            public void setFollow_type(int follow_type) {
                this.follow_type = follow_type;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public String getSearchContent() {
                return searchContent;
            }

            public void setSearchContent(String searchContent) {
                this.searchContent = searchContent;
            }

            public int getVote_id() {
                return vote_id;
            }

            public void setVote_id(int vote_id) {
                this.vote_id = vote_id;
            }

            public String getVote_title() {
                return vote_title;
            }

            public List<VoteOptionsBean> getVote_options() {
                return vote_options;
            }

            public void setVote_options(List<VoteOptionsBean> vote_options) {
                this.vote_options = vote_options;
            }

            public String getVote_options_num() {
                return vote_options_num;
            }

            public void setVote_options_num(String vote_options_num) {
                this.vote_options_num = vote_options_num;
            }

            public int getUser_is_vote() {
                return user_is_vote;
            }

            public void setUser_is_vote(int user_is_vote) {
                this.user_is_vote = user_is_vote;
            }

            public boolean isVoteAuto() {
                return voteAuto;
            }

            public void setVoteAuto(boolean voteAuto) {
                this.voteAuto = voteAuto;
            }

            public boolean isAD() {
                return AD;
            }

            public void setAD(boolean AD) {
                this.AD = AD;
            }

            public List<ADBean.DataBean> getAdList() {
                return adList;
            }

            public void setAdList(List<ADBean.DataBean> adList) {
                this.adList = adList;
            }

            /**
             * Describes one vote option. Its percentage is a double, unlike the String percentages
             * in HotTopicBean, so it may carry a fraction such as 33.333 that display code has to
             * format.
             */
            public static class VoteOptionsBean implements Serializable {

                private int id;
                private String label_name;
                /**
                 * count_votes is a String, so adding up option counts means parsing each one
                 * first.
                 */
                private String count_votes;
                private double percentage;

                public int getId() {
                    return id;
                }

                public String getLabel_name() {
                    return label_name;
                }

                public String getCount_votes() {
                    return count_votes;
                }

                public double getPercentage() {
                    return percentage;
                }

            }
        }
    }
}
