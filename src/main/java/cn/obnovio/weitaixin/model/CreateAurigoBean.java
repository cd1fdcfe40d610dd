/*
 * Payment reply read through getters only: a status and a message beside one DataBean. Its String
 * fields describe the created order and the payment parameters for two channels.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Jaundice-meter rental order: order id, amount, Alipay string and the WeChat pay request.
 */
public class CreateAurigoBean implements Serializable {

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
         * orderId is a String here, unlike the int orderId of AskDoctorAurigoBean.
         */
        private String orderId;
        private String payAmount;
        /**
         * alibaba holds one payment channel's whole order string, while appId through sign are the
         * separate parameters of the other channel.
         */
        private String alibaba;
        private String appId;
        private String partnerId;
        private String prePayId;
        private String noncestr;
        /**
         * timestamp is text, not a number, so it is passed on without conversion.
         */
        private String timestamp;
        /**
         * package is a Java keyword, hence the field name packageField.
         */
        private String packageField;
        private String sign;

        public String getOrderId() {
            return orderId;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getAlibaba() {
            return alibaba;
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
