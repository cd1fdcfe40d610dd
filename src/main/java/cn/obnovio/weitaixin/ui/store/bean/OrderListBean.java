/*
 * Response model with a list of orders. Ids are strings. orderType, status and isRenew are ints,
 * statusName gives status text, totalAmount is a string, and a nested productModel holds a name
 * and thumbnail.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import java.util.List;

public class OrderListBean {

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

    public static class DataBean {

        private String id;
        private String serviceId;
        private int orderType;
        /**
         * Per-order status, distinct from the envelope's own status field of the same name.
         */
        private int status;
        private int isRenew;
        /**
         * Text carried alongside the numeric status; the two are separate fields and nothing here
         * keeps them in step.
         */
        private String statusName;
        private String totalAmount;
        /**
         * Null until set, so getProductModel() must be checked before reading the name or
         * thumbnail.
         */
        private ProductModelBean productModel;

        public String getId() {
            return id;
        }

        public String getServiceId() {
            return serviceId;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getStatus() {
            return status;
        }

        public int getIsRenew() {
            return isRenew;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public ProductModelBean getProductModel() {
            return productModel;
        }

        public static class ProductModelBean {

            private String name;
            private String thumbImg;

            public String getName() {
                return name;
            }

            public String getThumbImg() {
                return thumbImg;
            }
        }
    }
}
