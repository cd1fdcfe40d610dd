/*
 * Payment info reply: status and msg wrap a DataBean with app id, partner id, prepay id, package,
 * nonce string, timestamp and sign, plus an order id, a pay amount and a question id. All of it is
 * read-only through getters.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import com.google.gson.annotations.SerializedName;

public class WeichatPayInfoBean {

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

        private String appId;
        private String partnerId;
        private String prePayId;
        /**
         * package is a Java keyword, so Gson's SerializedName maps the JSON key "package" onto
         * packageField.
         */
        @SerializedName("package")
        private String packageField;
        private String noncestr;
        /**
         * timestamp is a String, not a number, so it is not converted while parsing.
         */
        private String timestamp;
        private String sign;
        /**
         * orderId is the only int in DataBean; payAmount stays text.
         */
        private int orderId;
        private String payAmount;
        private String questionId;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrePayId() {
            return prePayId;
        }

        public String getPackageField() {
            return packageField;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getQuestionId() {
            return questionId;
        }
    }
}
