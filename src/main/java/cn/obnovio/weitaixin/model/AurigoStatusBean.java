/*
 * Status reply with nested configuration. DataBean holds hdUsable, wdPrice and an
 * AskDoctorConfBean, which pairs two ConfBean entries, jz and yz, each with a title, a message and
 * a price.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Ask-doctor configuration (prices for the jaundice and pregnancy questions) and whether the jaundice service is usable.
 */
public class AurigoStatusBean implements Serializable {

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
         * Kept as an int rather than a boolean, so it defaults to 0 when never assigned.
         */
        private int hdUsable;
        private String wdPrice;
        private AskDoctorConfBean askDoctorConf;

        public int getHdUsable() {
            return hdUsable;
        }

        public String getWdPrice() {
            return wdPrice;
        }

        public AskDoctorConfBean getAskDoctorConf() {
            return askDoctorConf;
        }

        /**
         * Groups the two per-question-type configurations; either may be null, so check each one
         * before reading its price.
         */
        public static class AskDoctorConfBean implements Serializable {

            private ConfBean jz;
            private ConfBean yz;

            public ConfBean getJz() {
                return jz;
            }

            public ConfBean getYz() {
                return yz;
            }

        }

        /**
         * This is the shared shape of both jz and yz, declared once at DataBean level rather than
         * inside AskDoctorConfBean.
         */
        public static class ConfBean implements Serializable {

            private String title;
            private String msg;
            private String price;

            public String getTitle() {
                return title;
            }

            public String getMsg() {
                return msg;
            }

            public String getPrice() {
                return price;
            }

        }
    }
}
