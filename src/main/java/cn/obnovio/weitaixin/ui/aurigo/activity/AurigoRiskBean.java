/*
 * Holds a list reply of risk items: status and msg, then DataBean rows, each with an id, a name, a
 * description and an int status.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import java.util.List;

public class AurigoRiskBean {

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

        private String id;
        private String riskName;
        private String describe;
        private int status;

        public String getId() {
            return id;
        }

        public String getRiskName() {
            return riskName;
        }

        public String getDescribe() {
            return describe;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status is the only field with a setter, so a row's status can be changed after parsing.
         * AurigoBabyList reuses this row type for each baby's risks.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
