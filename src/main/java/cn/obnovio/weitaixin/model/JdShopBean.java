/*
 * Reply model: a status plus a DataBean with three Strings for the login address, the business id
 * and the customer-service link.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * JD shop entry: login url, business id and customer-service link.
 */
public class JdShopBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Each of the three is null when never filled; no defaults are set here.
         */
        private String loginUrl;
        /**
         * businessId is text, not a number.
         */
        private String businessId;
        private String kfLink;

        public String getLoginUrl() {
            return loginUrl;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getKfLink() {
            return kfLink;
        }

    }
}
