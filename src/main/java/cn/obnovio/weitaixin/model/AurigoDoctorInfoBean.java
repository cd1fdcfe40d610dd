/*
 * Reply model for one doctor: status and msg beside a DataBean with name, photo, hospital,
 * department, description, level, type and two prices, all read through getters.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Doctor information for a jaundice question.
 */
public class AurigoDoctorInfoBean implements Serializable {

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

    public static class DataBean implements Serializable {

        private String doctorId;
        private String doctorName;
        private String headpic;
        private String hospitalName;
        private String department;
        private String describe;
        /**
         * level is the only numeric field of the doctor data; it is primitive, so it defaults to 0
         * when never set.
         */
        private int level;
        private String type;
        /**
         * price and originalPrice are both Strings, so comparing them or computing a difference
         * needs parsing first.
         */
        private String price;
        private String originalPrice;
        /**
         * Like the other reference fields, remark stays null unless it is filled, since no default
         * is given.
         */
        private String remark;

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getDepartment() {
            return department;
        }

        public String getDescribe() {
            return describe;
        }

        public int getLevel() {
            return level;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getRemark() {
            return remark;
        }

    }
}
