/*
 * Carries a status code and a list of activity entries, each with an id, an image address and a
 * link, read through getters only.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Activity-centre list.
 */
public class MessageActivityCenterBean implements Serializable {

    private int status;
    /**
     * Stays null unless deserialization fills it, so check it before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String activity_img;
        private String activity_url;

        public int getId() {
            return id;
        }

        public String getActivity_img() {
            return activity_img;
        }

        public String getActivity_url() {
            return activity_url;
        }

    }
}
