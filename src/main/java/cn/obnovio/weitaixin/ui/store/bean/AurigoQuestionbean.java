/*
 * Models a reply made of an int status, a text msg and a list of question records, plus the plain
 * holder used for each record. Every accessor reads or writes one field directly, with no checks,
 * copies or conversion. Each record mixes int codes and counters, double amounts, String times,
 * loosely typed Object fields, a doctor record typed from AurigoDoctorInfoBean and a list of
 * process strings. Its toString renders all of them on one line.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import cn.obnovio.weitaixin.model.AurigoDoctorInfoBean;

import java.util.List;

/**
 * status starts at 0, and msg and data start at null, until a setter or deserializer fills them.
 */
public class AurigoQuestionbean {

    private int status;
    private String msg;
    /**
     * May be null as well as empty, so code reading it should handle both.
     */
    private List<DataBean> data;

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

    /**
     * Returns the held list itself, so adding or removing through it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a record can be created without an enclosing AurigoQuestionbean instance.
     */
    public static class DataBean {

        /**
         * int fields default to 0 when never set, so a missing value and a real 0 look the same.
         * String and Object fields default to null instead.
         */
        private int id;
        private int questionType;
        /**
         * Typed Object, so it holds whatever object was stored, unconverted, and callers must
         * check the runtime type before casting. The same holds for isVisit, firstAnswer, tagId,
         * refundReason and icterusDataPicture.
         */
        private Object remainAsk;
        private String title;
        private String detail;
        private String questionPicture;
        private int questionState;
        private String orderNo;
        /**
         * payMoney and originalPrice are double and carry binary floating-point rounding; for
         * example, 0.1 + 0.2 sums to 0.30000000000000004.
         */
        private double payMoney;
        private double originalPrice;
        private int payType;
        /**
         * Times are kept as text exactly as given. Nothing here parses them, so ordering or
         * comparing them is up to the caller.
         */
        private String createTime;
        private String payTime;
        private String updateTime;
        private int openRemainAsk;
        private int userId;
        private int doctorId;
        private int patientId;
        private String patientName;
        private String userName;
        private Object isVisit;
        private String answerTime;
        private int pushFourMessage;
        private int pushOneMessage;
        /**
         * An int, unlike the double amounts above, so it holds whole numbers only.
         */
        private int transferMoney;
        /**
         * isEvaluate, isFreeDoctor and selfOver are int, not boolean, so any int value can be
         * stored, not only 0 and 1.
         */
        private int isEvaluate;
        private int fromType;
        private String fromClient;
        private int deleteDialog;
        private Object firstAnswer;
        /**
         * Unread counts are kept separately for doctor and user, and each starts at 0.
         */
        private int doctorMsgUnread;
        private int userMsgUnread;
        private Object tagId;
        private Object refundReason;
        private int isFreeDoctor;
        private int selfOver;
        private String icterusValue;
        private String birthdays;
        private Object icterusDataPicture;
        /**
         * Typed as the DataBean of AurigoDoctorInfoBean, not as the DoctorInfoBean nested below.
         * toString prints it through that type's own toString.
         */
        private AurigoDoctorInfoBean.DataBean doctorInfo;
        private int pushFinishMessage;
        /**
         * Null when not set; getQuestionProcess returns this same list, not a copy.
         */
        private List<String> questionProcess;

        @Override
        public String toString() {
            // Fields appear in declaration order, with String fields in single quotes and the rest
            // unquoted. Id 7 with title abc gives DataBean{id=7, questionType=0, ... title='abc',
            // ...}. A null String prints as 'null', the same as the text null, while a null Object
            // prints as null. questionProcess prints through the list's own toString, for example
            // [a, b].
            return "DataBean{" +
                    "id=" + id +
                    ", questionType=" + questionType +
                    ", remainAsk=" + remainAsk +
                    ", title='" + title + '\'' +
                    ", detail='" + detail + '\'' +
                    ", questionPicture='" + questionPicture + '\'' +
                    ", questionState=" + questionState +
                    ", orderNo='" + orderNo + '\'' +
                    ", payMoney=" + payMoney +
                    ", originalPrice=" + originalPrice +
                    ", payType=" + payType +
                    ", createTime='" + createTime + '\'' +
                    ", payTime='" + payTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", openRemainAsk=" + openRemainAsk +
                    ", userId=" + userId +
                    ", doctorId=" + doctorId +
                    ", patientId=" + patientId +
                    ", patientName='" + patientName + '\'' +
                    ", userName='" + userName + '\'' +
                    ", isVisit=" + isVisit +
                    ", answerTime='" + answerTime + '\'' +
                    ", pushFourMessage=" + pushFourMessage +
                    ", pushOneMessage=" + pushOneMessage +
                    ", transferMoney=" + transferMoney +
                    ", isEvaluate=" + isEvaluate +
                    ", fromType=" + fromType +
                    ", fromClient='" + fromClient + '\'' +
                    ", deleteDialog=" + deleteDialog +
                    ", firstAnswer=" + firstAnswer +
                    ", doctorMsgUnread=" + doctorMsgUnread +
                    ", userMsgUnread=" + userMsgUnread +
                    ", tagId=" + tagId +
                    ", refundReason=" + refundReason +
                    ", isFreeDoctor=" + isFreeDoctor +
                    ", selfOver=" + selfOver +
                    ", icterusValue='" + icterusValue + '\'' +
                    ", birthdays='" + birthdays + '\'' +
                    ", icterusDataPicture=" + icterusDataPicture +
                    ", doctorInfo=" + doctorInfo +
                    ", pushFinishMessage=" + pushFinishMessage +
                    ", questionProcess=" + questionProcess +
                    '}';
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public Object getRemainAsk() {
            return remainAsk;
        }

        public void setRemainAsk(Object remainAsk) {
            this.remainAsk = remainAsk;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getQuestionPicture() {
            return questionPicture;
        }

        public void setQuestionPicture(String questionPicture) {
            this.questionPicture = questionPicture;
        }

        public int getQuestionState() {
            return questionState;
        }

        public void setQuestionState(int questionState) {
            this.questionState = questionState;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Returns the raw double, so string concatenation turns 85.0 into 85.0 rather than 85.
         */
        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getOpenRemainAsk() {
            return openRemainAsk;
        }

        public void setOpenRemainAsk(int openRemainAsk) {
            this.openRemainAsk = openRemainAsk;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public int getPatientId() {
            return patientId;
        }

        public void setPatientId(int patientId) {
            this.patientId = patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Object getIsVisit() {
            return isVisit;
        }

        public void setIsVisit(Object isVisit) {
            this.isVisit = isVisit;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public int getPushFourMessage() {
            return pushFourMessage;
        }

        public void setPushFourMessage(int pushFourMessage) {
            this.pushFourMessage = pushFourMessage;
        }

        public int getPushOneMessage() {
            return pushOneMessage;
        }

        public void setPushOneMessage(int pushOneMessage) {
            this.pushOneMessage = pushOneMessage;
        }

        public int getTransferMoney() {
            return transferMoney;
        }

        public void setTransferMoney(int transferMoney) {
            this.transferMoney = transferMoney;
        }

        public int getIsEvaluate() {
            return isEvaluate;
        }

        public void setIsEvaluate(int isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public int getFromType() {
            return fromType;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        public String getFromClient() {
            return fromClient;
        }

        public void setFromClient(String fromClient) {
            this.fromClient = fromClient;
        }

        public int getDeleteDialog() {
            return deleteDialog;
        }

        public void setDeleteDialog(int deleteDialog) {
            this.deleteDialog = deleteDialog;
        }

        public Object getFirstAnswer() {
            return firstAnswer;
        }

        public void setFirstAnswer(Object firstAnswer) {
            this.firstAnswer = firstAnswer;
        }

        public int getDoctorMsgUnread() {
            return doctorMsgUnread;
        }

        public void setDoctorMsgUnread(int doctorMsgUnread) {
            this.doctorMsgUnread = doctorMsgUnread;
        }

        public int getUserMsgUnread() {
            return userMsgUnread;
        }

        public void setUserMsgUnread(int userMsgUnread) {
            this.userMsgUnread = userMsgUnread;
        }

        public Object getTagId() {
            return tagId;
        }

        public void setTagId(Object tagId) {
            this.tagId = tagId;
        }

        public Object getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(Object refundReason) {
            this.refundReason = refundReason;
        }

        public int getIsFreeDoctor() {
            return isFreeDoctor;
        }

        public void setIsFreeDoctor(int isFreeDoctor) {
            this.isFreeDoctor = isFreeDoctor;
        }

        public int getSelfOver() {
            return selfOver;
        }

        public void setSelfOver(int selfOver) {
            this.selfOver = selfOver;
        }

        public String getIcterusValue() {
            return icterusValue;
        }

        public void setIcterusValue(String icterusValue) {
            this.icterusValue = icterusValue;
        }

        public String getBirthdays() {
            return birthdays;
        }

        public void setBirthdays(String birthdays) {
            this.birthdays = birthdays;
        }

        public Object getIcterusDataPicture() {
            return icterusDataPicture;
        }

        public void setIcterusDataPicture(Object icterusDataPicture) {
            this.icterusDataPicture = icterusDataPicture;
        }


        /**
         * Returns the held record, so changes made through it alter this record's doctorInfo.
         */
        public AurigoDoctorInfoBean.DataBean getDoctorInfo() {
            return doctorInfo;
        }

        /**
         * Stores the given record by reference, without copying.
         */
        public void setDoctorInfo(AurigoDoctorInfoBean.DataBean doctorInfo) {
            this.doctorInfo = doctorInfo;
        }

        public int getPushFinishMessage() {
            return pushFinishMessage;
        }

        public void setPushFinishMessage(int pushFinishMessage) {
            this.pushFinishMessage = pushFinishMessage;
        }

        public List<String> getQuestionProcess() {
            return questionProcess;
        }

        public void setQuestionProcess(List<String> questionProcess) {
            this.questionProcess = questionProcess;
        }


        /**
         * Plain holder of four String fields, each null until set; being static, it needs no
         * enclosing DataBean.
         */
        public static class DoctorInfoBean {
            /**
             * doctorName :
             * hospitalName :
             * department :
             * headpic :
             */
            private String doctorName;
            private String hospitalName;
            private String department;
            private String headpic;

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getHeadpic() {
                return headpic;
            }

            public void setHeadpic(String headpic) {
                this.headpic = headpic;
            }
        }


    }

}
