/*
 * Nested reply: the outer object carries a code and a ResultBeanX, which carries its own code and
 * a list of ResultBean entries. Each entry describes a question with its doctor, price and state.
 * Nothing in these classes sets a field, so every value stays 0 or null unless a reflective parser
 * fills it, and callers must null-check result and its list.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class AskDocRemindBean {

    /**
     * This outer code and the inner ResultBeanX code are separate values; reading one says nothing
     * about the other.
     */
    private int code;
    private ResultBeanX result;

    public int getCode() {
        return code;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public static class ResultBeanX {

        private int code;
        /**
         * Null when the reply lacks the list, so iterate only after a check.
         */
        private List<ResultBean> result;

        public int getCode() {
            return code;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private int id;
            private String title;
            private String content;
            private String create_time;
            private int is_read;
            private int question_type;
            private int remain;
            /**
             * price is a double, so money sums and displays need formatting, since for example 0.1
             * + 0.2 gives 0.30000000000000004.
             */
            private double price;
            /**
             * question_state, pay_service_id, doctor_id, can_refund and need_banner are strings,
             * while is_read, is_evaluate and question_type are ints, so the string ones must be
             * compared with equals rather than ==.
             */
            private String question_state;
            private int is_evaluate;
            private String pay_service_id;
            private String doctor_id;
            private String doctor_name;
            private String dhead_pic;
            private String office;
            private String can_refund;
            private String need_banner;
            private int message_id;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getIs_read() {
                return is_read;
            }

            public int getQuestion_type() {
                return question_type;
            }

            public int getRemain() {
                return remain;
            }

            public double getPrice() {
                return price;
            }

            public String getQuestion_state() {
                return question_state;
            }

            public int getIs_evaluate() {
                return is_evaluate;
            }

            public String getPay_service_id() {
                return pay_service_id;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public String getDhead_pic() {
                return dhead_pic;
            }

            public String getOffice() {
                return office;
            }

            public String getCan_refund() {
                return can_refund;
            }

            public String getNeed_banner() {
                return need_banner;
            }

            public int getMessage_id() {
                return message_id;
            }
        }
    }
}
