/*
 * Holds a chat history as plain objects: an int code, one doctor section and a list of entries,
 * all reached through getters and setters that store values unchanged. The doctor section nests
 * again, with its own int code and a profile object. Each list entry carries a type string, an int
 * timestamp, text, audio and picture fields, a sender account and a group id. None of these
 * classes implements Parcelable, so unlike the doctor list beans they cannot go into a Parcel as
 * they stand.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

import java.util.List;

/**
 * Has only the default constructor, so all fields start null or 0 until set.
 */
public class ImChatHistoryBean {

    /**
     * Holds a DoctorBean, not the profile itself: the profile is one level down, in
     * doctor.getResult().
     */
    private DoctorBean doctor;

    /**
     * Here ResultBean means the entry type declared at the bottom of this class, not DoctorBean's
     * nested type with the same simple name.
     */
    private List<ResultBean> result;
    private int code;

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Wraps the doctor profile together with its own code, kept separate from the outer code, so a
     * caller reads the two independently.
     */
    public static class DoctorBean {

        private int code;
        /**
         * Inside DoctorBean the simple name ResultBean resolves to the nested
         * DoctorBean.ResultBean, which shadows ImChatHistoryBean.ResultBean. Code outside must
         * qualify the name to tell the two apart.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * Doctor profile. Only doctor_id, approve and hospital_level are ints. Every other field,
         * including ask_num, attention_num, send_money_number, has_finish_info and is_attention,
         * is a String and must be parsed before any arithmetic or numeric comparison.
         */
        public static class ResultBean {

            private int doctor_id;
            private String user_name;
            private String headpic;
            private String job_title;
            private String work_time;
            private String hospital;
            private String department;
            private int approve;
            private String degree;
            private String ask_num;
            private String service_list;
            private int hospital_level;
            private String territory_describe;
            /**
             * labels is a single String here, whereas DocListBean's doctor entries keep labels as
             * a list of label objects.
             */
            private String labels;
            private String has_finish_info;
            private String android_pic;
            private String ios_pic;
            private String notice;
            private String attention_num;
            private String is_attention;
            private String send_money_number;

            public int getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(int doctor_id) {
                this.doctor_id = doctor_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getHeadpic() {
                return headpic;
            }

            public void setHeadpic(String headpic) {
                this.headpic = headpic;
            }

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public String getJob_title() {
                return job_title;
            }

            public void setJob_title(String job_title) {
                this.job_title = job_title;
            }

            public String getWork_time() {
                return work_time;
            }

            public void setWork_time(String work_time) {
                this.work_time = work_time;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public int getApprove() {
                return approve;
            }

            public void setApprove(int approve) {
                this.approve = approve;
            }

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public String getAsk_num() {
                return ask_num;
            }

            public void setAsk_num(String ask_num) {
                this.ask_num = ask_num;
            }

            public String getService_list() {
                return service_list;
            }

            public void setService_list(String service_list) {
                this.service_list = service_list;
            }

            public int getHospital_level() {
                return hospital_level;
            }

            public void setHospital_level(int hospital_level) {
                this.hospital_level = hospital_level;
            }

            public String getLabels() {
                return labels;
            }

            public void setLabels(String labels) {
                this.labels = labels;
            }

            public String getTerritory_describe() {
                return territory_describe;
            }

            public void setTerritory_describe(String territory_describe) {
                this.territory_describe = territory_describe;
            }

            public String getHas_finish_info() {
                return has_finish_info;
            }

            public void setHas_finish_info(String has_finish_info) {
                this.has_finish_info = has_finish_info;
            }

            public String getAndroid_pic() {
                return android_pic;
            }

            public void setAndroid_pic(String android_pic) {
                this.android_pic = android_pic;
            }

            public String getIos_pic() {
                return ios_pic;
            }

            public void setIos_pic(String ios_pic) {
                this.ios_pic = ios_pic;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public String getAttention_num() {
                return attention_num;
            }

            public void setAttention_num(String attention_num) {
                this.attention_num = attention_num;
            }

            public String getIs_attention() {
                return is_attention;
            }

            public void setIs_attention(String is_attention) {
                this.is_attention = is_attention;
            }

            public String getSend_money_number() {
                return send_money_number;
            }

            public void setSend_money_number(String send_money_number) {
                this.send_money_number = send_money_number;
            }
        }
    }

    /**
     * One history entry. Its fields are declared in two groups around the audio accessors; in a
     * plain class with no Parcel, declaration order has no effect.
     */
    public static class ResultBean {

        private String type;
        /**
         * Held as an int, so the largest value it can store is 2147483647.
         */
        private int msg_timestamp;

        private String text;
        private String audio_url;
        /**
         * audio_duration is text, not a number, so it has to be parsed before any timing
         * arithmetic.
         */
        private String audio_duration;
        /**
         * Stays 0 until a setter changes it. Nothing in this class ties it to audio_url or
         * audio_duration.
         */
        private int playStatus;

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public String getAudio_duration() {
            return audio_duration;
        }

        public void setAudio_duration(String audio_duration) {
            this.audio_duration = audio_duration;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        /**
         * is_show is a String, not a boolean or int, so checks against it compare text.
         */
        private String is_show ;
        private String pic_url;
        private String from_account;

        private String group_id;

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getFrom_account() {
            return from_account;
        }

        public void setFrom_account(String from_account) {
            this.from_account = from_account;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public int getMsg_timestamp() {
            return msg_timestamp;
        }

        public void setMsg_timestamp(int msg_timestamp) {
            this.msg_timestamp = msg_timestamp;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
