/*
 * Response model whose DataBean returns the created order's id and the real amount to pay, both as
 * strings.
 */
package cn.obnovio.weitaixin.ui.store.bean;

public class CreatOrderBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * Kept as text, so a value like "0.01" is not rounded by float conversion.
         */
        private String realPayAmount;

        public String getId() {
            return id;
        }

        public String getRealPayAmount() {
            return realPayAmount;
        }
    }
}
