/*
 * Response model whose DataBean holds the alibaba string together with an order id and a pay
 * amount, every one of them a string.
 */
package cn.obnovio.weitaixin.ui.store.bean;

public class AlipayInfoBean {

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

        private String alibaba;
        private String orderId;
        /**
         * A string, so an amount such as "9.90" keeps its exact text but must be parsed before
         * comparing or adding.
         */
        private String payAmount;

        public String getAlibaba() {
            return alibaba;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPayAmount() {
            return payAmount;
        }
    }
}
