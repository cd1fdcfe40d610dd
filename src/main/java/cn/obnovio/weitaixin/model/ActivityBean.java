/*
 * Reply model for the launch advert: a status code wrapping one DataBean, read only through
 * getters, since no setters exist.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Launch advert / activity image reply: data says whether to show it, the images and where a tap goes.
 */
public class ActivityBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private int type;
        /**
         * Primitive, so it reads false when never assigned.
         */
        private boolean show;
        private String advertUrl;
        /**
         * No initializer, so getImgs() returns null rather than an empty list when the list is
         * never filled.
         */
        private List<String> imgs;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public boolean isShow() {
            return show;
        }

        public String getAdvertUrl() {
            return advertUrl;
        }

        public List<String> getImgs() {
            return imgs;
        }

    }
}
