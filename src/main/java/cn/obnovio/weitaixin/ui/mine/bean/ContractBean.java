/*
 * Reply with status, msg and a DataBean that gives a contract URL plus two int values,
 * need_contract and sign_type. No field is set in code.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

public class ContractBean {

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

        private String contract_url;
        /**
         * Both flags are ints and are compared as numbers.
         */
        private int need_contract;
        private int sign_type;

        public String getContract_url() {
            return contract_url;
        }

        public int getNeed_contract() {
            return need_contract;
        }

        public int getSign_type() {
            return sign_type;
        }
    }
}
