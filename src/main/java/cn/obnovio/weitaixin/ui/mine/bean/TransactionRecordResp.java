/*
 * Holds a transaction-record reply: a status int, a msg string and a list of DataBean rows. Each
 * row carries name, amount, date, description and order number as strings, plus inOrOut and
 * paymethod ints. Only getters exist, so unset fields stay 0 or null.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;
import java.io.Serializable;

public class TransactionRecordResp {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a single row can travel as an Intent extra or in a Bundle; the outer reply
     * class is not Serializable.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String amount;
        private String date;
        private String description;
        private int inOrOut;
        private String orderNumber;
        private int paymethod;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public int getInOrOut() {
            return inOrOut;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public int getPaymethod() {
            return paymethod;
        }
    }
}
