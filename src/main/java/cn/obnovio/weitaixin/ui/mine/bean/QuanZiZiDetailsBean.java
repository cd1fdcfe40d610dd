/*
 * Describes one post in full, nested as rsm, then a status and the post record. The record gathers
 * author fields, text, topic and group ids, a set of flags, vote state with its options,
 * attachments and a group summary. Flags are split between Strings (is_active, is_lz, is_show,
 * is_stick, is_talk) and ints (is_add, g_is_add, is_favorite, is_vote), so each needs the matching
 * test. is_vote is the only field with a setter, letting a caller change it in place after the
 * record is filled.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class QuanZiZiDetailsBean {

    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean {

        /**
         * status sits beside data inside rsm, so getRsm() must be checked before either is read.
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

            private String threadid;
            private String uid;
            private String username;
            private String avatar_file;
            private String title;
            /**
             * message and content are separate String fields; nothing here fills one from the
             * other, so each may be null on its own.
             */
            private String message;
            private String content;
            /**
             * commentnum is a String: Integer.parseInt("5") yields 5, while a null value throws
             * NumberFormatException.
             */
            private String commentnum;
            private String time_date;
            private String groupid;
            private String topic_id;
            private String topic_name;
            private String forbid;
            private String recommend;
            private String votes;
            private String yz;
            private String is_active;
            private String is_lz;
            private String is_show;
            private String is_stick;
            private String is_talk;
            /**
             * These int flags read 0 when unset, unlike the String flags above, which read null.
             */
            private int is_add;
            private int g_is_add;
            private int is_favorite;
            private int is_vote;
            private int role;
            private int user_is_vote;
            private int vote_id;
            private String vote_title;
            /**
             * vote_options_num is an int here but a String in the forum model of
             * MyPersonageListBeans, so code handling both needs a conversion.
             */
            private int vote_options_num;
            /**
             * vote_options and attachs are returned as stored, so a null list means the field was
             * never filled, not that it is empty.
             */
            private List<VoteOptionsBean> vote_options;
            private List<AttachsBean> attachs;
            private GroupDataBean group_data;

            public String getThreadid() {
                return threadid;
            }

            public String getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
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

            public String getContent() {
                return content;
            }

            public String getCommentnum() {
                return commentnum;
            }

            public String getTime_date() {
                return time_date;
            }

            public String getGroupid() {
                return groupid;
            }

            public String getTopic_id() {
                return topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public String getForbid() {
                return forbid;
            }

            public String getRecommend() {
                return recommend;
            }

            public String getVotes() {
                return votes;
            }

            public String getYz() {
                return yz;
            }

            public String getIs_active() {
                return is_active;
            }

            public String getIs_lz() {
                return is_lz;
            }

            public String getIs_show() {
                return is_show;
            }

            public String getIs_stick() {
                return is_stick;
            }

            public String getIs_talk() {
                return is_talk;
            }

            public int getIs_add() {
                return is_add;
            }

            public int getG_is_add() {
                return g_is_add;
            }

            public int getIs_favorite() {
                return is_favorite;
            }

            public int getIs_vote() {
                return is_vote;
            }

            /**
             * Setting is_vote changes nothing else. user_is_vote and the option counts and
             * percentages keep their received values, so a caller that changes it has to update
             * those itself.
             */
            public void setIs_vote(int is_vote) {
                this.is_vote = is_vote;
            }

            public int getRole() {
                return role;
            }

            public int getUser_is_vote() {
                return user_is_vote;
            }

            public int getVote_id() {
                return vote_id;
            }

            public String getVote_title() {
                return vote_title;
            }

            public int getVote_options_num() {
                return vote_options_num;
            }

            public List<VoteOptionsBean> getVote_options() {
                return vote_options;
            }

            public List<AttachsBean> getAttachs() {
                return attachs;
            }

            public GroupDataBean getGroup_data() {
                return group_data;
            }

            /**
             * AttachsBean wraps one file_location per attachment. It has the same shape as the
             * ImageBean classes elsewhere but is a distinct type.
             */
            public static class AttachsBean {

                private String file_location;

                public String getFile_location() {
                    return file_location;
                }
            }

            /**
             * The group summary repeats groupid, which the post record also holds; the two are
             * separate fields and nothing here keeps them equal.
             */
            public static class GroupDataBean {

                private String groupid;
                private String g_name;
                private String picurl;
                private String joinnum;
                private String postnum;

                public String getGroupid() {
                    return groupid;
                }

                public String getG_name() {
                    return g_name;
                }

                public String getPicurl() {
                    return picurl;
                }

                public String getJoinnum() {
                    return joinnum;
                }

                public String getPostnum() {
                    return postnum;
                }
            }

            public static class VoteOptionsBean {

                private int id;
                private String label_name;
                /**
                 * count_votes is a String while percentage is an int, so a share such as 33
                 * arrives already whole, and the count needs parsing before any sum.
                 */
                private String count_votes;
                private int percentage;

                public int getId() {
                    return id;
                }

                public String getLabel_name() {
                    return label_name;
                }

                public String getCount_votes() {
                    return count_votes;
                }

                public int getPercentage() {
                    return percentage;
                }
            }
        }
    }
}
