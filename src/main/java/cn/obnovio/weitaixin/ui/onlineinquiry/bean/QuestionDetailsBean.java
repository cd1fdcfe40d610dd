/*
 * Holds the details of one question as a plain object: an int code plus a ResultBean whose getters
 * and setters store each value unchanged. The ResultBean mixes int fields, String fields and one
 * untyped content field. It is not Parcelable, so it cannot be passed through a Parcel the way the
 * doctor list beans can.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

/**
 * Starts with code 0 and result null until set, so getResult returns null until then and callers
 * check it before reading the details.
 */
public class QuestionDetailsBean {

    private int code;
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
     * Question details in 27 independent fields. Nothing relates them: remain and
     * distance_end_time are stored as given, and neither is computed from end_time or create_time.
     */
    public static class ResultBean {

        private int id;
        private int question_type;
        private String pay_service_id;
        /**
         * price is a String here, while the doctor list entries hold price as a double, so moving
         * a value between the two needs parsing or formatting.
         */
        private String price;
        private String title;
        /**
         * question_state is a String even though question_type is an int, so states are compared
         * as text.
         */
        private String question_state;
        private String create_time;
        private String refund_time;
        private String end_time;
        private int doctor_id;
        private String doctor_name;
        private String dhead_pic;
        private String office;
        /**
         * remain is a plain int with no lower bound enforced here; it keeps whatever is set,
         * including 0 or a negative value.
         */
        private int remain;
        private int is_evaluate;
        /**
         * Declared as Object, so it holds whatever was set, possibly null. Callers need an
         * instanceof check before casting it.
         */
        private Object content;
        private int message_id;
        private int is_read;
        private int un_read_num;
        private int need_banner;
        private String detail;
        /**
         * job_title is an int here, but a String in the doctor list entries and in the chat
         * history profile.
         */
        private int job_title;
        private int from_type;
        private String distance_end_time;
        /**
         * can_refund, is_read, is_evaluate and need_banner are ints, and nothing here limits them
         * to 0 and 1.
         */
        private int can_refund;
        private int tag_id;
        private String question_picture;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(int question_type) {
            this.question_type = question_type;
        }

        public String getPay_service_id() {
            return pay_service_id;
        }

        public void setPay_service_id(String pay_service_id) {
            this.pay_service_id = pay_service_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuestion_state() {
            return question_state;
        }

        public void setQuestion_state(String question_state) {
            this.question_state = question_state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDhead_pic() {
            return dhead_pic;
        }

        public void setDhead_pic(String dhead_pic) {
            this.dhead_pic = dhead_pic;
        }

        public String getOffice() {
            return office;
        }

        public void setOffice(String office) {
            this.office = office;
        }

        public int getRemain() {
            return remain;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public int getIs_evaluate() {
            return is_evaluate;
        }

        public void setIs_evaluate(int is_evaluate) {
            this.is_evaluate = is_evaluate;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public int getMessage_id() {
            return message_id;
        }

        public void setMessage_id(int message_id) {
            this.message_id = message_id;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public int getUn_read_num() {
            return un_read_num;
        }

        public void setUn_read_num(int un_read_num) {
            this.un_read_num = un_read_num;
        }

        public int getNeed_banner() {
            return need_banner;
        }

        public void setNeed_banner(int need_banner) {
            this.need_banner = need_banner;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getJob_title() {
            return job_title;
        }

        public void setJob_title(int job_title) {
            this.job_title = job_title;
        }

        public int getFrom_type() {
            return from_type;
        }

        public void setFrom_type(int from_type) {
            this.from_type = from_type;
        }

        public String getDistance_end_time() {
            return distance_end_time;
        }

        public void setDistance_end_time(String distance_end_time) {
            this.distance_end_time = distance_end_time;
        }

        public int getCan_refund() {
            return can_refund;
        }

        public void setCan_refund(int can_refund) {
            this.can_refund = can_refund;
        }

        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public String getQuestion_picture() {
            return question_picture;
        }

        public void setQuestion_picture(String question_picture) {
            this.question_picture = question_picture;
        }
    }
}
