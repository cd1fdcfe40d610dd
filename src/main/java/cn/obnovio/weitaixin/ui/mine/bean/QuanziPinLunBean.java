/*
 * Holds a server reply for a paged list of comments and their nested replies: an errno code plus
 * an RsmBean. RsmBean holds the paging fields and a list of DataBean entries, and each DataBean
 * holds its own list of TwoBean replies. All four classes are plain getter/setter beans with no
 * checks, so every field stays null or zero until a setter or a Parcel constructor fills it.
 * DataBean and TwoBean can be passed through an Android Parcel: DataBean writes its reply list
 * with writeTypedList and rebuilds it through TwoBean.CREATOR, so each class's write order must
 * match its constructor's read order field by field.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level reply object holding errno and the rsm payload. The only constructor declared is the
 * protected Parcel one, so Java adds no no-arg constructor; code outside this package and its
 * subclasses gets instances through CREATOR rather than new.
 */
public class QuanziPinLunBean implements Parcelable {
    /**
     * RsmBean does not implement Parcelable, and the Parcel methods of this class never touch this
     * field.
     */
    private RsmBean rsm;
    /**
     * Primitive int, so it reads 0 when never set or read.
     */
    private int errno;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public RsmBean getRsm() {
        return rsm;
    }

    public void setRsm(RsmBean rsm) {
        this.rsm = rsm;
    }

    /**
     * One page of first-level comments. Unlike the other classes it has no Parcelable support and
     * keeps the implicit no-arg constructor, so callers can build it with new and fill it through
     * the setters.
     */
    public static class RsmBean {

        private String msg;
        /**
         * Stored as a String while page_num is an int, so a caller must parse it before any
         * arithmetic; for example "25" has to become 25 first, and a null or non-numeric value
         * would make Integer.parseInt throw.
         */
        private String all_count;
        private int status;
        private int page_num;
        /**
         * The setter stores the caller's list reference and the getter hands back that same
         * object, so changes made through either reference are seen by both; the field is null
         * until setData runs.
         */
        private List<DataBean> data;

        public String getAll_count() {
            return all_count;
        }

        public void setAll_count(String all_count) {
            this.all_count = all_count;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getPage_num() {
            return page_num;
        }

        public void setPage_num(int page_num) {
            this.page_num = page_num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A first-level comment with 20 scalar fields and a list of replies, each written to and
         * read from a Parcel in a fixed order. Only is_del, is_vote and status are ints; the other
         * scalars are Strings and may be null.
         */
        public static class DataBean implements Parcelable {

            private String parent_username;
            private String uid;
            private String is_lz;
            private String id;
            private String user_name;
            /**
             * Int here, while the reply class uses a String is_delete, so code comparing the two
             * must convert one side.
             */
            private int is_del;
            private String add_time;
            private int is_vote;
            private String content;
            private String avatar_file;
            private String threadid;
            private String votes;
            private String parent_id;
            private String parent_uid;
            private String is_talk;
            /**
             * Kept apart from the two list; nothing in this class keeps this count equal to
             * two.size(), so each is set on its own.
             */
            private String two_num;
            private String yz;
            private String is_read;
            private int status;
            private String forbid;
            /**
             * Nested replies, parcelled as the last item with writeTypedList and rebuilt with
             * TwoBean.CREATOR.
             */
            private List<TwoBean> two;

            /**
             * Android finds this public static field by the name CREATOR when it rebuilds a
             * DataBean from a Parcel. createFromParcel hands the Parcel to the protected
             * constructor, and newArray returns an array of the given size whose slots are all
             * null.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            public String getParent_username() {
                return parent_username;
            }

            public void setParent_username(String parent_username) {
                this.parent_username = parent_username;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getIs_lz() {
                return is_lz;
            }

            public void setIs_lz(String is_lz) {
                this.is_lz = is_lz;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public int getIs_del() {
                return is_del;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public int getIs_vote() {
                return is_vote;
            }

            public void setIs_vote(int is_vote) {
                this.is_vote = is_vote;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAvatar_file() {
                return avatar_file;
            }

            public void setAvatar_file(String avatar_file) {
                this.avatar_file = avatar_file;
            }

            public String getThreadid() {
                return threadid;
            }

            public void setThreadid(String threadid) {
                this.threadid = threadid;
            }

            public String getVotes() {
                return votes;
            }

            public void setVotes(String votes) {
                this.votes = votes;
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

            public String getIs_talk() {
                return is_talk;
            }

            public void setIs_talk(String is_talk) {
                this.is_talk = is_talk;
            }

            public String getTwo_num() {
                return two_num;
            }

            public void setTwo_num(String two_num) {
                this.two_num = two_num;
            }

            public String getYz() {
                return yz;
            }

            public void setYz(String yz) {
                this.yz = yz;
            }

            public String getIs_read() {
                return is_read;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getForbid() {
                return forbid;
            }

            public void setForbid(String forbid) {
                this.forbid = forbid;
            }

            public List<TwoBean> getTwo() {
                return two;
            }

            public void setTwo(List<TwoBean> two) {
                this.two = two;
            }

            /**
             * A second-level reply under a DataBean, with 22 fields of which only status is an
             * int. Parcelled in the order the fields are declared, with id and content last.
             */
            public static class TwoBean implements Parcelable {

                /**
                 * two_id——二级评论id
                 * content：评论内容
                 * id:一级评论id
                 * is_lz_f:留言用户 发帖id
                 * content_p : user_name+（回复了）+parent_username
                 * yz ：身份认证
                 * is_read ：留言阅读
                 */

                private String add_time;
                private String two_id;
                private String parent_username;
                private String uid;
                private String is_lz_f;
                private String is_delete;
                private String is_three;
                private String is_lz;
                private String user_name;
                private String votes;
                private String parent_id;
                private String content_p;
                private String parent_uid;
                private String content_pl;
                private String is_talk;
                private String yz;
                private String is_read;
                private int status;
                private String threadid;
                private String avatar_file;

                /**
                 * Declared after the other fields and written and read last in the Parcel; moving
                 * these declarations does not change the Parcel order, which is set only by
                 * writeToParcel and the constructor.
                 */
                private String id;
                private String content;

                /**
                 * Used by DataBean's constructor through createTypedArrayList to rebuild each
                 * reply in its list; newArray returns an array of nulls of the given size.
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

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getTwo_id() {
                    return two_id;
                }

                public void setTwo_id(String two_id) {
                    this.two_id = two_id;
                }

                public String getParent_username() {
                    return parent_username;
                }

                public void setParent_username(String parent_username) {
                    this.parent_username = parent_username;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getIs_lz_f() {
                    return is_lz_f;
                }

                public void setIs_lz_f(String is_lz_f) {
                    this.is_lz_f = is_lz_f;
                }

                public String getIs_delete() {
                    return is_delete;
                }

                public void setIs_delete(String is_delete) {
                    this.is_delete = is_delete;
                }

                public String getIs_three() {
                    return is_three;
                }

                public void setIs_three(String is_three) {
                    this.is_three = is_three;
                }

                public String getIs_lz() {
                    return is_lz;
                }

                public void setIs_lz(String is_lz) {
                    this.is_lz = is_lz;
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

                public String getParent_id() {
                    return parent_id;
                }

                public void setParent_id(String parent_id) {
                    this.parent_id = parent_id;
                }

                public String getContent_p() {
                    return content_p;
                }

                public void setContent_p(String content_p) {
                    this.content_p = content_p;
                }

                public String getParent_uid() {
                    return parent_uid;
                }

                public void setParent_uid(String parent_uid) {
                    this.parent_uid = parent_uid;
                }

                public String getContent_pl() {
                    return content_pl;
                }

                public void setContent_pl(String content_pl) {
                    this.content_pl = content_pl;
                }

                public String getIs_talk() {
                    return is_talk;
                }

                public void setIs_talk(String is_talk) {
                    this.is_talk = is_talk;
                }

                public String getYz() {
                    return yz;
                }

                public void setYz(String yz) {
                    this.yz = yz;
                }

                public String getIs_read() {
                    return is_read;
                }

                public void setIs_read(String is_read) {
                    this.is_read = is_read;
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

                public String getAvatar_file() {
                    return avatar_file;
                }

                public void setAvatar_file(String avatar_file) {
                    this.avatar_file = avatar_file;
                }

                /**
                 * Returns 0 because none of the parcelled values is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Fields are written by position, not by name: status goes in as the 18th value,
                 * between is_read and threadid. A new field has to go in at the same position here
                 * and in the constructor below, or every later value is read into the wrong field.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.add_time);
                    dest.writeString(this.two_id);
                    dest.writeString(this.parent_username);
                    dest.writeString(this.uid);
                    dest.writeString(this.is_lz_f);
                    dest.writeString(this.is_delete);
                    dest.writeString(this.is_three);
                    dest.writeString(this.is_lz);
                    dest.writeString(this.user_name);
                    dest.writeString(this.votes);
                    dest.writeString(this.parent_id);
                    dest.writeString(this.content_p);
                    dest.writeString(this.parent_uid);
                    dest.writeString(this.content_pl);
                    dest.writeString(this.is_talk);
                    dest.writeString(this.yz);
                    dest.writeString(this.is_read);
                    dest.writeInt(this.status);
                    dest.writeString(this.threadid);
                    dest.writeString(this.avatar_file);
                    dest.writeString(this.id);
                    dest.writeString(this.content);
                }

                /**
                 * Reads the 22 values back in the order writeToParcel wrote them. A String written
                 * as null comes back null from readString, so null fields survive the round trip.
                 */
                protected TwoBean(Parcel in) {
                    this.add_time = in.readString();
                    this.two_id = in.readString();
                    this.parent_username = in.readString();
                    this.uid = in.readString();
                    this.is_lz_f = in.readString();
                    this.is_delete = in.readString();
                    this.is_three = in.readString();
                    this.is_lz = in.readString();
                    this.user_name = in.readString();
                    this.votes = in.readString();
                    this.parent_id = in.readString();
                    this.content_p = in.readString();
                    this.parent_uid = in.readString();
                    this.content_pl = in.readString();
                    this.is_talk = in.readString();
                    this.yz = in.readString();
                    this.is_read = in.readString();
                    this.status = in.readInt();
                    this.threadid = in.readString();
                    this.avatar_file = in.readString();
                    this.id = in.readString();
                    this.content = in.readString();
                }
            }

            /**
             * Mirrors writeToParcel below, one read per write in the same order.
             * createTypedArrayList reads the length that writeTypedList stored and then builds
             * each element with TwoBean.CREATOR; a list written as null comes back null, and an
             * empty list comes back as an empty ArrayList.
             */
            protected DataBean(Parcel in) {
                this.parent_username = in.readString();
                this.uid = in.readString();
                this.is_lz = in.readString();
                this.id = in.readString();
                this.user_name = in.readString();
                this.is_del = in.readInt();
                this.add_time = in.readString();
                this.is_vote = in.readInt();
                this.content = in.readString();
                this.avatar_file = in.readString();
                this.threadid = in.readString();
                this.votes = in.readString();
                this.parent_id = in.readString();
                this.parent_uid = in.readString();
                this.is_talk = in.readString();
                this.two_num = in.readString();
                this.yz = in.readString();
                this.is_read = in.readString();
                this.status = in.readInt();
                this.forbid = in.readString();
                this.two = in.createTypedArrayList(TwoBean.CREATOR);
            }

            /**
             * Returns 0 because no file descriptors are written, including those of the nested
             * replies.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order here sets the Parcel layout that the constructor above reads: 20 scalars,
             * with ints at positions 6, 8 and 19, and then the reply list. Adding, dropping or
             * reordering a field on one side alone shifts every later read.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.parent_username);
                dest.writeString(this.uid);
                dest.writeString(this.is_lz);
                dest.writeString(this.id);
                dest.writeString(this.user_name);
                dest.writeInt(this.is_del);
                dest.writeString(this.add_time);
                dest.writeInt(this.is_vote);
                dest.writeString(this.content);
                dest.writeString(this.avatar_file);
                dest.writeString(this.threadid);
                dest.writeString(this.votes);
                dest.writeString(this.parent_id);
                dest.writeString(this.parent_uid);
                dest.writeString(this.is_talk);
                dest.writeString(this.two_num);
                dest.writeString(this.yz);
                dest.writeString(this.is_read);
                dest.writeInt(this.status);
                dest.writeString(this.forbid);
                // Written last, after forbid. writeTypedList stores no class name, so the reading
                // side must know the element type, which is why the constructor passes
                // TwoBean.CREATOR. A null entry inside the list is marked and read back as a null
                // entry.
                dest.writeTypedList(this.two);
            }
        }
    }

    /**
     * Reads the single int that writeToParcel below writes; the two must keep the same count and
     * order of values.
     */
    protected QuanziPinLunBean(Parcel in) {
        this.errno = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes errno only; the constructor above reads back exactly this one value.
        dest.writeInt(this.errno);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild the outer bean.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<QuanziPinLunBean> CREATOR = new Parcelable.Creator<QuanziPinLunBean>() {
        @Override
        public QuanziPinLunBean createFromParcel(Parcel source) {
            return new QuanziPinLunBean(source);
        }

        @Override
        public QuanziPinLunBean[] newArray(int size) {
            return new QuanziPinLunBean[size];
        }
    };
}
