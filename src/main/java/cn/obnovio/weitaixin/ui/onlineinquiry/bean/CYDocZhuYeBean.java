/*
 * Holds one doctor's page: a code, interest, real_price, a ResultBean with the doctor's details
 * and an EvaluateBean with a list of evaluations. Only getters exist, so nothing here assigns a
 * field. Numbers read 0 and objects read null when unset. getResult, getEvaluate, getTags and
 * getList may each return null, so callers must check before use.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

import java.util.List;

public class CYDocZhuYeBean {

    private int code;
    /**
     * interest is an int. real_price sits at this level rather than inside ResultBean, unlike
     * CYDocBean.DoctorsBean, which carries its own real_price.
     */
    private int interest;
    private double real_price;
    private ResultBean result;
    private EvaluateBean evaluate;

    public int getCode() {
        return code;
    }

    public int getInterest() {
        return interest;
    }

    public double getReal_price() {
        return real_price;
    }

    public ResultBean getResult() {
        return result;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String image;
        private String title;
        private String clinic_name;
        private String description;
        private String good_at;
        private String good_rate;
        private String hospital;
        private String hospital_grade;
        /**
         * reply_num and reward_num are text, so counting or sorting by them needs parsing first.
         */
        private String reply_num;
        private String reward_num;
        /**
         * tags is a plain list of text, and nothing here enforces an order or a size for it.
         */
        private List<String> tags;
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

        public String getClinic_name() {
            return clinic_name;
        }

        public String getDescription() {
            return description;
        }

        public String getGood_at() {
            return good_at;
        }

        public String getGood_rate() {
            return good_rate;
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

        public String getReward_num() {
            return reward_num;
        }

        public List<String> getTags() {
            return tags;
        }

        public boolean isIs_famous_doctor() {
            return is_famous_doctor;
        }
    }

    /**
     * The evaluations sit inside a wrapping object, so they are reached through getEvaluate and
     * then getList, and either step may return null.
     */
    public static class EvaluateBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has the same twelve fields, with the same names and types, as
         * DocAllPinJiaBean.ResultBean.ListBean, which adds five more; a change to one shape is not
         * carried to the other.
         */
        public static class ListBean {

            private String all_choose;
            private String choose_label;
            private String create_time;
            private String delete_dialog;
            private String doc_headpic;
            private String doctor_id;
            private String doctor_name;
            private String evaluate_comment;
            /**
             * last_score is the only number in an evaluation and reads 0.0 when absent, the same
             * as a real score of zero.
             */
            private double last_score;
            private String question_detail;
            private String question_id;
            private String user_name;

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
        }
    }
}
