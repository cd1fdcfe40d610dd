/*
 * Holds one group post row as plain fields behind getters and setters: author, group, counters,
 * flags, vote and topic data, its first replies and an ad marker. As a Parcelable it lets Android
 * move the row between components. writeToParcel writes a fixed subset of the fields in a fixed
 * order, and CREATOR.createFromParcel hands the parcel to the protected constructor, which must
 * read that same subset in the same order. The reply list is parcelled through QuanziPinLunBean's
 * reply type and that type's CREATOR. The nested TwoBean follows the same write-then-read pattern
 * on its own. Nothing guards the fields, so any of them may be null or 0 until set.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.obnovio.weitaixin.ui.main.bean.ADBean;

import java.util.List;

/**
 * Instances are mutable and carry no validation: a setter stores exactly what it is given,
 * including null. The no-argument constructor leaves every String null and every int 0, so code
 * reading a fresh instance must allow for those defaults.
 */
public class QuanZiCommentBean implements Parcelable {

    private String avatar_file;
    private String commentnum;
    private String g_name;
    private String groupid;
    /**
     * Most yes/no flags from here on are Strings, while is_vote, is_votepinl, is_add, status and
     * the vote fields are ints. Check the String flags with String.equals and the int ones
     * numerically; comparing a String flag with == does not compare content and will usually fail
     * to match.
     */
    private String has_attach;
    private String is_active;
    private String is_delete;
    private String is_favorite;
    private String is_lz;
    private String is_show;
    private String is_stick;
    private String is_talk;
    /**
     * is_vote, is_votepinl and is_add are parcelled as ints directly after is_talk, so changing
     * their type means changing both the write and the read at that same spot in the stream.
     */
    private int is_vote;
    private int is_votepinl;
    private int is_add;
    private String message;
    private String pageview;//查看数
    private String recommend;//加精
    private String reply_uid;
    private String reply_username;
    private String replytime;
    private int status;
    private String threadid;
    private String time;
    private String title;

    private String uid;
    private String updatetime;
    private String username;
    private String votes; // 赞
    private String yz;  // 审核
    private String attachs;
    private String attachsnew;
    /**
     * type is an int while types is a String; both are parcelled, with type written before forbid
     * and types after it.
     */
    private int type;
    private String forbid;
    private String types;
    /**
     * Declared here but parcelled early: two_num, picnum and role are written right after
     * is_favorite, not in declaration order.
     */
    private int two_num; //回复数
    private int picnum; //图片数量
    private int role; //是否吧主   1是

    /**
     * writeToParcel does not write group_data, so a copy rebuilt from a parcel holds null here
     * even if the sender had it set.
     */
    private QuanZiZiDetailsBean.RsmBean.DataBean.GroupDataBean group_data; // 群信息
    /**
     * The vote fields from here through vote_options_num, plus topic_id and topic_name, are not
     * parcelled either. After a parcel round trip the ints read 0 and the Strings read null, so a
     * rebuilt copy always reports vote_type 0, whatever the sender held.
     */
    private int vote_type; //投票帖  1单选  2多选 ，0非投票帖目前备用字段
    private String vote_title;  //投票帖问题 是投票帖的时候首次返回
    private int user_is_vote;   //投票帖用户是否已经投过票 是投票帖的时候首次返回  1是  0否
    private int g_is_add; //投票帖群是否被加入 是投票帖的时候首次返回 1加入    0没加入
    private int vote_id;    // 投票帖的id 是投票帖的时候首次返回
    private int vote_options_num; //投票帖共投了多少票 是投票帖的时候首次返回
    private String topic_id; //话题帖话题id 是话题帖的时候首次返回，不是，返回0
    private String topic_name;  //话题帖话题name 是话题帖的时候首次返回 ,不是就返回”“
    /**
     * vote_options is not parcelled and comes back null from a parcel.
     */
    private List<QuanZiZiDetailsBean.RsmBean.DataBean.VoteOptionsBean> vote_options; //投票帖投票选项list

    /**
     * Holds elements of QuanziPinLunBean's reply type, not of the nested TwoBean declared in this
     * class. The parcel read relies on that type's CREATOR, so changing the element type means
     * changing the read as well.
     */
    private List<QuanziPinLunBean.RsmBean.DataBean.TwoBean> two; // 前俩回复

    // 广告  是否是广告帖，0是非广告，1是广告
    private int isAddAD; // 0 否 1 是
    /**
     * Only the isAddAD marker crosses a parcel; adDataBean itself is not written, so an ad post
     * rebuilt from a parcel has isAddAD 1 but a null adDataBean.
     */
    private ADBean.DataBean adDataBean;


    /**
     * Reads values in exactly the order writeToParcel wrote them. A Parcel has no field names, so
     * each read simply takes the next value of the expected kind. If one read is moved or dropped,
     * every later field gets the wrong value; for example, message would receive the string meant
     * for pageview.
     */
    protected QuanZiCommentBean(Parcel in) {
        avatar_file = in.readString();
        commentnum = in.readString();
        g_name = in.readString();
        groupid = in.readString();
        has_attach = in.readString();
        is_active = in.readString();
        is_delete = in.readString();
        is_favorite = in.readString();
        // These three ints sit between is_favorite and is_lz in the stream, mirroring the writer;
        // they must stay here even though the fields are declared further down.
        two_num = in.readInt();
        picnum = in.readInt();
        role = in.readInt();
        is_lz = in.readString();
        is_show = in.readString();
        is_stick = in.readString();
        is_talk = in.readString();
        is_vote = in.readInt();
        is_votepinl = in.readInt();
        is_add = in.readInt();
        message = in.readString();
        pageview = in.readString();
        recommend = in.readString();
        reply_uid = in.readString();
        reply_username = in.readString();
        replytime = in.readString();
        status = in.readInt();
        threadid = in.readString();
        time = in.readString();
        title = in.readString();
        uid = in.readString();
        updatetime = in.readString();
        username = in.readString();
        votes = in.readString();
        yz = in.readString();
        attachs = in.readString();
        attachsnew = in.readString();
        type = in.readInt();
        forbid = in.readString();
        types = in.readString();
        // Rebuilds the reply list with the element type's CREATOR. If the writer passed a null
        // list, writeTypedList stored a count of -1 and this returns null rather than an empty
        // list.
        two = in.createTypedArrayList(QuanziPinLunBean.RsmBean.DataBean.TwoBean.CREATOR);
        // isAddAD is the last value in the stream. A newly parcelled field must go at the same
        // position on both sides, most simply appended after this one in both the writer and this
        // constructor.
        isAddAD = in.readInt();
    }

    /**
     * Used by code that fills the object through setters; every field starts at its Java default.
     */
    public QuanZiCommentBean() {

    }

    /**
     * Returns the same shared CREATOR instance as the static field.
     */
    public static Creator<QuanZiCommentBean> getCREATOR() {
        return CREATOR;
    }

    public ADBean.DataBean getAdDataBean() {
        return adDataBean;
    }

    public void setAdDataBean(ADBean.DataBean adDataBean) {
        this.adDataBean = adDataBean;
    }

    public String getAvatar_file() {
        return avatar_file;
    }

    public void setAvatar_file(String avatar_file) {
        this.avatar_file = avatar_file;
    }

    /**
     * commentnum, like votes and pageview, is a String, so numeric use needs parsing by the
     * caller, and a null or non-numeric value will fail at that parse.
     */
    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getG_name() {
        return g_name;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getHas_attach() {
        return has_attach;
    }

    public void setHas_attach(String has_attach) {
        this.has_attach = has_attach;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getIs_lz() {
        return is_lz;
    }

    public void setIs_lz(String is_lz) {
        this.is_lz = is_lz;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getIs_stick() {
        return is_stick;
    }

    public void setIs_stick(String is_stick) {
        this.is_stick = is_stick;
    }

    public String getIs_talk() {
        return is_talk;
    }

    public void setIs_talk(String is_talk) {
        this.is_talk = is_talk;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    public int getIs_votepinl() {
        return is_votepinl;
    }

    public void setIs_votepinl(int is_votepinl) {
        this.is_votepinl = is_votepinl;
    }

    public int getIs_add() {
        return is_add;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Only code in the same process can set this value; it is never restored from a parcel.
     */
    public QuanZiZiDetailsBean.RsmBean.DataBean.GroupDataBean getGroup_data() {
        return group_data;
    }

    public void setGroup_data(QuanZiZiDetailsBean.RsmBean.DataBean.GroupDataBean group_data) {
        this.group_data = group_data;
    }

    public int getVote_type() {
        return vote_type;
    }

    public void setVote_type(int vote_type) {
        this.vote_type = vote_type;
    }

    public String getVote_title() {
        return vote_title;
    }

    public void setVote_title(String vote_title) {
        this.vote_title = vote_title;
    }

    public int getUser_is_vote() {
        return user_is_vote;
    }

    public void setUser_is_vote(int user_is_vote) {
        this.user_is_vote = user_is_vote;
    }

    public int getG_is_add() {
        return g_is_add;
    }

    public void setG_is_add(int g_is_add) {
        this.g_is_add = g_is_add;
    }

    public int getVote_id() {
        return vote_id;
    }

    public void setVote_id(int vote_id) {
        this.vote_id = vote_id;
    }

    public int getVote_options_num() {
        return vote_options_num;
    }

    public void setVote_options_num(int vote_options_num) {
        this.vote_options_num = vote_options_num;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public List<QuanZiZiDetailsBean.RsmBean.DataBean.VoteOptionsBean> getVote_options() {
        return vote_options;
    }

    public void setVote_options(List<QuanZiZiDetailsBean.RsmBean.DataBean.VoteOptionsBean> vote_options) {
        this.vote_options = vote_options;
    }

    public String getPageview() {
        return pageview;
    }

    public void setPageview(String pageview) {
        this.pageview = pageview;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getReply_uid() {
        return reply_uid;
    }

    public void setReply_uid(String reply_uid) {
        this.reply_uid = reply_uid;
    }

    public String getReply_username() {
        return reply_username;
    }

    public void setReply_username(String reply_username) {
        this.reply_username = reply_username;
    }

    public String getReplytime() {
        return replytime;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getYz() {
        return yz;
    }

    public void setYz(String yz) {
        this.yz = yz;
    }

    public String getAttachs() {
        return attachs;
    }

    public void setAttachs(String attachs) {
        this.attachs = attachs;
    }

    public String getAttachsnew() {
        return attachsnew;
    }

    public void setAttachsnew(String attachsnew) {
        this.attachsnew = attachsnew;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getForbid() {
        return forbid;
    }

    public void setForbid(String forbid) {
        this.forbid = forbid;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public int getTwo_num() {
        return two_num;
    }

    public void setTwo_num(int two_num) {
        this.two_num = two_num;
    }

    public int getPicnum() {
        return picnum;
    }

    public void setPicnum(int picnum) {
        this.picnum = picnum;
    }

    /**
     * 0 marks a normal post and 1 an ad post, per the field comment. This value survives
     * parcelling while adDataBean does not.
     */
    public int getIsAddAD() {
        return isAddAD;
    }

    public void setIsAddAD(int isAddAD) {
        this.isAddAD = isAddAD;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object. It may
     * be null when the field was never set or was parcelled as null.
     */
    public List<QuanziPinLunBean.RsmBean.DataBean.TwoBean> getTwo() {
        return two;
    }

    public void setTwo(List<QuanziPinLunBean.RsmBean.DataBean.TwoBean> two) {
        this.two = two;
    }

    /**
     * Writes a subset of the fields in one fixed order that the protected constructor reads back;
     * flags is ignored. Any new parcelled field must be added here and in the constructor at the
     * matching position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar_file);
        dest.writeString(commentnum);
        dest.writeString(g_name);
        dest.writeString(groupid);
        dest.writeString(has_attach);
        dest.writeString(is_active);
        dest.writeString(is_delete);
        dest.writeString(is_favorite);
        dest.writeInt(two_num);
        dest.writeInt(picnum);
        dest.writeInt(role);
        dest.writeString(is_lz);
        dest.writeString(is_show);
        dest.writeString(is_stick);
        dest.writeString(is_talk);
        dest.writeInt(is_vote);
        dest.writeInt(is_votepinl);
        dest.writeInt(is_add);
        dest.writeString(message);
        dest.writeString(pageview);
        dest.writeString(recommend);
        dest.writeString(reply_uid);
        dest.writeString(reply_username);
        dest.writeString(replytime);
        dest.writeInt(status);
        dest.writeString(threadid);
        dest.writeString(time);
        dest.writeString(title);
        dest.writeString(uid);
        dest.writeString(updatetime);
        dest.writeString(username);
        dest.writeString(votes);
        dest.writeString(yz);
        dest.writeString(attachs);
        dest.writeString(attachsnew);
        dest.writeInt(type);
        dest.writeString(forbid);
        dest.writeString(types);
        // writeTypedList writes the element count first, or -1 for a null list, then calls each
        // element's own writeToParcel; createTypedArrayList turns -1 back into null.
        dest.writeTypedList(two);
        dest.writeInt(isAddAD);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: Android looks up this public static CREATOR to rebuild instances,
     * and each one is built by the protected constructor.
     */
    public static final Creator<QuanZiCommentBean> CREATOR = new Creator<QuanZiCommentBean>() {
        @Override
        public QuanZiCommentBean createFromParcel(Parcel in) {
            return new QuanZiCommentBean(in);
        }

        @Override
        public QuanZiCommentBean[] newArray(int size) {
            return new QuanZiCommentBean[size];
        }
    };


    /**
     * Parcelable reply record with its own CREATOR; its write and read lists match field for field
     * in declaration order, with status the only int among Strings.
     */
    public static class TwoBean implements Parcelable {

        private String add_time;
        private String avatar_file;
        private String content;
        private String id;
        private String is_delete;
        private String is_lz;
        private String is_read;
        private String is_talk;
        private String is_three;
        private String parent_id;
        private String parent_uid;
        private String parent_username;
        private int status;
        private String threadid;
        private String two_id;
        private String uid;
        private String user_name;
        private String votes;
        private String yz;

        /**
         * Reads the nineteen values in declaration order, matching writeToParcel. status is read
         * as an int in thirteenth position, so moving it would shift every later String.
         */
        protected TwoBean(Parcel in) {
            add_time = in.readString();
            avatar_file = in.readString();
            content = in.readString();
            id = in.readString();
            is_delete = in.readString();
            is_lz = in.readString();
            is_read = in.readString();
            is_talk = in.readString();
            is_three = in.readString();
            parent_id = in.readString();
            parent_uid = in.readString();
            parent_username = in.readString();
            status = in.readInt();
            threadid = in.readString();
            two_id = in.readString();
            uid = in.readString();
            user_name = in.readString();
            votes = in.readString();
            yz = in.readString();
        }

        /**
         * Leaves every String null and status 0 until setters run.
         */
        public TwoBean() {
        }

        /**
         * Plays the same role as the outer CREATOR, rebuilding this reply type through its
         * protected constructor.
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

        public String getIs_lz() {
            return is_lz;
        }

        public void setIs_lz(String is_lz) {
            this.is_lz = is_lz;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getIs_talk() {
            return is_talk;
        }

        public void setIs_talk(String is_talk) {
            this.is_talk = is_talk;
        }

        public String getIs_three() {
            return is_three;
        }

        public void setIs_three(String is_three) {
            this.is_three = is_three;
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

        public String getTwo_id() {
            return two_id;
        }

        public void setTwo_id(String two_id) {
            this.two_id = two_id;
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

        public String getVotes() {
            return votes;
        }

        public void setVotes(String votes) {
            this.votes = votes;
        }

        public String getYz() {
            return yz;
        }

        public void setYz(String yz) {
            this.yz = yz;
        }

        /**
         * The order here must stay identical to the protected constructor; adding a field means a
         * matching write here and read there at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(add_time);
            dest.writeString(avatar_file);
            dest.writeString(content);
            dest.writeString(id);
            dest.writeString(is_delete);
            dest.writeString(is_lz);
            dest.writeString(is_read);
            dest.writeString(is_talk);
            dest.writeString(is_three);
            dest.writeString(parent_id);
            dest.writeString(parent_uid);
            dest.writeString(parent_username);
            // The only int in this record, written between parent_username and threadid.
            dest.writeInt(status);
            dest.writeString(threadid);
            dest.writeString(two_id);
            dest.writeString(uid);
            dest.writeString(user_name);
            dest.writeString(votes);
            dest.writeString(yz);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
