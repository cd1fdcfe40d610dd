/*
 * Holds the reply describing one service in use: a status, a msg and a DataBean with the service's
 * own status, id, hospital name and delivery type. DataBean also holds a ServiceDetailBean with
 * the service's day counts, begin and expire times, consult count and daily rent. It holds a
 * HospitalAddressModelBean with the hospital's name, contact person, mobile and address as well.
 * Only getters are defined, so unset fields stay 0 or null.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.io.Serializable;

public class UseServiceBean {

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

    /**
     * Serializable together with both nested types it holds, so the whole object graph can be
     * written as one Intent extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Distinct from the outer reply status of the same name; the two are read through
         * different getters.
         */
        private int status;
        private String serviceId;
        private String hospitalName;
        private int deliverType;
        private ServiceDetailBean serviceDetail;
        private HospitalAddressModelBean hospitalAddressModel;

        public int getStatus() {
            return status;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public int getDeliverType() {
            return deliverType;
        }

        public ServiceDetailBean getServiceDetail() {
            return serviceDetail;
        }

        public HospitalAddressModelBean getHospitalAddressModel() {
            return hospitalAddressModel;
        }

        public static class ServiceDetailBean implements Serializable {

            /**
             * The day counts and times arrive as strings while totalDays is an int, so any
             * arithmetic between them needs parsing first.
             */
            private String usedDays;
            private String beginTime;
            private String consultTotalCount;
            private int totalDays;
            private String leftDays;
            private String oneDayRent;
            private String expireTime;

            public String getUsedDays() {
                return usedDays;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getConsultTotalCount() {
                return consultTotalCount;
            }

            public int getTotalDays() {
                return totalDays;
            }

            public String getLeftDays() {
                return leftDays;
            }

            public String getOneDayRent() {
                return oneDayRent;
            }

            public String getExpireTime() {
                return expireTime;
            }
        }

        public static class HospitalAddressModelBean implements Serializable {

            private String name;
            private String linkMan;
            private String mobile;
            private String address;

            public String getName() {
                return name;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
