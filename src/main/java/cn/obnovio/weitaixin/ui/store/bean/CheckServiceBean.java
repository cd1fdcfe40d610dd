/*
 * Response model whose DataBean describes a service check. Its flags mix types: hasService and
 * serviceId are ints, while is_pay, orderId and price are strings.
 */
package cn.obnovio.weitaixin.ui.store.bean;

public class CheckServiceBean {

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

        private int hasService;
        /**
         * A string flag, so checks on it compare text, e.g. "1" and 1 are not equal.
         */
        private String is_pay;
        private String message;
        private String orderId;
        private String price;
        /**
         * An int, unlike the string orderId beside it; it reads 0 when unset.
         */
        private int serviceId;

        public int getHasService() {
            return hasService;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public String getMessage() {
            return message;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPrice() {
            return price;
        }

        public int getServiceId() {
            return serviceId;
        }
    }
}
