/*
 * Holds a reply of an int status, msg text and a DataBean with the pay channel name, the total
 * amount, a list of address strings and a ProductModelBean of name, image URL and price text.
 * Amounts and prices are Strings, so they are shown as received with no arithmetic. Any nested
 * object or list may be null.
 */
package cn.obnovio.weitaixin.ui.refund.bean;

import java.util.List;

public class RefundOrderInfoResp {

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

        private String payTypeName;
        private String totalAmount;
        /**
         * sendAddressInfo is a flat list of strings, not a structured address like
         * AddressModelBean in RefundServiceInfoResp.
         */
        private List<String> sendAddressInfo;
        private ProductModelBean productModel;

        public String getPayTypeName() {
            return payTypeName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public List<String> getSendAddressInfo() {
            return sendAddressInfo;
        }

        public ProductModelBean getProductModel() {
            return productModel;
        }

        public static class ProductModelBean {

            private String name;
            private String imageUrl;
            private String priceDescription;

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPriceDescription() {
                return priceDescription;
            }
        }
    }
}
