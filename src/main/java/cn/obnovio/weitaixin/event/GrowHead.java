/*
 * Models the reply for the growth-record header: an outer status and message around a nested
 * DataBean that holds the baby's details and a list of image URLs. Every field is a plain property
 * with one getter and one setter and no other logic.
 */
package cn.obnovio.weitaixin.event;

import java.util.List;

/**
 * Head of the growth-record page: baby name, sex (1 = boy), age text, mother's message, family
 * size and the header images.
 */
public class GrowHead {

    private int status;
    private String msg;
    /**
     * Stays null until setData is called, so readers must check it before reaching into the baby
     * details.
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

    public static class DataBean {
        private String babyName;
        /**
         * Stored as an int code; the class comment gives 1 for a boy, and this class handles no
         * other value.
         */
        private int babySex;
        private String babyBirthInfo;
        private String momMessage;
        private int familyNum;
        /**
         * The list reference is stored as given, so the caller and this bean share one list. It is
         * null unless set.
         */
        private List<String> imgUrl;

        public String getBabyName() {
            return babyName;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public int getBabySex() {
            return babySex;
        }

        public void setBabySex(int babySex) {
            this.babySex = babySex;
        }

        public String getBabyBirthInfo() {
            return babyBirthInfo;
        }

        public void setBabyBirthInfo(String babyBirthInfo) {
            this.babyBirthInfo = babyBirthInfo;
        }

        public String getMomMessage() {
            return momMessage;
        }

        public void setMomMessage(String momMessage) {
            this.momMessage = momMessage;
        }

        public int getFamilyNum() {
            return familyNum;
        }

        public void setFamilyNum(int familyNum) {
            this.familyNum = familyNum;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(List<String> imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
