/*
 * Holds one reply as a status code, a message and a nested DataBean, using only plain getters and
 * setters with no logic, checks or copying. DataBean carries the reply's text, times, counters,
 * int flags, two image lists, a list of CommentOneBean.DataBean entries and two DocReplyBean
 * values. A few camelCase fields (foldType, viewType, pos, playStatus) sit beside the
 * underscore-named ones. Every accessor reads or writes its field directly, so callers share the
 * same list and bean objects, and no call order is required.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import cn.obnovio.weitaixin.ui.main.bean.CommentOneBean;

import java.util.List;

/**
 * The class never interprets status or msg; it stores whatever is set, so deciding whether data is
 * usable falls to the code reading it.
 */
public class ReplyOneBean {

    private int status;
    private String msg;
    /**
     * Stays null until setData is called, so a chain such as getData().getId() on a fresh instance
     * throws a NullPointerException.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being a static nested class, DataBean can be created and filled on its own, without any
     * enclosing ReplyOneBean instance.
     */
    public static class DataBean {

        /**
         * The explicit 0 equals the int default, so a new instance reports foldType 0 until
         * setFoldType changes it.
         */
        private int foldType = 0;
        private int id;
        private String content;
        /**
         * add_time and dc_time are Strings while edit_time is an int, so comparing or sorting by
         * these times needs different handling for each field.
         */
        private String add_time;
        private int edit_time;
        private int reply_amount;
        private String dc_time;
        private int viewType;
        private int reply_vote;
        private int comment_amount;
        private int is_admin;
        private int is_vote;
        private String nick_name;
        private String avatar_file;
        private String title;
        private int is_show_paid;

        /**
         * These accessors sit between field declarations; Java does not care about member order,
         * so the fields declared below are still ordinary members of DataBean.
         */
        public int getIs_show_paid() {
            return is_show_paid;
        }

        public void setIs_show_paid(int is_show_paid) {
            this.is_show_paid = is_show_paid;
        }

        /**
         * Unlike the other counters, view_amount is a String, so any arithmetic on it needs
         * parsing first, and a null or non-numeric value has to be handled there.
         */
        private String view_amount;
        private int tsq_amount;
        private int user_id;
        private int role;
        private int best_answer;
        /**
         * best_answer and is_best_answer are independent ints; setting one never updates the
         * other.
         */
        private int is_best_answer;
        private int question_img_num;
        private int reply_img_num;
        private int is_together;
        /**
         * Flags are stored as int, so the setters accept any int, not just 0 or 1, and readers see
         * exactly what was stored.
         */
        private int is_delete;
        private int is_hide;

        public int getFoldType() {
            return foldType;
        }

        public void setFoldType(int foldType) {
            this.foldType = foldType;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public int getIs_hide() {
            return is_hide;
        }

        public void setIs_hide(int is_hide) {
            this.is_hide = is_hide;
        }

        /**
         * question_img and reply_img share the element type
         * GoodAnswerBean.DataBean.QuestionImgBean, are null until set, and their getters return
         * the stored list itself, so adding to or removing from a returned list changes this bean.
         */
        private List<GoodAnswerBean.DataBean.QuestionImgBean> question_img;
        /**
         * Elements are CommentOneBean.DataBean from the main package, so changes to that class
         * change what this list holds.
         */
        private List<CommentOneBean.DataBean> comment_one;
        private List<GoodAnswerBean.DataBean.QuestionImgBean> reply_img;
        private int attention_amount;
        private int is_attention;
        /**
         * pos defaults to 0, so an unset position cannot be told apart from an explicit 0.
         */
        private int pos;
        /**
         * Starts at -1 rather than 0, so an instance whose setPlayStatus was never called differs
         * from one set to 0; a check for 0 will not match a fresh bean.
         */
        private int playStatus = -1;
        private int reply_type;
        /**
         * reply_data and doctor_reply share the type DocReplyBean but are separate fields; either
         * may be null while the other is set.
         */
        private DocReplyBean reply_data;
        private DocReplyBean doctor_reply;

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getDc_time() {
            return dc_time;
        }

        public void setDc_time(String dc_time) {
            this.dc_time = dc_time;
        }

        public int getEdit_time() {
            return edit_time;
        }

        public int getReply_vote() {
            return reply_vote;
        }

        public void setReply_vote(int reply_vote) {
            this.reply_vote = reply_vote;
        }

        /**
         * The setter for edit_time follows the reply_vote accessors; getters and setters pair only
         * by name, not by position.
         */
        public void setEdit_time(int edit_time) {
            this.edit_time = edit_time;
        }

        public int getIs_admin() {
            return is_admin;
        }

        public void setIs_admin(int is_admin) {
            this.is_admin = is_admin;
        }

        public int getIs_vote() {
            return is_vote;
        }

        public void setIs_vote(int is_vote) {
            this.is_vote = is_vote;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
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

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getBest_answer() {
            return best_answer;
        }

        public void setBest_answer(int best_answer) {
            this.best_answer = best_answer;
        }

        public int getIs_best_answer() {
            return is_best_answer;
        }

        public void setIs_best_answer(int is_best_answer) {
            this.is_best_answer = is_best_answer;
        }

        public List<GoodAnswerBean.DataBean.QuestionImgBean> getQuestion_img() {
            return question_img;
        }

        public void setQuestion_img(List<GoodAnswerBean.DataBean.QuestionImgBean> question_img) {
            this.question_img = question_img;
        }

        public List<CommentOneBean.DataBean> getComment_one() {
            return comment_one;
        }

        public void setComment_one(List<CommentOneBean.DataBean> comment_one) {
            this.comment_one = comment_one;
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

        public List<GoodAnswerBean.DataBean.QuestionImgBean> getReply_img() {
            return reply_img;
        }

        public void setReply_img(List<GoodAnswerBean.DataBean.QuestionImgBean> reply_img) {
            this.reply_img = reply_img;
        }

        public int getAttention_amount() {
            return attention_amount;
        }

        public void setAttention_amount(int attention_amount) {
            this.attention_amount = attention_amount;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public int getComment_amount() {
            return comment_amount;
        }

        public void setComment_amount(int comment_amount) {
            this.comment_amount = comment_amount;
        }

        public int getQuestion_img_num() {
            return question_img_num;
        }

        public void setQuestion_img_num(int question_img_num) {
            this.question_img_num = question_img_num;
        }

        public int getReply_img_num() {
            return reply_img_num;
        }

        public void setReply_img_num(int reply_img_num) {
            this.reply_img_num = reply_img_num;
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

        public DocReplyBean getReply_data() {
            return reply_data;
        }

        public void setReply_data(DocReplyBean reply_data) {
            this.reply_data = reply_data;
        }

        public DocReplyBean getDoctor_reply() {
            return doctor_reply;
        }

        public void setDoctor_reply(DocReplyBean doctor_reply) {
            this.doctor_reply = doctor_reply;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        /**
         * Accepts any int, including -1, which puts the bean back to its starting playStatus.
         */
        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }
    }
}
