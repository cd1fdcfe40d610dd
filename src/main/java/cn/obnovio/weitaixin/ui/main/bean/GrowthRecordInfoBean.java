/*
 * Represents one growth record, or a header row of the growth list, as a mutable object that can
 * be handed between Android components. It holds record texts, period fields, measurements with
 * analysis and standard values, sharing values, a like flag, lists of pictures, likes and
 * comments, and share data. The outer class and each of its four nested types implement Parcelable
 * by hand. writeToParcel writes every field in a fixed sequence, the Parcel constructor reads them
 * back in that same sequence, and CREATOR ties the two together. Most fields have setters, so a
 * caller can build or edit an instance before passing it on.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One growth record (or a banner row of the growth list): texts, measurements, pictures, likes and comments. Parcelable, because screens pass it as the "data" extra.
 */
public class GrowthRecordInfoBean implements Parcelable {

    /**
     * writeToParcel and the Parcel constructor handle these fields in this same sequence. Adding a
     * field means adding it at the same position in both methods.
     */
    private int id;
    private String title;
    private String remark;
    private String createTime;
    private String date;
    private String recordTime;
    private String time;
    private String day;
    private String week;
    private String month;
    private String year;
    /**
     * showYear is an int flag paired with showYearText; an absent value is 0.
     */
    private int showYear;
    private String showYearText;
    private String bannerType;
    private String isBirthday;
    private String babyBirthRecord;
    /**
     * Height, weight and their analysis and standard values are all strings. Any comparison
     * between a measurement and its standard needs parsing, and empty or null values must be
     * handled first.
     */
    private String height;
    private String weight;
    private String heightAnalysis;
    private String weightAnalysis;
    private String standardHeight;
    private String standardWeight;
    private String sendName;
    private String topicId;
    /**
     * The parcel stores this boolean as one byte, 1 for true and 0 for false.
     */
    private boolean shareQuanzi;
    /**
     * isLike is an int flag with a setter, so the like state can be changed in place on an
     * existing instance.
     */
    private int isLike;
    /**
     * The three lists and shareModel may be null. A null list goes through writeTypedList and
     * createTypedArrayList and comes back as null, not as an empty list.
     */
    private List<PicturesBean> pictures;
    private List<LikeListBean> likeList;
    private List<CommentListBean> commentList;
    private ShareModelBean shareModel;

    /**
     * Leaves every field at its default: 0, false or null.
     */
    public GrowthRecordInfoBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDate() {
        return date;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getShowYear() {
        return showYear;
    }

    public void setShowYear(int showYear) {
        this.showYear = showYear;
    }

    public String getShowYearText() {
        return showYearText;
    }

    public void setShowYearText(String showYearText) {
        this.showYearText = showYearText;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getIsBirthday() {
        return isBirthday;
    }

    public void setIsBirthday(String isBirthday) {
        this.isBirthday = isBirthday;
    }

    public String getBabyBirthRecord() {
        return babyBirthRecord;
    }

    public void setBabyBirthRecord(String babyBirthRecord) {
        this.babyBirthRecord = babyBirthRecord;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * The analysis, standard, sendName, topicId and shareQuanzi values have getters only. They are
     * filled only from a parcel or reflectively, never through a method of this class.
     */
    public String getHeightAnalysis() {
        return heightAnalysis;
    }

    public String getWeightAnalysis() {
        return weightAnalysis;
    }

    public String getStandardHeight() {
        return standardHeight;
    }

    public String getStandardWeight() {
        return standardWeight;
    }

    public String getSendName() {
        return sendName;
    }

    public String getTopicId() {
        return topicId;
    }

    public boolean isShareQuanzi() {
        return shareQuanzi;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public List<PicturesBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<PicturesBean> pictures) {
        this.pictures = pictures;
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

    /**
     * shareModel has no setter, and ShareModelBean has no public constructor, so this value comes
     * only from a parcel or from reflection.
     */
    public ShareModelBean getShareModel() {
        return shareModel;
    }

    /**
     * Rebuilds an instance from a parcel by reading each value in exactly the order writeToParcel
     * wrote it. A parcel carries no field names, so one swapped or skipped read shifts every later
     * value. For example, reading weight before height would put the height string into weight.
     * CREATOR calls this constructor.
     */
    protected GrowthRecordInfoBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        remark = in.readString();
        createTime = in.readString();
        date = in.readString();
        recordTime = in.readString();
        time = in.readString();
        day = in.readString();
        week = in.readString();
        month = in.readString();
        year = in.readString();
        showYear = in.readInt();
        showYearText = in.readString();
        bannerType = in.readString();
        isBirthday = in.readString();
        babyBirthRecord = in.readString();
        height = in.readString();
        weight = in.readString();
        heightAnalysis = in.readString();
        weightAnalysis = in.readString();
        standardHeight = in.readString();
        standardWeight = in.readString();
        sendName = in.readString();
        topicId = in.readString();
        // Reads the single byte written for shareQuanzi; any nonzero value becomes true.
        shareQuanzi = in.readByte() != 0;
        isLike = in.readInt();
        // Each list is rebuilt with its nested type's CREATOR. A list written as null comes back
        // as null, and an empty list comes back empty.
        pictures = in.createTypedArrayList(PicturesBean.CREATOR);
        likeList = in.createTypedArrayList(LikeListBean.CREATOR);
        commentList = in.createTypedArrayList(CommentListBean.CREATOR);
        // readParcelable uses this class loader to find ShareModelBean by the class name that
        // writeParcelable stored. A null shareModel was written as a null marker and reads back as
        // null.
        shareModel = in.readParcelable(ShareModelBean.class.getClassLoader());
    }

    /**
     * Writes every field in the fixed sequence the Parcel constructor reads. Strings may be null,
     * because writeString accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(remark);
        dest.writeString(createTime);
        dest.writeString(date);
        dest.writeString(recordTime);
        dest.writeString(time);
        dest.writeString(day);
        dest.writeString(week);
        dest.writeString(month);
        dest.writeString(year);
        dest.writeInt(showYear);
        dest.writeString(showYearText);
        dest.writeString(bannerType);
        dest.writeString(isBirthday);
        dest.writeString(babyBirthRecord);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(heightAnalysis);
        dest.writeString(weightAnalysis);
        dest.writeString(standardHeight);
        dest.writeString(standardWeight);
        dest.writeString(sendName);
        dest.writeString(topicId);
        // true becomes byte 1 and false becomes byte 0, which the constructor turns back with a
        // nonzero check.
        dest.writeByte((byte) (shareQuanzi ? 1 : 0));
        dest.writeInt(isLike);
        // Each writeTypedList writes the element count and then each element through its own
        // writeToParcel, or a null marker when the list is null.
        dest.writeTypedList(pictures);
        dest.writeTypedList(likeList);
        dest.writeTypedList(commentList);
        // flags is passed on so that the nested object is written in the same write context as
        // this one.
        dest.writeParcelable(shareModel, flags);
    }

    /**
     * 0 states that the parcel content holds no file descriptors, and none of these fields hold
     * one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding the object from a parcel, such
     * as an Intent extra. Renaming or removing it makes unparceling fail.
     */
    public static final Creator<GrowthRecordInfoBean> CREATOR = new Creator<GrowthRecordInfoBean>() {
        @Override
        public GrowthRecordInfoBean createFromParcel(Parcel in) {
            return new GrowthRecordInfoBean(in);
        }

        @Override
        public GrowthRecordInfoBean[] newArray(int size) {
            return new GrowthRecordInfoBean[size];
        }
    };
    /**
     * A picture entry with an int id and an address string, written and read in the order id, then
     * address.
     */
    public static class PicturesBean implements Parcelable {

        private int id;
        private String adress;

        public PicturesBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        /**
         * Reads id and then address, matching writeToParcel. This Parcel constructor is public,
         * while those of the sibling types are protected.
         */
        public PicturesBean(Parcel in) {
            id = in.readInt();
            adress = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(adress);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each picture.
         */
        public static final Creator<PicturesBean> CREATOR = new Creator<PicturesBean>() {
            @Override
            public PicturesBean createFromParcel(Parcel in) {
                return new PicturesBean(in);
            }

            @Override
            public PicturesBean[] newArray(int size) {
                return new PicturesBean[size];
            }
        };
    }

    /**
     * A like entry with the same ten fields and the same parcel layout as CommentListBean. The
     * layout is four ints, then recordId and name, then toId, then toName, content and createTime.
     */
    public static class LikeListBean implements Parcelable {

        private int id;
        private int type;
        private int childType;
        private int familyId;
        /**
         * recordId is a string, even though id, familyId and toId are ints.
         */
        private String recordId;
        private String name;
        private int toId;
        private String toName;
        private String content;
        private String createTime;

        public LikeListBean() {
        }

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

        /**
         * Reads the mixed int and string sequence in the exact order writeToParcel produces it. An
         * int read where a string was written would misalign every later value.
         */
        protected LikeListBean(Parcel in) {
            id = in.readInt();
            type = in.readInt();
            childType = in.readInt();
            familyId = in.readInt();
            recordId = in.readString();
            name = in.readString();
            toId = in.readInt();
            toName = in.readString();
            content = in.readString();
            createTime = in.readString();
        }

        /**
         * This order is the only link to the Parcel constructor, because a parcel holds values
         * without names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeInt(childType);
            dest.writeInt(familyId);
            dest.writeString(recordId);
            dest.writeString(name);
            dest.writeInt(toId);
            dest.writeString(toName);
            dest.writeString(content);
            dest.writeString(createTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each like entry.
         */
        public static final Creator<LikeListBean> CREATOR = new Creator<LikeListBean>() {
            @Override
            public LikeListBean createFromParcel(Parcel in) {
                return new LikeListBean(in);
            }

            @Override
            public LikeListBean[] newArray(int size) {
                return new LikeListBean[size];
            }
        };
    }

    /**
     * A comment entry with the same fields and parcel layout as LikeListBean, but it is a separate
     * type, so a list of one cannot be assigned to a list of the other.
     */
    public static class CommentListBean implements Parcelable {

        private int id;
        private int type;
        private int childType;
        private int familyId;
        private String recordId;
        private String name;
        private int toId;
        private String toName;
        private String content;
        private String createTime;

        public CommentListBean() {
        }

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

        /**
         * Reads four ints, two strings, one int and three strings, in the order writeToParcel
         * writes them.
         */
        protected CommentListBean(Parcel in) {
            id = in.readInt();
            type = in.readInt();
            childType = in.readInt();
            familyId = in.readInt();
            recordId = in.readString();
            name = in.readString();
            toId = in.readInt();
            toName = in.readString();
            content = in.readString();
            createTime = in.readString();
        }

        /**
         * Must stay in step with the Parcel constructor. A parcel stores no names, so the sequence
         * alone decides which value lands in which field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeInt(childType);
            dest.writeInt(familyId);
            dest.writeString(recordId);
            dest.writeString(name);
            dest.writeInt(toId);
            dest.writeString(toName);
            dest.writeString(content);
            dest.writeString(createTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each comment entry.
         */
        public static final Creator<CommentListBean> CREATOR = new Creator<CommentListBean>() {
            @Override
            public CommentListBean createFromParcel(Parcel in) {
                return new CommentListBean(in);
            }

            @Override
            public CommentListBean[] newArray(int size) {
                return new CommentListBean[size];
            }
        };
    }

    /**
     * Share data made of four strings. Its only constructor takes a Parcel and is protected, so
     * code outside this package and its subclasses gets an instance through CREATOR or by
     * reflection.
     */
    public static class ShareModelBean implements Parcelable {

        private String shareTitle;
        private String shareContent;
        private String shareImage;
        private String shareUrl;

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        /**
         * Reads the title, content, image and url in the same order writeToParcel writes them; any
         * of them may come back null.
         */
        protected ShareModelBean(Parcel in) {
            shareTitle = in.readString();
            shareContent = in.readString();
            shareImage = in.readString();
            shareUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(shareTitle);
            dest.writeString(shareContent);
            dest.writeString(shareImage);
            dest.writeString(shareUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable in the outer class, which finds it through the class loader
         * passed to that call.
         */
        public static final Creator<ShareModelBean> CREATOR = new Creator<ShareModelBean>() {
            @Override
            public ShareModelBean createFromParcel(Parcel in) {
                return new ShareModelBean(in);
            }

            @Override
            public ShareModelBean[] newArray(int size) {
                return new ShareModelBean[size];
            }
        };
    }
}
