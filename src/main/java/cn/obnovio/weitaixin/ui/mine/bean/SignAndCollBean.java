/*
 * Wraps a status code and data holding an int collectNum and hasSignIn.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

public class SignAndCollBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int collectNum;
        /**
         * hasSignIn is a String, not a boolean, so compare it with equals.
         */
        private String hasSignIn;

        public int getCollectNum() {
            return collectNum;
        }

        public String getHasSignIn() {
            return hasSignIn;
        }
    }
}
