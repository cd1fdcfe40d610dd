/*
 * Holds the SMS-code reply as status and msg plus a nested DataBean whose only value is the
 * smsCode string; values pass through plain getters and setters unchanged.
 */
package cn.obnovio.weitaixin.ui.login.bean;

/**
 * Reply of the SMS-code request (MESSAGEPLATFORM2_REGIST): status 1 means the code was sent.
 */
public class RegistCodeBean {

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

    public static class DataBean {
        /**
         * Kept as a String, so leading zeros in a code survive; it stays null when nothing sets
         * it.
         */
        private String smsCode;

        public String getSmsCode() {
            return smsCode;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }
    }
}
