/*
 * A mutable data record that Gson fills from JSON and that Android passes between components
 * through a Parcel. Several fields accept more than one JSON key through Gson's alternate names.
 * writeToParcel writes a fixed sequence of values, and CREATOR rebuilds the object through the
 * Parcel constructor, which must read that same sequence back. hotArticleList and the share fields
 * take part in JSON and toString but not in the Parcel round trip. All other members are plain
 * getters and setters with no validation.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleBean implements Parcelable {

    /**
     * Public, so callers can read or write it directly as well as through getIsLast/setIsLast. In
     * the Parcel it sits after showLine, not in declaration order.
     */
    public int isLast;

    /**
     * Gson fills this field from "articleId" or "id", so {"id": 7} and {"articleId": 7} both give
     * 7. When Gson writes JSON it uses only "articleId".
     */
    @SerializedName(value = "articleId", alternate = "id")
    private int articleId;
    private int categoryId;
    /**
     * Reads "title" or "name". Under Gson's default naming, each field without an annotation maps
     * only to a JSON key spelled exactly like the field.
     */
    @SerializedName(value = "title", alternate = "name")
    private String title;

    @SerializedName(value = "substring", alternate = "introduction")
    private String substring;

    private int origin;

    @SerializedName(value = "url", alternate = "linkUrl")
    private String url;

    private String pxyUrl;

    /**
     * Three JSON keys feed this field: "cover", "imagePath" and "imageUrl". If a payload carries
     * more than one of them, Gson keeps the one it processes last.
     */
    @SerializedName(value = "cover", alternate = {"imagePath", "imageUrl"})
    private String cover;
    private int views;
    private int isCourse;
    private String tagNames;

    private int collectNum;
    private int isCollect;
    private String browseNum;
    private String formatBrowseNum;
    private int height;
    private int width;
    /**
     * The only long field. It must stay paired with writeLong and readLong, because reading it as
     * an int would shift every later value by four bytes.
     */
    private long duration;

    private String gif;
    /**
     * Sent with writeStringList and read back with createStringArrayList. A null list comes back
     * as null, and a non-null one comes back as a new ArrayList.
     */
    private List<String> categoryNames;
    private String key;

    private int isRead;
    private int commentNum;

    /**
     * Accepts either "advert" or "isAdvert" and holds a plain int, not a boolean.
     */
    @SerializedName(value = "advert", alternate = "isAdvert")
    private int advert;

    /**
     * Holds nested beans of the same type. It appears in toString, which prints each nested bean's
     * own toString, but it is not written to the Parcel.
     */
    private List<ArticleBean> hotArticleList;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean showLine;//搜索是否已经显示下划线

    private String searchContent;//搜索内容
    private int type;

    private String videoUrl;
    private String videoSource;

    private String tag;

    private int ageType;
    private String keywords;
    private String lecturer;
    private String hospital;
    private String lecturerInfo;
    private String videoContent;
    private String videoTime;
    private String watchTimeLong;
    private String ptSettingId;//*****套餐推荐
    private String adviceId;//*****医嘱建议
    private String forumId;//*****帖子
    private String description;//帖子描述
    private String commentId;//评论ID
    /**
     * The capital U means that, under Gson's default naming, the JSON key is "UseId" and not
     * "useId".
     */
    private String UseId;//评论者ID
    /**
     * The share fields from here through isShare are filled only by Gson or by their setters. A
     * copy rebuilt from a Parcel has them null, or 0 for isShare.
     */
    private String shareLinkUrl; // 分享链接url
    private String shareTitle; // 分享标题
    private String shareImageUrl;   //分享图片url
    private String shareContent; // 分享描述
    private int isShare;// 是否分享
    /**
     * Returns 0 because the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes each parcelled field in one fixed order with fixed types. Adding, removing or
     * reordering a line here needs the same change in ArticleBean(Parcel), or every later read
     * returns the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.articleId);
        dest.writeInt(this.categoryId);
        dest.writeString(this.title);
        dest.writeString(this.substring);
        dest.writeInt(this.origin);
        dest.writeString(this.url);
        dest.writeString(this.pxyUrl);
        dest.writeString(this.cover);
        dest.writeInt(this.views);
        dest.writeInt(this.isCourse);
        dest.writeString(this.tagNames);
        dest.writeInt(this.collectNum);
        dest.writeInt(this.isCollect);
        dest.writeString(this.browseNum);
        dest.writeString(this.formatBrowseNum);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeLong(this.duration);
        dest.writeString(this.gif);
        // Writes a length followed by the strings. A null list is recorded so that the reader can
        // return null for it.
        dest.writeStringList(this.categoryNames);
        dest.writeString(this.key);
        dest.writeInt(this.isRead);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.advert);
        // Parcel has no boolean writer used here, so the flag goes out as a byte.
        dest.writeByte(this.showLine ? (byte) 1 : (byte) 0);
        // isLast is written here, after showLine, so the reader must take it at this position too.
        dest.writeInt(this.isLast);
        dest.writeString(this.searchContent);
        dest.writeInt(this.type);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoSource);
        dest.writeString(this.tag);
        dest.writeInt(this.ageType);
        dest.writeString(this.keywords);
        dest.writeString(this.lecturer);
        dest.writeString(this.hospital);
        dest.writeString(this.lecturerInfo);
        dest.writeString(this.videoContent);
        dest.writeString(this.videoTime);
        dest.writeString(this.watchTimeLong);
        dest.writeString(this.ptSettingId);
        dest.writeString(this.adviceId);
        dest.writeString(this.forumId);
        dest.writeString(this.description);
        dest.writeString(this.commentId);
        // UseId is the last value written. hotArticleList, shareLinkUrl, shareTitle,
        // shareImageUrl, shareContent and isShare are not written.
        dest.writeString(this.UseId);
    }

    /**
     * Lists every field, including the ones the Parcel skips, which makes it useful for checking
     * what Gson filled. Null strings print as 'null' inside quotes, for example title='null', and
     * nested beans in hotArticleList are printed in full.
     */
    @Override
    public String toString() {
        return "ArticleBean{" +
                "isLast=" + isLast +
                ", articleId=" + articleId +
                ", categoryId=" + categoryId +
                ", title='" + title + '\'' +
                ", substring='" + substring + '\'' +
                ", origin=" + origin +
                ", url='" + url + '\'' +
                ", pxyUrl='" + pxyUrl + '\'' +
                ", cover='" + cover + '\'' +
                ", views=" + views +
                ", isCourse=" + isCourse +
                ", tagNames='" + tagNames + '\'' +
                ", collectNum=" + collectNum +
                ", isCollect=" + isCollect +
                ", browseNum='" + browseNum + '\'' +
                ", formatBrowseNum='" + formatBrowseNum + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", duration=" + duration +
                ", gif='" + gif + '\'' +
                ", categoryNames=" + categoryNames +
                ", key='" + key + '\'' +
                ", isRead=" + isRead +
                ", commentNum=" + commentNum +
                ", advert=" + advert +
                ", hotArticleList=" + hotArticleList +
                ", showLine=" + showLine +
                ", searchContent='" + searchContent + '\'' +
                ", type=" + type +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoSource='" + videoSource + '\'' +
                ", tag='" + tag + '\'' +
                ", ageType=" + ageType +
                ", keywords='" + keywords + '\'' +
                ", lecturer='" + lecturer + '\'' +
                ", hospital='" + hospital + '\'' +
                ", lecturerInfo='" + lecturerInfo + '\'' +
                ", videoContent='" + videoContent + '\'' +
                ", videoTime='" + videoTime + '\'' +
                ", watchTimeLong='" + watchTimeLong + '\'' +
                ", ptSettingId='" + ptSettingId + '\'' +
                ", adviceId='" + adviceId + '\'' +
                ", forumId='" + forumId + '\'' +
                ", description='" + description + '\'' +
                ", commentId='" + commentId + '\'' +
                ", UseId='" + UseId + '\'' +
                ", shareLinkUrl='" + shareLinkUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareImageUrl='" + shareImageUrl + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", isShare=" + isShare +
                '}';
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them, one read per write with the
     * same type. For example, if a read of categoryId were removed, the title read would consume
     * the bytes of categoryId and every later field would be shifted. Fields the writer skips keep
     * their Java defaults.
     */
    public ArticleBean(Parcel in) {
        this.articleId = in.readInt();
        this.categoryId = in.readInt();
        this.title = in.readString();
        this.substring = in.readString();
        this.origin = in.readInt();
        this.url = in.readString();
        this.pxyUrl = in.readString();
        this.cover = in.readString();
        this.views = in.readInt();
        this.isCourse = in.readInt();
        this.tagNames = in.readString();
        this.collectNum = in.readInt();
        this.isCollect = in.readInt();
        this.browseNum = in.readString();
        this.formatBrowseNum = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        this.duration = in.readLong();
        this.gif = in.readString();
        // Matches writeStringList. It yields null when a null list was written, otherwise a new
        // ArrayList holding the strings.
        this.categoryNames = in.createStringArrayList();
        this.key = in.readString();
        this.isRead = in.readInt();
        this.commentNum = in.readInt();
        this.advert = in.readInt();
        // Any non-zero byte becomes true, which mirrors the 1/0 byte written for showLine.
        this.showLine = in.readByte() != 0;
        // Read at the same position where writeToParcel placed isLast, after the showLine byte and
        // before searchContent.
        this.isLast = in.readInt();
        this.searchContent = in.readString();
        this.type = in.readInt();
        this.videoUrl = in.readString();
        this.videoSource = in.readString();
        this.tag = in.readString();
        this.ageType = in.readInt();
        this.keywords = in.readString();
        this.lecturer = in.readString();
        this.hospital = in.readString();
        this.lecturerInfo = in.readString();
        this.videoContent = in.readString();
        this.videoTime = in.readString();
        this.watchTimeLong = in.readString();
        this.ptSettingId = in.readString();
        this.adviceId = in.readString();
        this.forumId = in.readString();
        this.description = in.readString();
        this.commentId = in.readString();
        // After this read, hotArticleList and the share strings stay null and isShare stays 0.
        this.UseId = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels the type, so it must stay
     * public, static and named exactly this.
     */
    public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
        @Override
        public ArticleBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which holds the read order.
            return new ArticleBean(source);
        }

        @Override
        public ArticleBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; the framework
            // fills them.
            return new ArticleBean[size];
        }
    };

    /**
     * No-argument constructor for Gson and for code that builds a bean by hand. Every field starts
     * at null, 0 or false until a setter or Gson assigns it.
     */
    public ArticleBean() {
    }

    public int getArticleId() {
        return articleId;
    }

    /**
     * Stores the value as given; no range or sign check is done.
     */
    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }


    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubstring() {
        return substring;
    }

    public void setSubstring(String substring) {
        this.substring = substring;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPxyUrl() {
        return pxyUrl;
    }

    public void setPxyUrl(String pxyUrl) {
        this.pxyUrl = pxyUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getIsCourse() {
        return isCourse;
    }

    public void setIsCourse(int isCourse) {
        this.isCourse = isCourse;
    }


    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getFormatBrowseNum() {
        return formatBrowseNum;
    }

    public void setFormatBrowseNum(String formatBrowseNum) {
        this.formatBrowseNum = formatBrowseNum;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this bean. Only
     * a Parcel round trip produces a separate list.
     */
    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getAdvert() {
        return advert;
    }

    public void setAdvert(int advert) {
        this.advert = advert;
    }

    public List<ArticleBean> getHotArticleList() {
        return hotArticleList;
    }

    /**
     * Stores the given list reference. The list affects toString and JSON only, not the Parcel.
     */
    public void setHotArticleList(List<ArticleBean> hotArticleList) {
        this.hotArticleList = hotArticleList;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public boolean isShowLine() {
        return showLine;
    }

    /**
     * Only changes the in-memory flag. A copy that has already been parcelled keeps the value it
     * had when writeToParcel ran.
     */
    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getAgeType() {
        return ageType;
    }

    public void setAgeType(int ageType) {
        this.ageType = ageType;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getLecturerInfo() {
        return lecturerInfo;
    }

    public void setLecturerInfo(String lecturerInfo) {
        this.lecturerInfo = lecturerInfo;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getWatchTimeLong() {
        return watchTimeLong;
    }

    public void setWatchTimeLong(String watchTimeLong) {
        this.watchTimeLong = watchTimeLong;
    }

    public String getPtSettingId() {
        return ptSettingId;
    }

    public void setPtSettingId(String ptSettingId) {
        this.ptSettingId = ptSettingId;
    }

    public String getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(String adviceId) {
        this.adviceId = adviceId;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUseId() {
        return UseId;
    }

    /**
     * The parameter's lowercase name differs from the field UseId, so the assignment needs no this
     * prefix.
     */
    public void setUseId(String useId) {
        UseId = useId;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getIsShare() {
        return isShare;
    }

    /**
     * Sets a value that a Parcel copy does not carry; after unparcelling, isShare reads 0.
     */
    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    /**
     * Like the other share setters, this value survives JSON and in-memory use but not a Parcel
     * round trip.
     */
    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    /**
     * shareContent, like the other share fields, comes back null after the bean is rebuilt from a
     * Parcel.
     */
    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
