/*
 * Carries one feed or thread item as plain state. Picture fields (id, adress, type, bbTitle, the
 * share flag and two counters) sit beside author and reply fields (add_time, user_name, content,
 * the two list and its count). The outer class has only getters and setters and no constructor, so
 * every field stays at its Java default (null, 0 or false) until a setter runs. Only the nested
 * TwoBean can be sent across an Intent or a process, as a Parcelable whose constructor and
 * writeToParcel must keep the same field order.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * PicBean is neither Parcelable nor Serializable, so a whole PicBean cannot be put into a Bundle.
 * Only its TwoBean entries can.
 */
public class PicBean {
    private int id;
    private String adress;
    private String type;
    private String bbTitle;
    /**
     * Defaults to false until set.
     */
    private boolean shareOrNo;
    /**
     * Both counters are held as strings, so they must be parsed before they can be sorted or
     * incremented. Null means the counter was never set.
     */
    private String topicCommentNum;
    private String topicDianzanNum;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBbTitle() {
        return bbTitle;
    }

    public void setBbTitle(String bbTitle) {
        this.bbTitle = bbTitle;
    }

    public boolean isShareOrNo() {
        return shareOrNo;
    }

    public void setShareOrNo(boolean shareOrNo) {
        this.shareOrNo = shareOrNo;
    }

    public String getTopicCommentNum() {
        return topicCommentNum;
    }

    public void setTopicCommentNum(String topicCommentNum) {
        this.topicCommentNum = topicCommentNum;
    }

    public String getTopicDianzanNum() {
        return topicDianzanNum;
    }

    public void setTopicDianzanNum(String topicDianzanNum) {
        this.topicDianzanNum = topicDianzanNum;
    }

    private String add_time;
    private String avatar_file;
    private String content;
    private String threadid;
    /**
     * two_num is set apart from the two list. Nothing here keeps it equal to two.size(), so a
     * count can be nonzero while two is null or shorter.
     */
    private int two_num;
    private String growthid;
    private String uid;
    private String user_name;
    /**
     * Elements are GrowthPinLunTieBean's nested TwoBean type, not this file's PicBean.TwoBean. The
     * two types are not interchangeable, so moving replies between them means copying field by
     * field.
     */
    private List<GrowthPinLunTieBean.RsmBean.DataBean.TwoBean> two;
    /**
     * Stored as an int and defaults to 0.
     */
    private int isdelete;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAvatar_file() {
        return avatar_file;
    }

    public void setAvatar_file(String avatar_file) {
        this.avatar_file = avatar_file;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThreadid() {
        return threadid;
    }

    public void setThreadid(String threadid) {
        this.threadid = threadid;
    }

    public int getTwo_num() {
        return two_num;
    }

    public void setTwo_num(int two_num) {
        this.two_num = two_num;
    }

    public String getGrowthid() {
        return growthid;
    }

    public void setGrowthid(String growthid) {
        this.growthid = growthid;
    }

    /**
     * Returns the stored reference itself. A caller that changes the list changes this object, and
     * the result is null when setTwo was never called.
     */
    public List<GrowthPinLunTieBean.RsmBean.DataBean.TwoBean> getTwo() {
        return two;
    }

    public void setTwo(List<GrowthPinLunTieBean.RsmBean.DataBean.TwoBean> two) {
        this.two = two;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    /**
     * Reply record that Android can flatten into a Parcel. Every field except status is a String,
     * including id, is_delete and is_read, so checks on them compare text.
     */
    public static class TwoBean implements Parcelable {
        private String add_time;
        private String avatar_file;
        private String content;
        private String id;
        private String is_delete;
        private String is_read;
        private String parent_id;
        private String parent_uid;
        private String parent_username;
        private int status;
        private String threadid;
        private String uid;
        private String user_name;

        /**
         * Reads the fields back in exactly the order writeToParcel writes them, with status as the
         * only int. Adding, removing or reordering a field on one side only shifts every later
         * read and yields a corrupted object. Because this is the only constructor, new instances
         * come from CREATOR or from code in this package or in subclasses.
         */
        protected TwoBean(Parcel in) {
            add_time = in.readString();
            avatar_file = in.readString();
            content = in.readString();
            id = in.readString();
            is_delete = in.readString();
            is_read = in.readString();
            parent_id = in.readString();
            parent_uid = in.readString();
            parent_username = in.readString();
            status = in.readInt();
            threadid = in.readString();
            uid = in.readString();
            user_name = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild TwoBean objects from a Parcel, for
         * example when an Intent extra is read back.
         */
        public static final Creator<TwoBean> CREATOR = new Creator<TwoBean>() {
            @Override
            public TwoBean createFromParcel(Parcel in) {
                return new TwoBean(in);
            }

            @Override
            public TwoBean[] newArray(int size) {
                return new TwoBean[size];
            }
        };

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAvatar_file() {
            return avatar_file;
        }

        public void setAvatar_file(String avatar_file) {
            this.avatar_file = avatar_file;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getParent_uid() {
            return parent_uid;
        }

        public void setParent_uid(String parent_uid) {
            this.parent_uid = parent_uid;
        }

        public String getParent_username() {
            return parent_username;
        }

        public void setParent_username(String parent_username) {
            this.parent_username = parent_username;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getThreadid() {
            return threadid;
        }

        public void setThreadid(String threadid) {
            this.threadid = threadid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }


        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(add_time);
            dest.writeString(avatar_file);
            dest.writeString(content);
            dest.writeString(id);
            dest.writeString(is_delete);
            dest.writeString(is_read);
            dest.writeString(parent_id);
            dest.writeString(parent_uid);
            dest.writeString(parent_username);
            dest.writeInt(status);
            dest.writeString(threadid);
            dest.writeString(uid);
            dest.writeString(user_name);
        }
    }
}
