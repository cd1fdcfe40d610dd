/*
 * Holds a status code and a data object with one int rebate flag, read as
 * getData().getHaveRebate() after checking that data is not null.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Shop account summary: whether there is a rebate (1).
 */
public class ShopAccount implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int haveRebate;

        public int getHaveRebate() {
            return haveRebate;
        }

    }
}
