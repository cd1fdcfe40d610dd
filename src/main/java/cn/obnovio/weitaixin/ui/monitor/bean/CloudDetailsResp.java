/*
 * Holds a detail response made of an int status, a text message and one nested DataBean, all read
 * and written through plain getters and setters. Both the outer class and DataBean implement
 * Serializable, so a whole instance can go through Java serialization. DataBean must stay
 * Serializable because the outer object keeps it as a field, and a non-serializable field would
 * make serializing the outer object fail.
 */
package cn.obnovio.weitaixin.ui.monitor.bean;

import java.io.Serializable;

/**
 * 云监护详情
 */

public class CloudDetailsResp implements Serializable {
    /**
     * Fixed version id for Java serialization. Changing it makes previously serialized instances
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 3697947600472118837L;

    private int status;
    private String msg;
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
     * Field declarations are mixed in with accessors, which Java allows because a field is visible
     * throughout its class wherever it is declared. Unset ints read as 0, the boolean as false and
     * the Strings as null.
     */
    public static class DataBean implements Serializable {

        /**
         * DataBean has its own version id, separate from the outer class's, because each
         * Serializable class is versioned on its own.
         */
        private static final long serialVersionUID = 3270484691252712416L;
        private String data;
        private String jianceshichang;
        private int status;
        private int isDouble;
        private String taiyin;
        /**
         * Its accessors are named isIsContainToco and setIsContainToco, so bean tools that derive
         * property names from accessors see a property called isContainToco.
         */
        private boolean isContainToco;//是否包含宫缩数据

        public int getIsDouble() {
            return isDouble;
        }

        public void setIsDouble(int isDouble) {
            this.isDouble = isDouble;
        }

        /**
         * 医院 id
         */
        private String hospitalid;

        public String getHospitalid() {
            return hospitalid;
        }

        public void setHospitalid(String hospitalid) {
            this.hospitalid = hospitalid;
        }

        /**
         * 心情
         */
        private String inside;
        /**
         * 意向
         */
        private String intentions;
        /**
         * 返回的手机号
         */
        private String linkManMobile;

        public String getInside() {
            return inside;
        }

        public void setInside(String inside) {
            this.inside = inside;
        }

        public String getLinkManMobile() {
            return linkManMobile;
        }

        public void setLinkManMobile(String linkManMobile) {
            this.linkManMobile = linkManMobile;
        }

        private String workTime;

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getIntentions() {
            return intentions;
        }

        public void setIntentions(String intentions) {
            this.intentions = intentions;
        }

        public String getMood() {
            return mood;
        }

        public void setMood(String mood) {
            this.mood = mood;
        }

        /**
         * 身体状态
         */
        private String mood;
        public String getJianceshichang() {
            return jianceshichang;
        }

        public void setJianceshichang(String jianceshichang) {
            this.jianceshichang = jianceshichang;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }


        public String getTocodata() {
            return tocodata;
        }

        public void setTocodata(String tocodata) {
            this.tocodata = tocodata;
        }

        /**
         * This field is declared after its getter and setter, which has no effect on behaviour.
         * Like the other Strings, it is null until it is set.
         */
        private String tocodata;

        public String getTaiyin() {
            return taiyin;
        }

        public void setTaiyin(String taiyin) {
            this.taiyin = taiyin;
        }

        public boolean isIsContainToco() {
            return isContainToco;
        }

        public void setIsContainToco(boolean isContainToco) {
            this.isContainToco = isContainToco;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }


}
