/*
 * Plain holder for a status, a message and a nested data object with one questionId. Unlike the
 * model beans, every field has a getter and a setter, and neither class is Serializable.
 */
package cn.obnovio.weitaixin.net.model;

/**
 * Reply of the jaundice ask-doctor order: data.questionId of the paid question.
 */
public class AurigoPayBean {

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

    /** Paid question. */
    public static class DataBean {

        /**
         * Ints default to 0, so an unfilled questionId reads as 0.
         */
        private int questionId;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }
    }
}
