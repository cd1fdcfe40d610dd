/*
 * Carries a status code and a list of entries, each with an id, contact name, mobile, area,
 * address and an isDef flag.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class PayWodeAddBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String linkMan;
        private String mobile;
        private String area;
        private String address;
        private boolean isDef;

        public int getId() {
            return id;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public String getMobile() {
            return mobile;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public boolean isIsDef() {
            return isDef;
        }

        /**
         * isDef is the only field with a setter and is read back through isIsDef(). Changing it on
         * one entry leaves the flag on every other entry as it was.
         */
        public void setIsDef(boolean isDef) {
            this.isDef = isDef;
        }
    }
}
