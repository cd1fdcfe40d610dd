/*
 * Plain data holders for a "good answer" listing. The top-level object carries a message, a status
 * code, a list of answer entries, a summary block and a list of related questions. Each nested
 * class only stores values: setters assign what they are given and getters hand back the same
 * reference. Nothing here validates input, checks ranges or links one field to another. Instances
 * are mutable and unsynchronized, so a bean shared across threads must be guarded by its callers.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import java.util.List;


/**
 * Response wrapper. Before any setter runs, status reads 0 and the other four fields are null, so
 * callers reading a partly filled instance must check for null before iterating data or
 * related_questions.
 */
public class GoodAnswerBean {
    @Override
    public String toString() {
        // Concatenates all five fields in declaration-independent order. Null fields print as
        // "null", and lists print through each element's own toString, which makes the output for
        // data recursive through DataBean. other_data and each RelatedQuestionsBean do not
        // override toString, so they print only as the class name and an identity hash.
        return "GoodAnswerBean{" +
                "msg='" + msg + '\'' +
                ", status=" + status +
                ", data=" + data +
                ", other_data=" + other_data +
                ", related_questions=" + related_questions +
                '}';
    }


    /**
     * Carried alongside status; nothing in this class makes one depend on the other.
     */
    private String msg;
    private int status;
    /**
     * Holds the answer entries. The list reference is stored as given, so later changes to the
     * caller's list show up here and in toString.
     */
    private List<DataBean> data;
    /**
     * Single summary block rather than a list, unlike the two list fields around it.
     */
    private OtherDataBean other_data;
    /**
     * Shares its name with DataBean.related_questions, but the two have different element types
     * (RelatedQuestionsBean here, ReplyOneBean.DataBean there), so they cannot be passed to one
     * another.
     */
    private List<RelatedQuestionsBean> related_questions;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy. Sorting or removing entries through the result
     * changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public OtherDataBean getOther_data() {
        return other_data;
    }

    public void setOther_data(OtherDataBean other_data) {
        this.other_data = other_data;
    }

    public List<RelatedQuestionsBean> getRelated_questions() {
        return related_questions;
    }

    public void setRelated_questions(List<RelatedQuestionsBean> related_questions) {
        this.related_questions = related_questions;
    }
    /**
     * One answer entry, carrying question text, counters, author details, image references, nested
     * reply objects and a locally kept playStatus. Most flags and counts are plain ints, so a
     * missing value reads as 0 and is indistinguishable from an explicit 0.
     */
    public static class DataBean {

        /**
         * Lists every declared field, including playStatus. question_img elements lack a toString
         * override, so they appear as class-name-and-hash strings. reply_data, doctor_reply and
         * related_questions print through whatever their own classes define.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "dc_time='" + dc_time + '\'' +
                    ", reply_amount=" + reply_amount +
                    ", edit_time=" + edit_time +
                    ", avatar_file='" + avatar_file + '\'' +
                    ", title='" + title + '\'' +
                    ", view_amount='" + view_amount + '\'' +
                    ", content='" + content + '\'' +
                    ", tsq_amount=" + tsq_amount +
                    ", user_id=" + user_id +
                    ", nick_name='" + nick_name + '\'' +
                    ", question_img_num=" + question_img_num +
                    ", is_together=" + is_together +
                    ", id=" + id +
                    ", is_show_paid=" + is_show_paid +
                    ", add_time='" + add_time + '\'' +
                    ", question_img=" + question_img +
                    ", best_answer=" + best_answer +
                    ", attention_amount=" + attention_amount +
                    ", is_delete=" + is_delete +
                    ", is_attention=" + is_attention +
                    ", role=" + role +
                    ", pos=" + pos +
                    ", reply_type=" + reply_type +
                    ", reply_data=" + reply_data +
                    ", doctor_reply=" + doctor_reply +
                    ", related_questions=" + related_questions +
                    ", playStatus=" + playStatus +

                    ", is_hide=" + is_hide +
                    ", viewType=" + viewType +
                    ", is_show_invite=" + is_show_invite +
                    ", will_not_num=" + will_not_num +
                    ", ask_doctor_num=" + ask_doctor_num +
                    '}';
        }


        /**
         * dc_time and add_time are kept as raw strings with no parsing, while edit_time is an int.
         * Comparing or formatting them needs separate handling for each.
         */
        private String dc_time;
        private int reply_amount;
        private int edit_time;
        private String avatar_file;
        private String title;
        /**
         * Held as a String here but as an int in RelatedQuestionsBean, so code moving values
         * between the two types must convert explicitly. A non-numeric string would fail such a
         * conversion.
         */
        private String view_amount;
        private String content;
        private int tsq_amount;
        private int user_id;
        private String nick_name;
        private int question_img_num;
        /**
         * The is_* fields are ints, not booleans. Callers compare against integer codes, and this
         * class attaches no meaning to any particular value.
         */
        private int is_together;
        private int id;
        private int is_show_paid;
        private String add_time;
        private int best_answer;
        private int attention_amount;
        private int is_delete;
        private int is_attention;
        private int role;
        private int pos;
        private int reply_type;
        /**
         * reply_data and doctor_reply share the DocReplyBean type but are separate references.
         * Setting one never fills the other, and either may be null.
         */
        private DocReplyBean reply_data;
        private DocReplyBean doctor_reply;
        /**
         * Starts at -1 rather than the int default 0. A freshly built entry therefore reports -1
         * until setPlayStatus is called, which lets callers tell "never set" apart from a stored
         * 0.
         */
        private int playStatus = -1;
        private int is_hide;
        /**
         * Not part of the listing's counters or flags. It is simply stored and returned with no
         * check on its range.
         */
        private int viewType;
        private int is_show_invite;
        private int will_not_num;

        private int ask_doctor_num;
        /**
         * question_img_num is a separate field and is never derived from this list. A list of 3
         * paths can sit beside a count of 0 unless both are set together.
         */
        private List<QuestionImgBean> question_img;
        private List<ReplyOneBean.DataBean> related_questions;

        public int getIs_show_invite() {
            return is_show_invite;
        }

        public void setIs_show_invite(int is_show_invite) {
            this.is_show_invite = is_show_invite;
        }

        public void setWill_not_num(int will_not_num) {
            this.will_not_num = will_not_num;
        }

        public int getWill_not_num() {
            return will_not_num;
        }

        public void setAsk_doctor_num(int ask_doctor_num) {
            this.ask_doctor_num = ask_doctor_num;
        }
        public int getAsk_doctor_num() {
            return ask_doctor_num;
        }

        public int getIs_show_paid() {
            return is_show_paid;
        }

        public void setIs_show_paid(int is_show_paid) {
            this.is_show_paid = is_show_paid;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public String getDc_time() {
            return dc_time;
        }

        public void setDc_time(String dc_time) {
            this.dc_time = dc_time;
        }

        public int getReply_amount() {
            return reply_amount;
        }

        public void setReply_amount(int reply_amount) {
            this.reply_amount = reply_amount;
        }

        public int getEdit_time() {
            return edit_time;
        }

        public void setEdit_time(int edit_time) {
            this.edit_time = edit_time;
        }

        public String getAvatar_file() {
            return avatar_file;
        }

        public void setAvatar_file(String avatar_file) {
            this.avatar_file = avatar_file;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getView_amount() {
            return view_amount;
        }

        public void setView_amount(String view_amount) {
            this.view_amount = view_amount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTsq_amount() {
            return tsq_amount;
        }

        public void setTsq_amount(int tsq_amount) {
            this.tsq_amount = tsq_amount;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getQuestion_img_num() {
            return question_img_num;
        }

        public void setQuestion_img_num(int question_img_num) {
            this.question_img_num = question_img_num;
        }

        public int getIs_together() {
            return is_together;
        }

        public void setIs_together(int is_together) {
            this.is_together = is_together;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public List<QuestionImgBean> getQuestion_img() {
            return question_img;
        }

        /**
         * Does not update question_img_num. Callers that rely on the count must set it as well.
         */
        public void setQuestion_img(List<QuestionImgBean> question_img) {
            this.question_img = question_img;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getBest_answer() {
            return best_answer;
        }

        public void setBest_answer(int best_answer) {
            this.best_answer = best_answer;
        }

        public int getAttention_amount() {
            return attention_amount;
        }

        public void setAttention_amount(int attention_amount) {
            this.attention_amount = attention_amount;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public DocReplyBean getReply_data() {
            return reply_data;
        }

        public void setReply_data(DocReplyBean reply_data) {
            this.reply_data = reply_data;
        }

        public int getReply_type() {
            return reply_type;
        }

        public void setReply_type(int reply_type) {
            this.reply_type = reply_type;
        }


        public DocReplyBean getDoctor_reply() {
            return doctor_reply;
        }

        public void setDoctor_reply(DocReplyBean doctor_reply) {
            this.doctor_reply = doctor_reply;
        }

        /**
         * Returns -1 on an entry whose setter has not run, because of the field initializer. 0
         * only appears after an explicit set or a source value of 0.
         */
        public int getPlayStatus() {
            return playStatus;
        }

        /**
         * Any int is accepted, including values other than -1. No bounds are enforced.
         */
        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public int getIs_hide() {
            return is_hide;
        }

        public void setIs_hide(int is_hide) {
            this.is_hide = is_hide;
        }

        public List<ReplyOneBean.DataBean> getRelated_questions() {
            return related_questions;
        }

        public void setRelated_questions(List<ReplyOneBean.DataBean> related_questions) {
            this.related_questions = related_questions;
        }

        /**
         * Image reference holding an id and a path string. It has no toString override, so it
         * prints as an identity string inside DataBean.toString.
         */
        public static class QuestionImgBean {
            private int id;
            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

        }
    }

    /**
     * Summary block holding a single int counter and a list of avatar path strings. The list is
     * stored by reference and is null until set.
     */
    public static class OtherDataBean {
        private int today_add;
        private List<String> avatar_file;

        public int getToday_add() {
            return today_add;
        }

        public void setToday_add(int today_add) {
            this.today_add = today_add;
        }

        public List<String> getAvatar_file() {
            return avatar_file;
        }

        public void setAvatar_file(List<String> avatar_file) {
            this.avatar_file = avatar_file;
        }
    }

    /**
     * Related question shape that parallels DataBean but is looser. view_amount is an int, and
     * reply_data and question_img are untyped, so their contents can only be used after a runtime
     * type check. It lacks a toString override and the playStatus and viewType fields.
     */
    public static class RelatedQuestionsBean {
        private int id;
        private int user_id;
        private String title;
        private String content;
        private String add_time;
        /**
         * An int here, while the same-named field in DataBean is a String.
         */
        private int view_amount;
        private int reply_amount;
        private int tsq_amount;
        private String avatar_file;
        private String nick_name;
        private int best_answer;
        private int is_hide;
        private int role;
        private String dc_time;
        private int question_img_num;
        private int is_together;
        private int reply_type;
        /**
         * Declared as Object, so any value or null can be stored. Callers must check with
         * instanceof before casting, or risk a ClassCastException.
         */
        private Object reply_data;
        /**
         * Wildcard list. Reads give Object, and the compiler rejects adding anything but null
         * through this type.
         */
        private List<?> question_img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public int getView_amount() {
            return view_amount;
        }

        public void setView_amount(int view_amount) {
            this.view_amount = view_amount;
        }

        public int getReply_amount() {
            return reply_amount;
        }

        public void setReply_amount(int reply_amount) {
            this.reply_amount = reply_amount;
        }

        public int getTsq_amount() {
            return tsq_amount;
        }

        public void setTsq_amount(int tsq_amount) {
            this.tsq_amount = tsq_amount;
        }

        public String getAvatar_file() {
            return avatar_file;
        }

        public void setAvatar_file(String avatar_file) {
            this.avatar_file = avatar_file;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getBest_answer() {
            return best_answer;
        }

        public void setBest_answer(int best_answer) {
            this.best_answer = best_answer;
        }

        public int getIs_hide() {
            return is_hide;
        }

        public void setIs_hide(int is_hide) {
            this.is_hide = is_hide;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getDc_time() {
            return dc_time;
        }

        public void setDc_time(String dc_time) {
            this.dc_time = dc_time;
        }

        public int getQuestion_img_num() {
            return question_img_num;
        }

        public void setQuestion_img_num(int question_img_num) {
            this.question_img_num = question_img_num;
        }

        public int getIs_together() {
            return is_together;
        }

        public void setIs_together(int is_together) {
            this.is_together = is_together;
        }

        public int getReply_type() {
            return reply_type;
        }

        public void setReply_type(int reply_type) {
            this.reply_type = reply_type;
        }

        /**
         * Returns the raw Object as stored, with no conversion.
         */
        public Object getReply_data() {
            return reply_data;
        }

        public void setReply_data(Object reply_data) {
            this.reply_data = reply_data;
        }

        /**
         * Elements come back as Object. Cast each one only after checking its type.
         */
        public List<?> getQuestion_img() {
            return question_img;
        }

        public void setQuestion_img(List<?> question_img) {
            this.question_img = question_img;
        }
    }
}
