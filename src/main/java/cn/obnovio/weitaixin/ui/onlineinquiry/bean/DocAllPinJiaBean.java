/*
 * Holds a code and a ResultBean that wraps a list of ListBean entries, reached through getResult
 * and then getList, either of which may return null. Only getters exist, so unset text reads null
 * and last_score reads 0.0.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

import java.util.List;

public class DocAllPinJiaBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each entry keeps doctor_id and question_id as text next to doctor_name and
         * question_detail, and nothing here checks that they agree.
         */
        public static class ListBean {

            private String all_choose;
            private String choose_label;
            /**
             * create_time is text, so ordering entries by time needs parsing because nothing here
             * compares them.
             */
            private String create_time;
            private String delete_dialog;
            private String doc_headpic;
            private String doctor_id;
            private String doctor_name;
            private String evaluate_comment;
            /**
             * last_score is a double, so a score such as 4.5 keeps its fraction, and an absent
             * score reads 0.0.
             */
            private double last_score;
            private String question_detail;
            private String question_id;
            private String user_name;
            /**
             * yunzhou through first_answer are the five fields that
             * CYDocZhuYeBean.EvaluateBean.ListBean lacks. age is kept as text, not as a number.
             */
            private String yunzhou;
            private String age;
            private String hospital;
            private String job_title;
            private String first_answer;

            public String getAll_choose() {
                return all_choose;
            }

            public String getChoose_label() {
                return choose_label;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDelete_dialog() {
                return delete_dialog;
            }

            public String getDoc_headpic() {
                return doc_headpic;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public String getEvaluate_comment() {
                return evaluate_comment;
            }

            public double getLast_score() {
                return last_score;
            }

            public String getQuestion_detail() {
                return question_detail;
            }

            public String getQuestion_id() {
                return question_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getYunzhou() {
                return yunzhou;
            }

            public String getAge() {
                return age;
            }

            public String getHospital() {
                return hospital;
            }

            public String getJob_title() {
                return job_title;
            }

            public String getFirst_answer() {
                return first_answer;
            }
        }
    }
}
