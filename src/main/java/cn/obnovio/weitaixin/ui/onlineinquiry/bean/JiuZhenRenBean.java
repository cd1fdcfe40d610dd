/*
 * Holds a code, if_perfect, patient_id and a list of ResultBean entries. All fields have only
 * getters except add and isslected, which are the only ones with setters and so the only state
 * other code can change on an entry.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

import java.util.List;

public class JiuZhenRenBean {

    private int code;
    /**
     * if_perfect and patient_id are ints that read 0 when absent, so a 0 cannot be told apart from
     * a missing value.
     */
    private int if_perfect;
    private int patient_id;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public int getIf_perfect() {
        return if_perfect;
    }

    public int getPatient_id() {
        return patient_id;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        /**
         * age, birth_day and due_date are text, so any date or age arithmetic needs parsing first.
         */
        private String age;
        private String sex;
        private String nick_name;
        private String head_img;
        private String birth_day;
        private String due_date;
        private String is_allergy;
        private String allergy_describe;
        private String medical_history;
        private String medical_history_describe;
        private String patient_type;
        /**
         * add and isslected start false on each new entry and are changed by their setters. They
         * are stored per entry, so marking one entry does not clear another.
         */
        private boolean add;
        private boolean isslected;

        public int getId() {
            return id;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getBirth_day() {
            return birth_day;
        }

        public String getDue_date() {
            return due_date;
        }

        public String getIs_allergy() {
            return is_allergy;
        }

        public String getAllergy_describe() {
            return allergy_describe;
        }

        public String getMedical_history() {
            return medical_history;
        }

        public String getMedical_history_describe() {
            return medical_history_describe;
        }

        public String getPatient_type() {
            return patient_type;
        }

        public boolean isAdd() {
            return add;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }

        public boolean isIsslected() {
            return isslected;
        }

        public void setIsslected(boolean isslected) {
            this.isslected = isslected;
        }
    }
}
