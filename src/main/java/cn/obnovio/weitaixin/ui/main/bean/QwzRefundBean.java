/*
 * Wraps a single result block, and every value is read through getResult(), which is null if the
 * reply has none.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * Refund state of an online-inquiry question.
 */
public class QwzRefundBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * status is an int that defaults to 0; money and both time fields are Strings returned as
         * they were filled.
         */
        private int status;
        private String money;
        private String create_time;
        private String handle_time;
        private String reply;

        public int getStatus() {
            return status;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHandle_time() {
            return handle_time;
        }

        public String getReply() {
            return reply;
        }

    }
}
