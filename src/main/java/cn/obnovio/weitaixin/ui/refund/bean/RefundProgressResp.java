/*
 * Holds a reply of an int status, msg text and a DataBean carrying the refund's own status, a
 * rejection reason and a list of steps, each a dateTime and description string. The outer status
 * belongs to the reply and the inner getData().getStatus() to the refund, so the two are read
 * separately.
 */
package cn.obnovio.weitaixin.ui.refund.bean;

import java.util.List;

public class RefundProgressResp {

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

        private int status;
        private String rejectReason;
        /**
         * The step list keeps whatever order it was filled in; nothing here sorts it by dateTime.
         */
        private List<RefundProcessModelsBean> refundProcessModels;

        public int getStatus() {
            return status;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public List<RefundProcessModelsBean> getRefundProcessModels() {
            return refundProcessModels;
        }

        public static class RefundProcessModelsBean {

            private String dateTime;
            private String description;

            public String getDateTime() {
                return dateTime;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
