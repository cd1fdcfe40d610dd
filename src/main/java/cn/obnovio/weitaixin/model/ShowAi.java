package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Whether the AI interpretation entry is shown for a record.
 */
public class ShowAi implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int showAi;

        public int getShowAi() {
            return showAi;
        }

    }
}
