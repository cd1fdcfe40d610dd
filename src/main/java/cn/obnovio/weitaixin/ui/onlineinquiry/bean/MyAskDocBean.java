/*
 * Holds a reply of a code plus a ResultBean wrapping a list of ListBean rows, each row describing
 * one asked question with its doctor, times, price and state. Callers reach a row through
 * getResult().getList(), and each step may be null because nothing here supplies defaults. Every
 * field is read-only except message_num, whose setter lets a caller change the count on a row it
 * already holds.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

import java.util.List;

public class MyAskDocBean {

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

        public static class ListBean {

            private String id;
            private String title;
            /**
             * can_refund, message_num and need_banner are ints, so an unset value reads as 0
             * rather than null.
             */
            private int can_refund;
            private String create_time;
            private String end_time;
            private String refund_time;
            private String dhead_pic;
            private String doctor_id;
            private String doctor_name;
            private String is_evaluate;
            private int message_num;
            private int need_banner;
            private String office;
            private String pay_service_id;
            /**
             * price is a double, unlike the string-typed times and ids, so an absent price reads
             * as 0.0.
             */
            private double price;
            private String question_state;
            private String remain;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getCan_refund() {
                return can_refund;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getRefund_time() {
                return refund_time;
            }

            public String getDhead_pic() {
                return dhead_pic;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public String getIs_evaluate() {
                return is_evaluate;
            }

            public int getMessage_num() {
                return message_num;
            }

            /**
             * This is the bean's only setter: it overwrites the count on this row object, and
             * every later getMessage_num call on the same row returns the new value.
             */
            public void setMessage_num(int message_num) {
                this.message_num = message_num;
            }

            public int getNeed_banner() {
                return need_banner;
            }

            public String getOffice() {
                return office;
            }

            public String getPay_service_id() {
                return pay_service_id;
            }

            public double getPrice() {
                return price;
            }

            public String getQuestion_state() {
                return question_state;
            }

            public String getRemain() {
                return remain;
            }
        }
    }
}
