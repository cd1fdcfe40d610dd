/*
 * Reply model: status and msg beside a DataBean that carries a single shop address string.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Address of the points shop.
 */
public class IntegralUrlBean implements Serializable {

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
         * Null when the reply omits the address; no default is set.
         */
        private String shopUrl;

        public String getShopUrl() {
            return shopUrl;
        }

    }
}
