/*
 * Wraps a list of orders under the key value, each with an order number, creation time, amount and
 * payment status; there is no status field at the top level.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Single-service order list (older purchase flow).
 */
public class OrderPayBean implements Serializable {

    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean implements Serializable {

        private String orderNo;
        private String createTime;
        /**
         * The amount is kept as text, so any sum or comparison needs parsing first.
         */
        private String payAmount;
        private int payStatus;

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public int getPayStatus() {
            return payStatus;
        }

    }
}
