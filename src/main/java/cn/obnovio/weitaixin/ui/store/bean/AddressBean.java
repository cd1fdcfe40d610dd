/*
 * Response model wrapping a status and message around DataBean, which carries two address records,
 * defaultData and ziquData. The two nested classes have the same five fields (id, address, area,
 * linkMan, mobile) but are separate types, so code written for one cannot take the other, and a
 * field added to one is not added to the other. Reference fields stay null until set, so data,
 * defaultData or ziquData can each be null.
 */
package cn.obnovio.weitaixin.ui.store.bean;

public class AddressBean {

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

        private DefaultDataBean defaultData;
        private ZiquDataBean ziquData;

        public DefaultDataBean getDefaultData() {
            return defaultData;
        }

        public ZiquDataBean getZiquData() {
            return ziquData;
        }

        /**
         * id is a primitive int, so an unset id reads as 0 rather than null.
         */
        public static class DefaultDataBean {

            private int id;
            private String address;
            private String area;
            private String linkMan;
            private String mobile;

            public int getId() {
                return id;
            }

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

        /**
         * Same shape as DefaultDataBean but a distinct type; its id also defaults to 0.
         */
        public static class ZiquDataBean {

            private int id;
            private String address;
            private String area;
            private String linkMan;
            private String mobile;

            public int getId() {
                return id;
            }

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
    }
}
