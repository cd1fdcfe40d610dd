/*
 * Reply model with a status and one DataBean that carries the daily rent, order text, tips and a
 * list of price strings.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Renewal offer for the jaundice-meter rental: texts and the price list.
 */
public class AurigoRenewBean implements Serializable {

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
         * The rent is text, so any arithmetic on it needs parsing first.
         */
        private String oneDayRent;
        private String orderInfo;
        private String tips;
        /**
         * Prices are plain Strings kept in list order; the list is null when never filled, since
         * nothing initializes it.
         */
        private List<String> priceList;

        public String getOneDayRent() {
            return oneDayRent;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getTips() {
            return tips;
        }

        public List<String> getPriceList() {
            return priceList;
        }

    }
}
