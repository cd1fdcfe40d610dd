/*
 * Maps the chart records reply: status, message and a list of DataBean points. Each point has an
 * id, a float day count and height and weight as strings, so a chart can place a point by days but
 * must parse height and weight before plotting.
 */
package cn.obnovio.weitaixin.ui.yuerTools.growUp.bean;

import java.util.List;

/**
 * Growth records for the charts (YUER_FINDCHARTLIST); status 1 means success.
 */
public class HeightFragmentBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {
        private String id;
        private float days;
        private String height;
        private String weight;

        public String getId() {
            return id;
        }

        public float getDays() {
            return days;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }
}
