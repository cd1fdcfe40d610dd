/*
 * Holds a list response made of an int status, a text message and a List of DataBean rows, each
 * row being a plain set of fields with getters and setters. Both classes implement Serializable,
 * so the whole response can go through Java serialization, which also requires that the List
 * implementation stored in data be serializable. Each row also carries a boolean selection flag
 * next to its data fields, so selection state travels with the row object, including through
 * serialization.
 */
package cn.obnovio.weitaixin.ui.monitor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云监护列表
 */
public class CloudListResp implements Serializable {

    /**
     * Version id for Java serialization of the outer class. Changing it breaks reading of
     * previously serialized instances.
     */
    private static final long serialVersionUID = -615751348620704242L;
    private int status;
    private String msg;
    /**
     * This is null until it is set, and a null list and an empty list are distinct states that
     * callers must handle separately.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = -7536456852125769365L;
        private int jianceId;
        private String jianceshichang;
        private String jiancetime;
        private int status;
        private String yunzhou;
        private String doctorMessage;
        private String hospitalid;
        private int outDate;//过期时间

        private String intentions;
        private String mood;
        private String inside;

        //WEB端上传的
        private String picUrl;
        //是否选中数据
        private boolean isslected;
        private int warning;//报警次数
        private int showAi;//展示AI报告

        /**
         * Returns the raw int without mapping it to a boolean, so callers decide which values mean
         * the report is shown.
         */
        public int getShowAi() {
            return showAi;
        }

        public void setShowAi(int showAi) {
            this.showAi = showAi;
        }

        /**
         * Prints all fifteen instance fields of the row and wraps each String field in single
         * quotes, so a null String prints as 'null'. For example, a row with only jianceId set to
         * 5 starts with DataBean{jianceId=5, jianceshichang='null', jiancetime='null', status=0. A
         * field added to the class appears in the output only if it is also appended here by hand.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "jianceId=" + jianceId +
                    ", jianceshichang='" + jianceshichang + '\'' +
                    ", jiancetime='" + jiancetime + '\'' +
                    ", status=" + status +
                    ", yunzhou='" + yunzhou + '\'' +
                    ", intentions='" + intentions + '\'' +
                    ", mood='" + mood + '\'' +
                    ", inside='" + inside + '\'' +
                    ", picUrl='" + picUrl + '\'' +
                    ", isslected=" + isslected +
                    ", hospitalid='" + hospitalid + '\'' +
                    ", warning=" + warning +
                    ", doctorMessage='" + doctorMessage + '\'' +
                    ", outDate=" + outDate +
                    ", showAi=" + showAi +
                    '}';
        }

        /**
         * Returns the int exactly as it was set; this class does no date conversion.
         */
        public int getOutDate() {
            return outDate;
        }

        public void setOutDate(int outDate) {
            this.outDate = outDate;
        }

        public int getWarning() {
            return warning;
        }

        public void setWarning(int warning) {
            this.warning = warning;
        }

        public String getHospitalid() {
            return hospitalid;
        }

        public void setHospitalid(String hospitalid) {
            this.hospitalid = hospitalid;
        }

        /**
         * The getter name is built from the boolean field isslected, which gives isIsslected. The
         * flag is not transient, so a serialized row keeps its selection state.
         */
        public boolean isIsslected() {
            return isslected;
        }

        public void setIsslected(boolean isslected) {
            this.isslected = isslected;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getInside() {
            return inside;
        }

        public void setInside(String inside) {
            this.inside = inside;
        }

        public String getIntentions() {
            return intentions;
        }

        public void setIntentions(String intentions) {
            this.intentions = intentions;
        }

        public String getMood() {
            return mood;
        }

        public void setMood(String mood) {
            this.mood = mood;
        }

        public int getJianceId() {
            return jianceId;
        }

        public void setJianceId(int jianceId) {
            this.jianceId = jianceId;
        }

        public String getJianceshichang() {
            return jianceshichang;
        }

        public void setJianceshichang(String jianceshichang) {
            this.jianceshichang = jianceshichang;
        }

        public String getJiancetime() {
            return jiancetime;
        }

        public void setJiancetime(String jiancetime) {
            this.jiancetime = jiancetime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getYunzhou() {
            return yunzhou;
        }

        public void setYunzhou(String yunzhou) {
            this.yunzhou = yunzhou;
        }

        public String getDoctorMessage() {
            return doctorMessage;
        }

        public void setDoctorMessage(String doctorMessage) {
            this.doctorMessage = doctorMessage;
        }
    }
}
