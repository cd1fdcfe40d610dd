/*
 * Reply shape with a status and one data object of eight text fields, exposed through getters
 * only. Any missing text reads as null, so a value must be checked before it is displayed.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * Baby development of one month: movement, senses, language and emotion texts.
 */
public class BabyDevBean implements Serializable {

    /**
     * 0 when the reply has no status.
     */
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
         * Plain Strings with no defaults. If the reply is mapped by field name, renaming any of
         * these fields stops it from being filled.
         */
        private String description;
        private String movement;
        private String vison;
        private String hearing;
        private String touch;
        private String gustation;
        private String languageDes;
        private String emotion;

        public String getDescription() {
            return description;
        }

        public String getMovement() {
            return movement;
        }

        public String getVison() {
            return vison;
        }

        public String getHearing() {
            return hearing;
        }

        public String getTouch() {
            return touch;
        }

        public String getGustation() {
            return gustation;
        }

        public String getLanguageDes() {
            return languageDes;
        }

        public String getEmotion() {
            return emotion;
        }

    }
}
