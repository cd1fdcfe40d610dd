/*
 * Holds a reply made of an int status and one nested data object whose only value is a stage text
 * string; both levels offer getters only, with no setters.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * Pregnancy / baby progress; data.fetaWeek is the current stage text.
 */
public class BabyProcessBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String fetaWeek;

        public String getFetaWeek() {
            return fetaWeek;
        }

    }
}
