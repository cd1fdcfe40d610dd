/*
 * Response model with an integer code and a list of ResultBean entries; every entry keeps its
 * money change, creation time and description as strings.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import java.util.List;

public class AccountBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * change_money is text, so it must be parsed before any arithmetic or sign check.
     */
    public static class ResultBean {

        private String change_money;
        private String create_time;
        private String desc;

        public String getChange_money() {
            return change_money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDesc() {
            return desc;
        }
    }
}
