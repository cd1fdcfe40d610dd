/*
 * Nests an int status and a String msg inside rsm, so both are read through getRsm(), which is
 * null when never filled.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

public class QuanTieStatusBean {

    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean {

        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }
}
