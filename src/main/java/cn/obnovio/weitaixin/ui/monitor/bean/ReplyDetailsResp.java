/*
 * Holds a status, message and one DataBean that groups a doctor part and a question part of the
 * same reply. Only getters exist, so nothing here assigns a field: an unset object reads null and
 * an unset int reads 0. Callers that reach DoctorInfoBean or QuestionInfoBean through getData must
 * check each level for null.
 */
package cn.obnovio.weitaixin.ui.monitor.bean;

public class ReplyDetailsResp {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String describe;
        /**
         * isRemind is an int while remind is text; an absent isRemind reads 0, the same as an
         * explicit 0.
         */
        private int isRemind;
        private String remind;
        private DoctorInfoBean doctorInfo;
        private QuestionInfoBean questionInfo;

        public String getDescribe() {
            return describe;
        }

        public int getIsRemind() {
            return isRemind;
        }

        public String getRemind() {
            return remind;
        }

        public DoctorInfoBean getDoctorInfo() {
            return doctorInfo;
        }

        public QuestionInfoBean getQuestionInfo() {
            return questionInfo;
        }

        public static class DoctorInfoBean {

            private String name;
            private String headUrl;
            private String hospitalName;
            private String office;
            private String reply;
            /**
             * Times here and in QuestionInfoBean are kept as text, so any ordering or formatting
             * needs parsing first.
             */
            private String time;
            /**
             * qrCode and qrCodeUrl are separate fields; nothing here derives one from the other.
             */
            private String qrCode;
            private String qrCodeUrl;

            public String getName() {
                return name;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getOffice() {
                return office;
            }

            public String getReply() {
                return reply;
            }

            public String getTime() {
                return time;
            }

            public String getQrCode() {
                return qrCode;
            }

            public String getQrCodeUrl() {
                return qrCodeUrl;
            }
        }

        public static class QuestionInfoBean {

            private String question;
            private String intentions;
            private String mood;
            private String time;

            public String getQuestion() {
                return question;
            }

            public String getIntentions() {
                return intentions;
            }

            public String getMood() {
                return mood;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
