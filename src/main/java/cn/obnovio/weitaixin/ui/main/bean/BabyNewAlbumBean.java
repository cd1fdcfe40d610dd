/*
 * Mutable holder for one album entry: scalar fields plus three lists of nested beans. Every field
 * has a plain getter and setter, and no value is checked or defaulted, so Strings and lists start
 * null and ints start 0. LikeListBean and CommentListBean have identical fields yet are separate
 * types, so a value of one cannot stand in for the other. All types implement Serializable, so an
 * entry and its nested lists can travel whole in an Intent or Bundle.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One baby album entry of the album page, built by hand from the JSON reply, with its pictures, likes and comments.
 */
public class BabyNewAlbumBean implements Serializable {

    /**
     * The entry id is text, as are AlbumPicBean.albumId and the recordId of likes and comments.
     * Matching a picture or reaction to its entry therefore needs String equals, not ==.
     */
    private String id;
    /**
     * userId and familyId read 0 until set, which cannot be told apart from a real id of 0.
     */
    private int userId;
    private int familyId;
    /**
     * template, templateId and templateLong are three independent fields; nothing here keeps them
     * consistent with each other.
     */
    private String template;
    private int templateId;
    private String templateLong;
    private String aname;
    private String adescribe;
    private String sendName;
    /**
     * An int here but a String in BabyAlbumBean's list entries, so values cannot be moved between
     * the two album types without conversion.
     */
    private int num;
    private String music;
    private String createTime;
    private String updateTime;
    /**
     * An int rather than a boolean, 0 until set; the comparison made by whoever reads it decides
     * its meaning.
     */
    private int isLike;
    /**
     * year, month and YM are stored apart from createTime, and none is derived from another.
     * Whoever fills the bean must set all of them to agree.
     */
    private String year;
    private String month;
    private String YM;
    /**
     * The three lists start null, not empty, so callers must check them before iterating.
     */
    private List<AlbumPicBean> albumPic;
    private List<LikeListBean> likeList;
    private List<CommentListBean> commentList;

    public String getId() {
        return id;
    }

    /**
     * Setters store their argument as given, with no check for null or format.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getTemplateLong() {
        return templateLong;
    }

    public void setTemplateLong(String templateLong) {
        this.templateLong = templateLong;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getAdescribe() {
        return adescribe;
    }

    public void setAdescribe(String adescribe) {
        this.adescribe = adescribe;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYM() {
        return YM;
    }

    public void setYM(String YM) {
        this.YM = YM;
    }

    public List<AlbumPicBean> getAlbumPic() {
        return albumPic;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this bean; the
     * same holds for setLikeList and setCommentList.
     */
    public void setAlbumPic(List<AlbumPicBean> albumPic) {
        this.albumPic = albumPic;
    }

    public List<LikeListBean> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<LikeListBean> likeList) {
        this.likeList = likeList;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * A picture of the entry. Its own id is an int, while albumId, which points back to the entry,
     * is a String.
     */
    public static class AlbumPicBean implements Serializable {

        private int id;
        private String albumId;
        private String url;
        private String pdescribe;
        /**
         * Only a value: the albumPic list keeps the order in which it was set, and nothing here
         * sorts by this field. It is 0 until set.
         */
        private int sort;
        private String createTime;
        private String updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPdescribe() {
            return pdescribe;
        }

        public void setPdescribe(String pdescribe) {
            this.pdescribe = pdescribe;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

    }

    /**
     * One like on the entry. It has the same ten fields as CommentListBean but is a separate type,
     * so code written for one does not accept the other.
     */
    public static class LikeListBean implements Serializable {

        private int id;
        /**
         * type and childType are plain ints, 0 until set; the class attaches no meaning to any
         * value.
         */
        private int type;
        private int childType;
        private int familyId;
        /**
         * Text, to be compared with the entry's id using equals.
         */
        private String recordId;
        private String name;
        /**
         * toId is an int and toName is text; both are set independently and nothing links one to
         * the other.
         */
        private int toId;
        private String toName;
        private String content;
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getChildType() {
            return childType;
        }

        public void setChildType(int childType) {
            this.childType = childType;
        }

        public int getFamilyId() {
            return familyId;
        }

        public void setFamilyId(int familyId) {
            this.familyId = familyId;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getToId() {
            return toId;
        }

        public void setToId(int toId) {
            this.toId = toId;
        }

        public String getToName() {
            return toName;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

    }

    /**
     * One comment on the entry. Its fields mirror LikeListBean one for one, so a field added to
     * one type is not present in the other unless it is added there too.
     */
    public static class CommentListBean implements Serializable {

        private int id;
        private int type;
        private int childType;
        private int familyId;
        /**
         * Text like the outer id, so matching a comment to its entry uses equals.
         */
        private String recordId;
        private String name;
        private int toId;
        private String toName;
        /**
         * The comment text as set, with no trimming or length check here.
         */
        private String content;
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getChildType() {
            return childType;
        }

        public void setChildType(int childType) {
            this.childType = childType;
        }

        public int getFamilyId() {
            return familyId;
        }

        public void setFamilyId(int familyId) {
            this.familyId = familyId;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getToId() {
            return toId;
        }

        public void setToId(int toId) {
            this.toId = toId;
        }

        public String getToName() {
            return toName;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

    }
}
