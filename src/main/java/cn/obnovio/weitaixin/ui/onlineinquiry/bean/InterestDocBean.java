/*
 * Holds a code and a list of ResultBean doctors. Unlike CYDocZhuYeBean, result here is a list, not
 * one object, and it reads null when absent.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

import java.util.List;

public class InterestDocBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String image;
        private String title;
        private String clinic_name;
        /**
         * doctor_type is the only int on each doctor and reads 0 when absent; its values are not
         * defined here.
         */
        private int doctor_type;
        private String hospital;
        private String hospital_grade;
        /**
         * reply_num is text, so counting by it needs parsing first.
         */
        private String reply_num;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getClinic_name() {
            return clinic_name;
        }

        public int getDoctor_type() {
            return doctor_type;
        }

        public String getHospital() {
            return hospital;
        }

        public String getHospital_grade() {
            return hospital_grade;
        }

        public String getReply_num() {
            return reply_num;
        }
    }
}
