/*
 * Holds a reply code and a nested result. The result's type is the only value with a setter, so it
 * can be changed after the reply is read, while the code stays read-only.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Reply of a jaundice picture upload; result.type is the picture kind.
 */
public class PictureUploadBean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
