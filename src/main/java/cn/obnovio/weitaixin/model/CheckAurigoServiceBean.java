/*
 * Reply model with no status field, only a DataBean of five Strings: result, state, serial number,
 * service id and price.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Whether the user has a jaundice-meter service (result "true"), its state, serial number and service id.
 */
public class CheckAurigoServiceBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Even yes/no answers are Strings here, so checks compare text with equals rather than use
         * boolean logic.
         */
        private String result;
        private String state;
        private String serialnum;
        private String serviceId;
        /**
         * The price is text and is null when absent.
         */
        private String price;

        public String getResult() {
            return result;
        }

        public String getState() {
            return state;
        }

        public String getSerialnum() {
            return serialnum;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getPrice() {
            return price;
        }

    }
}
