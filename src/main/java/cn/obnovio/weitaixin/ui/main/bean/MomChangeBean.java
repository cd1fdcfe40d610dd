/*
 * Wraps a status and one DataBean of weekly text: the change description, tips, medical notes and
 * attentions, plus two counters. Callers can only read these values once they are filled.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * Mother's body changes in one week, with tips and medical notes.
 */
public class MomChangeBean implements Serializable {

    private int status;
    /**
     * This is null when the reply has no data, so getData().getTips() needs a guard.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String changeDes;
        private String tips;
        private String medicalDes;
        private String attentions;
        /**
         * useNum and nouseNum are ints and read 0 when absent.
         */
        private int useNum;
        private int nouseNum;

        public int getId() {
            return id;
        }

        public String getChangeDes() {
            return changeDes;
        }

        public String getTips() {
            return tips;
        }

        public String getMedicalDes() {
            return medicalDes;
        }

        public String getAttentions() {
            return attentions;
        }

        public int getUseNum() {
            return useNum;
        }

        public int getNouseNum() {
            return nouseNum;
        }

    }
}
