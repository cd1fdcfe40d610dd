/*
 * Reply with status, msg and a list of DataBean options, each an int id paired with a name. The
 * fields stay 0 or null unless a parser fills them.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

public class FBkTypeInfo {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
