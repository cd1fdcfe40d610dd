/*
 * Holds a code, a list of ClinicInfoBean entries with begin and end text, and a list of short
 * EvaluateBean entries; both lists read null when absent.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

import java.util.List;

public class JZSelectorBean {

    private int code;
    private List<ClinicInfoBean> clinic_info;
    private List<EvaluateBean> evaluate;

    public int getCode() {
        return code;
    }

    public List<ClinicInfoBean> getClinic_info() {
        return clinic_info;
    }

    public List<EvaluateBean> getEvaluate() {
        return evaluate;
    }

    public static class ClinicInfoBean {

        private String begin;
        private String end;
        private String clinic_name;
        private String clinic_no;
        /**
         * price is an int here, while other doctor beans keep real_price as a double, so comparing
         * the two needs a conversion.
         */
        private int price;
        /**
         * disabled reads false when absent, so a missing value looks the same as an enabled entry.
         */
        private boolean disabled;

        public String getBegin() {
            return begin;
        }

        public String getEnd() {
            return end;
        }

        public String getClinic_name() {
            return clinic_name;
        }

        public String getClinic_no() {
            return clinic_no;
        }

        public int getPrice() {
            return price;
        }

        public boolean isDisabled() {
            return disabled;
        }
    }

    /**
     * Keeps only three of the fields that CYDocZhuYeBean.EvaluateBean.ListBean has, with the same
     * names and types.
     */
    public static class EvaluateBean {

        private String evaluate_comment;
        private double last_score;
        private String user_name;

        public String getEvaluate_comment() {
            return evaluate_comment;
        }

        public double getLast_score() {
            return last_score;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
