/*
 * Holds a code and a list of DoctorsBean entries. The list and every text field read null when
 * unset, and real_price reads 0.0.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

import java.util.List;

public class CYDocBean {

    private int code;
    private List<DoctorsBean> doctors;

    public int getCode() {
        return code;
    }

    public List<DoctorsBean> getDoctors() {
        return doctors;
    }

    /**
     * Carries a doctor summary. Unlike CYDocZhuYeBean.ResultBean it has hospital_name and its own
     * real_price. good_rate and reply_num stay text and need parsing before any arithmetic.
     */
    public static class DoctorsBean {

        private String id;
        private String name;
        private String image;
        private String title;
        private String good_at;
        private String good_rate;
        private String hospital_grade;
        private String hospital_name;
        private double real_price;
        private String reply_num;
        /**
         * is_famous_doctor reads false when unset, so a missing value cannot be told from a real
         * false.
         */
        private boolean is_famous_doctor;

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

        public String getGood_at() {
            return good_at;
        }

        public String getGood_rate() {
            return good_rate;
        }

        public String getHospital_grade() {
            return hospital_grade;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public double getReal_price() {
            return real_price;
        }

        public String getReply_num() {
            return reply_num;
        }

        public boolean isIs_famous_doctor() {
            return is_famous_doctor;
        }
    }
}
