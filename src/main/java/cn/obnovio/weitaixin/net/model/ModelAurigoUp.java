/*
 * Plain mutable holder for a status, a top-level message and a nested data object that has its own
 * message and a haveQuestion text flag; every field has a getter and a setter.
 */
package cn.obnovio.weitaixin.net.model;

/**
 * Reply after saving jaundice readings: data.haveQuestion ("1" = already asked) and data.msg.
 */
public class ModelAurigoUp {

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

    /** Ask-doctor state of the baby. */
    public static class DataBean {

        /**
         * haveQuestion is text, so a check must use equals with "1", not ==.
         */
        private String haveQuestion;
        /**
         * This msg is separate from the outer one; which of the two to show is up to the caller.
         */
        private String msg;

        public String getHaveQuestion() {
            return haveQuestion;
        }

        public void setHaveQuestion(String haveQuestion) {
            this.haveQuestion = haveQuestion;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
