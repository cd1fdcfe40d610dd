/*
 * Reply model: status and msg beside a DataBean whose only field is an image path string.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Path of the rendered image of a monitoring record.
 */
public class CloudDetailsImageBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * Null when the reply carries no path, since nothing initializes it.
         */
        private String img_path;

        public String getImg_path() {
            return img_path;
        }

    }
}
