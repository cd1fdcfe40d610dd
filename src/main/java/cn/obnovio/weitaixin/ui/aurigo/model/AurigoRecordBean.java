/*
 * Holds a response with an int status, a message and a list of detection records. Each record is a
 * DataBean of ids, times, jaundice readings and reply details. Values are stored and returned as
 * given, with no checks or copies. The outer toString prints the list through each DataBean's own
 * toString, so logging the whole response shows every record.
 */
package cn.obnovio.weitaixin.ui.aurigo.model;

import java.util.List;

/**
 * 新黄疸记录
 */

public class AurigoRecordBean {


    private int status;
    private String msg;
    /**
     * Null until set; toString then prints data=null rather than failing.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AurigoRecordBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Primitive fields start at 0 and Object or String fields at null, so a record built with the
     * no-argument constructor reads as all zeros and nulls.
     */
    public static class DataBean {

        private int id;
        /**
         * createTime and uploadTime are ints while jianceTime is a long. Only jianceTime can hold
         * a value above 2147483647, such as a time in milliseconds.
         */
        private int createTime;
        private int appServiceId;
        private int status;
        private int userId;
        private int babyId;
        private long jianceTime;
        private int uploadTime;
        /**
         * The main reading is a float while the forehead and chest readings are doubles. Mixing
         * them in arithmetic widens the float to double.
         */
        private float icterusValue;
        private double icterusValueForehead;
        private double icterusValueChest;
        /**
         * reply, doctorId and replyTime are typed Object, so callers must check the type of
         * whatever value was stored and cast it.
         */
        private Object reply;
        private Object doctorId;
        private int resultType;
        private Object replyTime;
        private int hours;
        private int icterusResult;
        /**
         * toString does not print reminder or childType. It prints the seventeen fields declared
         * above them.
         */
        private String reminder;
        private int childType;

        @Override
        public String toString() {
            // Concatenation turns null Object fields into the text null, so a record with no reply
            // prints reply=null.
            return "DataBean{" +
                    "id=" + id +
                    ", createTime=" + createTime +
                    ", appServiceId=" + appServiceId +
                    ", status=" + status +
                    ", userId=" + userId +
                    ", babyId=" + babyId +
                    ", jianceTime=" + jianceTime +
                    ", uploadTime=" + uploadTime +
                    ", icterusValue=" + icterusValue +
                    ", icterusValueForehead=" + icterusValueForehead +
                    ", icterusValueChest=" + icterusValueChest +
                    ", reply=" + reply +
                    ", doctorId=" + doctorId +
                    ", resultType=" + resultType +
                    ", replyTime=" + replyTime +
                    ", hours=" + hours +
                    ", icterusResult=" + icterusResult +
                    '}';
        }

        public String getReminder() {
            return reminder;
        }

        public void setReminder(String reminder) {
            this.reminder = reminder;
        }

        public int getChildType() {
            return childType;
        }

        public void setChildType(int childType) {
            this.childType = childType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public int getAppServiceId() {
            return appServiceId;
        }

        public void setAppServiceId(int appServiceId) {
            this.appServiceId = appServiceId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getBabyId() {
            return babyId;
        }

        public void setBabyId(int babyId) {
            this.babyId = babyId;
        }

        public long getJianceTime() {
            return jianceTime;
        }

        public void setJianceTime(long jianceTime) {
            this.jianceTime = jianceTime;
        }

        public int getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(int uploadTime) {
            this.uploadTime = uploadTime;
        }

        public float getIcterusValue() {
            return icterusValue;
        }

        public void setIcterusValue(float icterusValue) {
            this.icterusValue = icterusValue;
        }

        public double getIcterusValueForehead() {
            return icterusValueForehead;
        }

        public void setIcterusValueForehead(double icterusValueForehead) {
            this.icterusValueForehead = icterusValueForehead;
        }

        public double getIcterusValueChest() {
            return icterusValueChest;
        }

        public void setIcterusValueChest(double icterusValueChest) {
            this.icterusValueChest = icterusValueChest;
        }

        public Object getReply() {
            return reply;
        }

        public void setReply(Object reply) {
            this.reply = reply;
        }

        public Object getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(Object doctorId) {
            this.doctorId = doctorId;
        }

        public int getResultType() {
            return resultType;
        }

        public void setResultType(int resultType) {
            this.resultType = resultType;
        }

        public Object getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(Object replyTime) {
            this.replyTime = replyTime;
        }

        public int getHours() {
            return hours;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public int getIcterusResult() {
            return icterusResult;
        }

        public void setIcterusResult(int icterusResult) {
            this.icterusResult = icterusResult;
        }
    }
}
