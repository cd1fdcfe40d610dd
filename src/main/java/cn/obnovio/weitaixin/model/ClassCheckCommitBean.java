/*
 * Reply model: a status plus a DataBean with counts of right and wrong answers and a pass
 * indicator.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Result of submitting a class test.
 */
public class ClassCheckCommitBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int correctCount;
        private int errorCount;
        /**
         * passAssess is an int, not a boolean, so an unset value reads as 0.
         */
        private int passAssess;

        public int getCorrectCount() {
            return correctCount;
        }

        public int getErrorCount() {
            return errorCount;
        }

        public int getPassAssess() {
            return passAssess;
        }

    }
}
