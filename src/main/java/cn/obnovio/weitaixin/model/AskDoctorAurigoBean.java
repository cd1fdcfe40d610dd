/*
 * Read-only reply model: status and msg beside one DataBean. Its fields split into the new order
 * (orderId, payAmount) and the signed parameters that a payment request is built from.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Order created for asking a doctor about a jaundice check; data holds the order and the WeChat pay request.
 */
public class AskDoctorAurigoBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * The order id is an int here, while the rental order in CreateAurigoBean keeps it as a
         * String.
         */
        private int orderId;
        /**
         * The amount stays a String, so any arithmetic on it needs parsing first.
         */
        private String payAmount;
        private String appId;
        private String partnerId;
        private String prePayId;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword and cannot be used as a field name, hence packageField.
         */
        private String packageField;
        private String sign;

        public int getOrderId() {
            return orderId;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrePayId() {
            return prePayId;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageField() {
            return packageField;
        }

        public String getSign() {
            return sign;
        }

    }
}
