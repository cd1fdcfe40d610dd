/*
 * A serializable response holding a status code, a message and an optional data object with device
 * settings for a serial number. It is a plain bean: its fields are filled through setters and read
 * back through getters, with no logic beyond toString.
 */
package cn.obnovio.weitaixin.ui.monitor.adapter;

import java.io.Serializable;

public class GetSnResp implements Serializable {
    /**
     * A fixed serialVersionUID keeps instances serialized before a field change readable. Changing
     * the number makes Java serialization reject older serialized copies.
     */
    private static final long serialVersionUID = 5392413397726415791L;
    private int status;
    private String msg;
    /**
     * Stays null until setData is called, so callers must check it before reading the nested
     * fields.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it serializes without needing an outer GetSnResp instance, and it carries
     * its own version id.
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 5556882121889292621L;
        private int fuweiType;
        private String sn;
        /**
         * inside is the only String among the device fields other than sn, so it must be compared
         * as text, such as "1", not as a number.
         */
        private String inside;
        private int isZhirou;
        private int jianhushichang;
        private int isUpload;
        /**
         * Has a getter and setter like the others but is left out of toString below.
         */
        private int chonglianshichang;

        @Override
        public String toString() {
            // Lists six of the seven fields. Any new field must be added here by hand to appear in
            // logs.
            return "DataBean{" +
                    "fuweiType=" + fuweiType +
                    ", sn='" + sn + '\'' +
                    ", inside='" + inside + '\'' +
                    ", isZhirou=" + isZhirou +
                    ", jianhushichang=" + jianhushichang +
                    ", isUpload=" + isUpload +
                    '}';
        }

        public int getChonglianshichang() {
            return chonglianshichang;
        }

        public void setChonglianshichang(int chonglianshichang) {
            this.chonglianshichang = chonglianshichang;
        }

        public int getIsUpload() {
            return isUpload;
        }

        public void setIsUpload(int isUpload) {
            this.isUpload = isUpload;
        }

        public int getJianhushichang() {
            return jianhushichang;
        }

        public void setJianhushichang(int jianhushichang) {
            this.jianhushichang = jianhushichang;
        }

        public String getInside() {
            return inside;
        }

        public void setInside(String inside) {
            this.inside = inside;
        }

        public int getFuweiType() {
            return fuweiType;
        }

        public void setFuweiType(int fuweiType) {
            this.fuweiType = fuweiType;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getIsZhirou() {
            return isZhirou;
        }

        public void setIsZhirou(int isZhirou) {
            this.isZhirou = isZhirou;
        }
    }
}
