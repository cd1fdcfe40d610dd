/*
 * Holds one classroom list item, an article or a consultation entry, as a mutable bean that
 * Android can pass between components inside a Parcel. writeToParcel writes the fields, and the
 * Parcel constructor reads them back in the same order. The nested share object is handed to
 * ShareModelBean's own write and read methods. Each element of the picture list is rebuilt through
 * its own class's CREATOR. Both nested classes follow the same rule of reading fields in the order
 * they were written, and some fields can be reached through two getter and setter pairs.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;

import java.util.List;

/**
 * 备注：课堂列表通用的实体类
 */
public class CommonBean implements Parcelable {

    private int id;//文章:一次性id， 多次性 contentId
    private boolean isOne;//文章: true:代表一次性， false：代表多次性
    private String explain;//文章: 文章摘要
    private int subjectId;//文章: 课堂文章所属的专题id
    private String imageUrl;//文章:图片
    private String url;//文章:
    private String title;//文章:标题
    private String oneUrl;//文章:一次性文章链接
    private int origin;//文章:1：一次性文章； 2:多次性文章
    private int articleId;//文章:文章id
    private ShareModelBean shareModel;//文章
    /**
     * Elements are GrowthRecordInfoBean.PicturesBean, not the PicturesBean nested below, and the
     * Parcel round trip rebuilds them with that class's loader.
     */
    private List<GrowthRecordInfoBean.PicturesBean> pictures;//文章: 瀑布流群体晒图的图片集合

    private String time;//咨询、文章: 时间
    private String typeName;//咨询:类型名称
    private List<String> tags;//咨询、文章:标签
    private String description;//咨询、我的关注 :描述
    private String headerImg;//咨询：头像
    private int hospitalId;//咨询：医院id
    private String hospitalName;//咨询：医院名称
    private int show;//咨询:0:图1:视频2: 链接
    private int skip;//咨询:0服务器json数据直接显示（优选）1打开网页展示（存在回答者隐私无法获取情况时）
    private String toUrl;//咨询: 跳转的url
    private String browerViews;//咨询:浏览量
    private String collectNum;//咨询:收藏量

    @Override
    public String toString() {
        // Prints every field, including the share object and the picture list through their own
        // toString. The labels are literal text, so a renamed or added field must be edited here
        // by hand, and a null string prints as 'null' inside the quotes.
        return "CommonBean{" +
                "id=" + id +
                ", isOne=" + isOne +
                ", explain='" + explain + '\'' +
                ", subjectId=" + subjectId +
                ", imageUrl='" + imageUrl + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", oneUrl='" + oneUrl + '\'' +
                ", origin=" + origin +
                ", articleId=" + articleId +
                ", shareModel=" + shareModel +
                ", time='" + time + '\'' +
                ", typeName='" + typeName + '\'' +
                ", tags=" + tags +
                ", description='" + description + '\'' +
                ", headerImg='" + headerImg + '\'' +
                ", hospitalId=" + hospitalId +
                ", hospitalName='" + hospitalName + '\'' +
                ", show=" + show +
                ", skip=" + skip +
                ", toUrl='" + toUrl + '\'' +
                ", browerViews='" + browerViews + '\'' +
                ", collectNum='" + collectNum + '\'' +
                ", pictures=" + pictures +
                '}';
    }

    public String getBrowerViews() {
        return browerViews;
    }

    public void setBrowerViews(String browerViews) {
        this.browerViews = browerViews;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    /**
     * Reads the same isOne field as isIsOne, and setOne and setIsOne both write it, so the two
     * pairs always agree.
     */
    public boolean isOne() {
        return isOne;
    }

    public void setOne(boolean one) {
        isOne = one;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Second accessor pair for isOne, identical to isOne() and setOne. Renaming the field means
     * updating all four methods.
     */
    public boolean isIsOne() {
        return isOne;
    }

    public void setIsOne(boolean one) {
        isOne = one;
    }


    public String getOneUrl() {
        return oneUrl;
    }

    public void setOneUrl(String oneUrl) {
        this.oneUrl = oneUrl;
    }


    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public ShareModelBean getShareModel() {
        return shareModel;
    }

    public void setShareModel(ShareModelBean shareModel) {
        this.shareModel = shareModel;
    }

    public List<GrowthRecordInfoBean.PicturesBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<GrowthRecordInfoBean.PicturesBean> pictures) {
        this.pictures = pictures;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Alias of getTags and setTags: both pairs read and replace the same tags list, which the
     * setter stores by reference and does not copy.
     */
    public List<String> getTag() {
        return tags;
    }

    public void setTag(List<String> tag) {
        this.tags = tag;
    }

    /**
     * Leaves every int at 0, isOne false and every reference null. writeToParcel can still write
     * such an instance, because writeString, writeParcelable, writeStringList and writeList all
     * accept null.
     */
    public CommonBean() {
    }

    /**
     * Restores an instance written by writeToParcel. A Parcel carries no field names, so each read
     * must match the type and position of its write, and one shifted read misaligns every later
     * field.
     */
    protected CommonBean(Parcel in) {
        id = in.readInt();
        // isOne travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        isOne = in.readByte() != 0;
        explain = in.readString();
        subjectId = in.readInt();
        imageUrl = in.readString();
        url = in.readString();
        title = in.readString();
        oneUrl = in.readString();
        origin = in.readInt();
        articleId = in.readInt();
        // Gives null when writeParcelable was passed a null shareModel. The class loader lets the
        // framework find ShareModelBean's CREATOR.
        shareModel = in.readParcelable(ShareModelBean.class.getClassLoader());
        time = in.readString();
        typeName = in.readString();
        // Rebuilds the list written by writeStringList: a null list comes back as null, and an
        // empty list as an empty ArrayList.
        tags = in.createStringArrayList();
        description = in.readString();
        headerImg = in.readString();
        hospitalId = in.readInt();
        hospitalName = in.readString();
        show = in.readInt();
        skip = in.readInt();
        toUrl = in.readString();
        browerViews = in.readString();
        collectNum = in.readString();
        // writeList stores each element with a type tag through writeValue, and readArrayList uses
        // that tag to rebuild it, loading Parcelable classes through the given loader. The result
        // is a raw ArrayList, and a null list reads back as null.
        pictures = in.readArrayList(GrowthRecordInfoBean.PicturesBean.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them. To add a field, insert
     * its write here and its read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeByte((byte) (isOne ? 1 : 0));
        dest.writeString(explain);
        dest.writeInt(subjectId);
        dest.writeString(imageUrl);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(oneUrl);
        dest.writeInt(origin);
        dest.writeInt(articleId);
        // Passes flags on, so the nested share object is written in the same context as this one.
        dest.writeParcelable(shareModel, flags);
        dest.writeString(time);
        dest.writeString(typeName);
        dest.writeStringList(tags);
        dest.writeString(description);
        dest.writeString(headerImg);
        dest.writeInt(hospitalId);
        dest.writeString(hospitalName);
        dest.writeInt(show);
        dest.writeInt(skip);
        dest.writeString(toUrl);
        dest.writeString(browerViews);
        dest.writeString(collectNum);
        dest.writeList(pictures);
    }

    /**
     * The framework looks up this static field by name to rebuild instances and arrays, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<CommonBean> CREATOR = new Parcelable.Creator<CommonBean>() {
        @Override
        public CommonBean createFromParcel(Parcel in) {
            return new CommonBean(in);
        }

        @Override
        public CommonBean[] newArray(int size) {
            return new CommonBean[size];
        }
    };

    /*
    * 图集
    * */
    public static class PicturesBean implements Parcelable {

        /**
         * This nested class has only the protected Parcel constructor, so only code in the same
         * package or a subclass can create it outside a Parcel.
         */
        private int id;
        private String adress;

        /**
         * Reads id and then adress, the order writeToParcel uses.
         */
        protected PicturesBean(Parcel in) {
            id = in.readInt();
            adress = in.readString();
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(adress);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        // 反序列化时生成的是 GrowthRecordInfoBean.PicturesBean
        public static final Creator<GrowthRecordInfoBean.PicturesBean> CREATOR = new Creator<GrowthRecordInfoBean.PicturesBean>() {
            @Override
            public GrowthRecordInfoBean.PicturesBean createFromParcel(Parcel in) {
                // Data written by this class's writeToParcel is read by the other class's Parcel
                // constructor, so that constructor must read an int and then a string, in this
                // order.
                return new GrowthRecordInfoBean.PicturesBean(in);
            }

            @Override
            public GrowthRecordInfoBean.PicturesBean[] newArray(int size) {
                return new GrowthRecordInfoBean.PicturesBean[size];
            }
        };

    }

    /*
    * 分享
    * */
    public static class ShareModelBean implements Parcelable {

        private String shareContent;
        private String shareImageUrl;
        private String shareLinkUrl;
        private String url;


        /**
         * Leaves all four strings null, and a null string still writes and reads back as null.
         */
        public ShareModelBean() {
        }

        /**
         * Reads the strings in the order writeToParcel writes them, and a string written as null
         * comes back as null.
         */
        protected ShareModelBean(Parcel in) {
            shareContent = in.readString();
            shareImageUrl = in.readString();
            shareLinkUrl = in.readString();
            url = in.readString();
        }

        /**
         * Rebuilds share objects for readParcelable in CommonBean's Parcel constructor.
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

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }

        public String getShareLinkUrl() {
            return shareLinkUrl;
        }

        public void setShareLinkUrl(String shareLinkUrl) {
            this.shareLinkUrl = shareLinkUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The write order shareContent, shareImageUrl, shareLinkUrl, url must match the Parcel
         * constructor exactly, because nothing in the Parcel labels which string is which.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(shareContent);
            dest.writeString(shareImageUrl);
            dest.writeString(shareLinkUrl);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
