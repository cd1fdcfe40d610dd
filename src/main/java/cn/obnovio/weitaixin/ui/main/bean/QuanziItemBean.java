package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * One forum post (used to refresh a list row after voting).
 */
public class QuanziItemBean implements Serializable {

    private RsmBean rsm;

    public RsmBean getRsm() {
        return rsm;
    }

    public static class RsmBean implements Serializable {

        private int status;
        private QuanZiBean.RsmBean.TopicCircleBean data;

        public int getStatus() {
            return status;
        }

        public QuanZiBean.RsmBean.TopicCircleBean getData() {
            return data;
        }

    }
}
