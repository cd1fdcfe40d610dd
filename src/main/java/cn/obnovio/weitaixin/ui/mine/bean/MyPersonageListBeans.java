/*
 * Describes a list response whose items mix plain article fields with up to four nested models
 * side by side: two ArticleBean values, a forum post and a tool. Each item has a type field, but
 * nothing here ties its value to which nested model is filled. Any of the models can therefore be
 * null and should be checked before reading. The forum model carries its own vote fields and image
 * list, while the tool model is a flat record of Strings. Every field is read-only through
 * getters.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import java.util.List;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;

public class MyPersonageListBeans {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * type is an int that nothing in this class checks; an absent value reads as 0.
         */
        private int type;
        private int advert;
        private int articleId;
        private int browseNum;
        private int collectNum;
        private String cover;
        private String imageUrl;
        private String substring;
        /**
         * tags is returned as the stored list, so it is null when never filled rather than an
         * empty list.
         */
        private List<String> tags;
        private String title;
        private String url;
        /**
         * pregnancyAs and shiPuModel share the ArticleBean type, so the getter name, not the type,
         * tells them apart.
         */
        private ArticleBean pregnancyAs;
        private ArticleBean shiPuModel;
        private ForumModelBean forumModel;
        private ToolsModelBean toolsModel;

        public int getType() {
            return type;
        }

        public int getAdvert() {
            return advert;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public String getCover() {
            return cover;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSubstring() {
            return substring;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public ArticleBean getPregnancyAs() {
            return pregnancyAs;
        }

        public ArticleBean getShiPuModel() {
            return shiPuModel;
        }

        public ForumModelBean getForumModel() {
            return forumModel;
        }

        public ToolsModelBean getToolsModel() {
            return toolsModel;
        }

        public static class ForumModelBean {

            private String id;
            private String article_id;
            private String title;
            private String content;
            private String avatar_file;
            private String nick_name;
            /**
             * Counts such as comments, pageview and votes are Strings here and must be parsed
             * before arithmetic. Integer.parseInt("12") gives 12, but a null field throws
             * NumberFormatException.
             */
            private String comments;
            private String pageview;
            private String thread_time;
            private String is_recommend;
            private String is_stick;
            private String topic_id;
            private String topic_name;
            private String votes;
            /**
             * user_is_vote and vote_id are ints, while vote_options_num is a String, so the option
             * count needs parsing before it is compared with the size of vote_options.
             */
            private int user_is_vote;
            private int vote_id;
            private String vote_title;
            /**
             * These options reuse the VoteOptionsBean nested in QuanZiBean. That is a different
             * type from the VoteOptionsBean in QuanZiZiDetailsBean, so a list of one cannot be
             * assigned to a field of the other without converting each element.
             */
            private List<QuanZiBean.RsmBean.TopicCircleBean.VoteOptionsBean> vote_options;
            private String vote_options_num;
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

            public String getNick_name() {
                return nick_name;
            }

            public String getComments() {
                return comments;
            }

            public String getPageview() {
                return pageview;
            }

            public String getThread_time() {
                return thread_time;
            }

            public String getIs_recommend() {
                return is_recommend;
            }

            public String getIs_stick() {
                return is_stick;
            }

            public String getTopic_id() {
                return topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public String getVotes() {
                return votes;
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

            public List<QuanZiBean.RsmBean.TopicCircleBean.VoteOptionsBean> getVote_options() {
                return vote_options;
            }

            public String getVote_options_num() {
                return vote_options_num;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            /**
             * This ImageBean is its own type, even though MyTieziResp and ShoucangResp declare
             * nested classes of the same name and shape. Values do not pass between them without
             * copying file_location.
             */
            public static class ImageBean {

                private String file_location;

                public String getFile_location() {
                    return file_location;
                }
            }
        }

        /**
         * Every field of the tool model is a String, including id, and none is checked for null.
         */
        public static class ToolsModelBean {

            private String id;
            private String name;
            private String description;
            private String photo;
            private String url;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getPhoto() {
                return photo;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
