/*
 * Holds a reply code and a list of ResultBean entries, each carrying only a label_name string;
 * nothing here guards against a null list.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

import java.util.List;

public class LabelPjingjiaBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String label_name;

        public String getLabel_name() {
            return label_name;
        }
    }
}
