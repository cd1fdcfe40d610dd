/*
 * Carries one reply to a question as a plain mutable object. It has one field per value, a getter
 * and setter per field, and a toString that prints them all. It implements neither Parcelable nor
 * Serializable and contains no checks, so its values are only as valid as whatever code sets them.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import java.util.List;

public class DocReplyBean {

    @Override
    public String toString() {
        // Prints all 22 fields in declaration order under literal labels. doctor_reply_img is
        // printed through its list's toString, and a null string appears as 'null' inside the
        // quotes.
        return "DocReplyBean{" +
                "u_name='" + u_name + '\'' +
                ", voice_path='" + voice_path + '\'' +
                ", avatar_file='" + avatar_file + '\'' +
                ", reply_time='" + reply_time + '\'' +
                ", reply_type=" + reply_type +
                ", office='" + office + '\'' +
                ", question_id=" + question_id +
                ", hospital_new='" + hospital_new + '\'' +
                ", content='" + content + '\'' +
                ", is_show=" + is_show +
                ", doctor_reply_img_num=" + doctor_reply_img_num +
                ", doctor_id=" + doctor_id +
                ", voice_duration=" + voice_duration +
                ", id=" + id +
                ", watch_num=" + watch_num +
                ", doctor_reply_img=" + doctor_reply_img +
                ", pause=" + pause +
                ", headpic='" + headpic + '\'' +
                ", user_id=" + user_id +
                ", nick_name='" + nick_name + '\'' +
                ", watch_money=" + watch_money +
                ", qwz_is_open=" + qwz_is_open +
                '}';
    }

    /**
     * Field names use underscores, and the accessors copy them as written, so getU_name reads
     * u_name. Renaming a field means renaming its accessor pair and editing its toString label by
     * hand.
     */
    private String u_name;
    private String voice_path;
    private String avatar_file;
    private String reply_time;
    /**
     * An int that was never set reads 0 and a string reads null, so a stored 0 cannot be told
     * apart from a missing value.
     */
    private int reply_type;
    private String office;
    private int question_id;
    private String hospital_new;
    private String content;
    private int is_show;
    private int doctor_reply_img_num;
    private int doctor_id;
    private int voice_duration;
    private int id;
    private int watch_num;
    /**
     * The element type is unknown: callers can read elements only as Object and must cast them,
     * and the setter accepts a list of any type. doctor_reply_img_num is stored separately, and
     * nothing here keeps it equal to the list's size.
     */
    private List<?> doctor_reply_img;
    private int pause;
    private String headpic;
    private int user_id;
    private String nick_name;
    /**
     * The only floating-point field. Double arithmetic can round, so 0.1 + 0.2 gives
     * 0.30000000000000004 when amounts are added.
     */
    private double watch_money;
    private int qwz_is_open;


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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getVoice_path() {
        return voice_path;
    }

    public void setVoice_path(String voice_path) {
        this.voice_path = voice_path;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public int getReply_type() {
        return reply_type;
    }

    public void setReply_type(int reply_type) {
        this.reply_type = reply_type;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getHospital_new() {
        return hospital_new;
    }

    public void setHospital_new(String hospital_new) {
        this.hospital_new = hospital_new;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getDoctor_reply_img_num() {
        return doctor_reply_img_num;
    }

    public void setDoctor_reply_img_num(int doctor_reply_img_num) {
        this.doctor_reply_img_num = doctor_reply_img_num;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public int getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(int voice_duration) {
        this.voice_duration = voice_duration;
    }

    public int getWatch_num() {
        return watch_num;
    }

    public void setWatch_num(int watch_num) {
        this.watch_num = watch_num;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean. The
     * setter likewise keeps the caller's list by reference.
     */
    public List<?> getDoctor_reply_img() {
        return doctor_reply_img;
    }

    public void setDoctor_reply_img(List<?> doctor_reply_img) {
        this.doctor_reply_img = doctor_reply_img;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public int getPause() {
        return pause;
    }

    public void setPause(int pause) {
        this.pause = pause;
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

    public double getWatch_money() {
        return watch_money;
    }

    public void setWatch_money(double watch_money) {
        this.watch_money = watch_money;
    }

    public int getQwz_is_open() {
        return qwz_is_open;
    }

    public void setQwz_is_open(int qwz_is_open) {
        this.qwz_is_open = qwz_is_open;
    }
}
