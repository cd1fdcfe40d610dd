/*
 * Holds a status code and a list of question records, each carrying sender, hospital, pay, reply,
 * sound and question fields read through getters. Every field is private, and nothing in these
 * classes assigns them apart from playStatus. A freshly built instance therefore returns 0 or null
 * from every getter until its fields are filled from outside.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.math.BigDecimal;
import java.util.List;

public class MessQuestionDetailsBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * BigDecimal keeps the amount as an exact decimal. Compare amounts with compareTo, because
         * equals also weighs scale: 1.0 and 1.00 are unequal by equals but compareTo returns 0 for
         * them.
         */
        private BigDecimal byAmount;
        private String contengUrl;
        private String content;
        private int contentType;
        private String fromHeadpic;
        private String fromNickname;
        private String hospatilName;
        private int hospitalId;
        private String isPay;
        private String newReplyTime;
        private String office;
        private int playStatus;
        private String questionContent;
        private int questionId;
        private String soundTime;
        private String userId;

        public BigDecimal getByAmount() {
            return byAmount;
        }

        public String getContengUrl() {
            return contengUrl;
        }

        public String getContent() {
            return content;
        }

        public int getContentType() {
            return contentType;
        }

        public String getFromHeadpic() {
            return fromHeadpic;
        }

        public String getFromNickname() {
            return fromNickname;
        }

        public String getHospatilName() {
            return hospatilName;
        }

        public int getHospitalId() {
            return hospitalId;
        }

        public String getIsPay() {
            return isPay;
        }

        public String getNewReplyTime() {
            return newReplyTime;
        }

        public String getOffice() {
            return office;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        /**
         * playStatus is the only field with a setter, so it is the one value a caller can change
         * on a record already held in the list.
         */
        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public int getQuestionId() {
            return questionId;
        }

        public String getSoundTime() {
            return soundTime;
        }

        public String getUserId() {
            return userId;
        }
    }
}
