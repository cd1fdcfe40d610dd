/*
 * Models the detail reply for one record: a status and a data object with texts, measurements, a
 * like flag, pictures, likes, comments and share data. It reuses the like and share types from
 * GrowthRecordInfoBean but declares its own picture and comment types. These own types are
 * Serializable and hold fewer fields than their Parcelable counterparts. Moving a detail into a
 * GrowthRecordInfoBean therefore means copying field by field, because the two picture and comment
 * list types cannot be assigned to each other.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One growth record in detail: pictures, likes, comments and the share data.
 */
public class GrowthRecordDetailBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String remark;
        private String height;
        private String weight;
        private String createTime;
        /**
         * isLike is an int flag; an absent key leaves it at 0.
         */
        private int isLike;
        private List<PicturesBean> pictures;
        private List<GrowthRecordInfoBean.LikeListBean> likeList;
        private List<CommentListBean> commentList;
        private GrowthRecordInfoBean.ShareModelBean shareModel;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsLike() {
            return isLike;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public List<GrowthRecordInfoBean.LikeListBean> getLikeList() {
            return likeList;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public GrowthRecordInfoBean.ShareModelBean getShareModel() {
            return shareModel;
        }

        /**
         * Holds the same id and address pair as GrowthRecordInfoBean.PicturesBean, but as a
         * separate Serializable type.
         */
        public static class PicturesBean implements Serializable {

            private int id;
            private String adress;

            public int getId() {
                return id;
            }

            public String getAdress() {
                return adress;
            }

        }

        /**
         * A comment here carries only id, familyId, name, toName and content. It lacks the type,
         * childType, recordId, toId and createTime fields of the Parcelable comment class.
         */
        public static class CommentListBean implements Serializable {

            private int id;
            private int familyId;
            private String name;
            private String toName;
            private String content;

            public int getId() {
                return id;
            }

            public int getFamilyId() {
                return familyId;
            }

            public String getName() {
                return name;
            }

            public String getToName() {
                return toName;
            }

            public String getContent() {
                return content;
            }

        }
    }
}
