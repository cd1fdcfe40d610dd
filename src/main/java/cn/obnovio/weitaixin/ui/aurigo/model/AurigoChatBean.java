/*
 * Holds a chat reply made of a numeric code, one question summary and a list of message entries,
 * each reached through plain getters and setters. QuestionMessageBean keeps every question detail
 * as a String, including prices, counts and status codes, so any numeric use needs the caller to
 * parse it. ResultBean describes one message with text, picture or audio fields plus a playStatus
 * int. Nothing here validates or copies values: setters store what they are given and getters
 * return the same references.
 */
package cn.obnovio.weitaixin.ui.aurigo.model;

import java.util.List;

public class AurigoChatBean {

    /**
     * Zero until set, since it is a primitive int.
     */
    private int code;
    /**
     * getQuestionMessage returns null until a value has been set.
     */
    private QuestionMessageBean questionMessage;
    /**
     * The list is stored by reference, so changes made to the list returned by getResult show up
     * in this object.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public QuestionMessageBean getQuestionMessage() {
        return questionMessage;
    }

    public void setQuestionMessage(QuestionMessageBean questionMessage) {
        this.questionMessage = questionMessage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Twelve String fields, all null by default. remainAsk, originalPrice and questionStatusCode
     * are held as text like the others, not as numbers.
     */
    public static class QuestionMessageBean {

        private String babyLabel;
        private String birthdays;
        private String systemPrompt;
        private String questionPicture;
        private String patientName;
        private String originalPrice;
        private String warmPrompt;
        private String remainAsk;
        private String questionStatusCode;
        private String detail;
        private String questionType;
        private String questionStatus;

        public String getBabyLabel() {
            return babyLabel;
        }

        public void setBabyLabel(String babyLabel) {
            this.babyLabel = babyLabel;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getSystemPrompt() {
            return systemPrompt;
        }

        public void setSystemPrompt(String systemPrompt) {
            this.systemPrompt = systemPrompt;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getQuestionPicture() {
            return questionPicture;
        }

        public void setQuestionPicture(String questionPicture) {
            this.questionPicture = questionPicture;
        }

        public String getWarmPrompt() {
            return warmPrompt;
        }

        public void setWarmPrompt(String warmPrompt) {
            this.warmPrompt = warmPrompt;
        }

        public String getRemainAsk() {
            return remainAsk;
        }

        public void setRemainAsk(String remainAsk) {
            this.remainAsk = remainAsk;
        }

        public String getBirthdays() {
            return birthdays;
        }

        public void setBirthdays(String birthdays) {
            this.birthdays = birthdays;
        }

        public String getQuestionStatusCode() {
            return questionStatusCode;
        }

        public void setQuestionStatusCode(String questionStatusCode) {
            this.questionStatusCode = questionStatusCode;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getQuestionStatus() {
            return questionStatus;
        }

        public void setQuestionStatus(String questionStatus) {
            this.questionStatus = questionStatus;
        }
    }

    /**
     * One entry in result. msg_timestamp and playStatus are ints and start at 0; every other field
     * is a String and starts as null.
     */
    public static class ResultBean {

        private String audio_url;
        private String audio_duration;
        private String from_account;
        private String group_id;
        /**
         * Held as a 32-bit int, whose largest value is 2147483647.
         */
        private int msg_timestamp;
        private String text;
        private String type;
        private String pic_url;
        private String is_show;
        /**
         * Unlike the snake_case fields around it, playStatus has a camelCase name. No values for
         * it are defined in this class.
         */
        private int playStatus;

        /**
         * Prints all ten fields, with null Strings shown as the text null, so it can be logged
         * without null checks.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "from_account='" + from_account + '\'' +
                    ", group_id='" + group_id + '\'' +
                    ", msg_timestamp=" + msg_timestamp +
                    ", text='" + text + '\'' +
                    ", type='" + type + '\'' +
                    ", pic_url='" + pic_url + '\'' +
                    ", is_show='" + is_show + '\'' +
                    ", audio_url='" + audio_url + '\'' +
                    ", audio_duration='" + audio_duration + '\'' +
                    ", playStatus=" + playStatus +
                    '}';
        }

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
