/*
 * Reply model: a status plus a DataBean with a VIP flag and two prices, all three kept as Strings.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * JD shop free-order VIP state and prices.
 */
public class JdShopVipBean implements Serializable {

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
         * isVip is text, not a boolean, so checks compare its String value.
         */
        private String isVip;
        /**
         * Both prices need parsing before any arithmetic or comparison.
         */
        private String price;
        private String originalPrice;

        public String getIsVip() {
            return isVip;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

    }
}
