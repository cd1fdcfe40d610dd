/*
 * Holds a reply code and a nested result with two picture address strings; all values are
 * read-only and stay null or 0 unless deserialization fills them.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Addresses of the two chest pictures of a jaundice check.
 */
public class PictureUrlBean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String chest;
        private String chest2;

        public String getChest() {
            return chest;
        }

        public String getChest2() {
            return chest2;
        }

    }
}
