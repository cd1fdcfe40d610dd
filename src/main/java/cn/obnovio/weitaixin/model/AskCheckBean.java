package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Reply of the check whether the user may ask a doctor (data.status == 1: allowed).
 */
public class AskCheckBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int status;

        public int getStatus() {
            return status;
        }

    }
}
