/*
 * Holds a reply of an int status, msg text and a DataBean with forgift, the refund amount, an
 * AddressModelBean of address, area, linkMan and mobile, and a list of RefundDetailBean items.
 * RefundInfoAdapter turns that list into rows of name and quantity. Every value below the outer
 * status is a String, and each nested object or list may be null.
 */
package cn.obnovio.weitaixin.ui.refund.bean;

import java.util.List;

public class RefundServiceInfoResp {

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

        private String forgift;
        private String refundAmount;
        private AddressModelBean addressModel;
        private List<RefundDetailBean> refundDetail;

        public String getForgift() {
            return forgift;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public AddressModelBean getAddressModel() {
            return addressModel;
        }

        public List<RefundDetailBean> getRefundDetail() {
            return refundDetail;
        }

        public static class AddressModelBean {

            private String address;
            private String area;
            private String linkMan;
            private String mobile;

            public String getAddress() {
                return address;
            }

            public String getArea() {
                return area;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class RefundDetailBean {

            private String name;
            /**
             * num is a String, so RefundInfoAdapter prefixes it with "×" as is, and a null num is
             * the case that adapter blanks.
             */
            private String num;

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
