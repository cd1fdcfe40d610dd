/*
 * Holds the WeChat login reply as a status and msg envelope plus a nested DataBean; each value is
 * read and written through its plain getter and setter, with no checks or conversion.
 */
package cn.obnovio.weitaixin.ui.login.bean;

/**
 * Reply of the WeChat login (LoginActivity): need_mobile 0 means a phone must be bound first,
 * is_new 0 means the user has not chosen a stage yet.
 */
public class BDPhoneBean {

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
        private int user_id;
        private int is_new;
        /**
         * An int field left unset stays 0, which reads the same as the "phone must be bound first"
         * value; likewise an unset is_new reads as the "no stage chosen" value.
         */
        private int need_mobile;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public int getNeed_mobile() {
            return need_mobile;
        }

        public void setNeed_mobile(int need_mobile) {
            this.need_mobile = need_mobile;
        }
    }
}
