/*
 * Holds a reply of an int status, msg text and a DataBean with the refund's own status, a list of
 * process steps and a RejectServiceDetailsBean. That reject part holds a reason and the list of
 * RefundServiceDetailsBean items that RefundRefuseAdapter shows as name and quantity rows. The
 * step bean repeats the shape of RefundProgressResp's step bean but is a separate class, so the
 * two cannot be mixed in one list.
 */
package cn.obnovio.weitaixin.ui.refund.bean;

import java.util.List;

public class ServiceRefundDetailsResp {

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
        private List<RefundProcessModelsBean> refundProcessModels;
        /**
         * rejectServiceDetails may be null, so callers need to check it before reaching the reason
         * or the item list.
         */
        private RejectServiceDetailsBean rejectServiceDetails;

        public int getStatus() {
            return status;
        }

        public List<RefundProcessModelsBean> getRefundProcessModels() {
            return refundProcessModels;
        }

        public RejectServiceDetailsBean getRejectServiceDetails() {
            return rejectServiceDetails;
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

        public static class RejectServiceDetailsBean {

            private String reason;
            private List<RefundServiceDetailsBean> refundServiceDetails;

            public String getReason() {
                return reason;
            }

            public List<RefundServiceDetailsBean> getRefundServiceDetails() {
                return refundServiceDetails;
            }

            public static class RefundServiceDetailsBean {

                private String name;
                /**
                 * num is a String; RefundRefuseAdapter shows it with a "×" prefix, or blank when
                 * it is null.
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
}
