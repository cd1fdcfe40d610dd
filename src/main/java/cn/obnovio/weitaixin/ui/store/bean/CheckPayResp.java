/*
 * Response model whose DataBean reports a payment check: a numeric payStatus plus description,
 * money and order id as strings.
 */
package cn.obnovio.weitaixin.ui.store.bean;

public class CheckPayResp {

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

    public static class DataBean {

        /**
         * Primitive int, so it reads 0 when unset; 0 cannot be told apart from an explicit zero.
         */
        private int payStatus;
        private String desc;
        /**
         * Money is text, not a number.
         */
        private String money;
        private String orderId;

        public int getPayStatus() {
            return payStatus;
        }

        public String getDesc() {
            return desc;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
