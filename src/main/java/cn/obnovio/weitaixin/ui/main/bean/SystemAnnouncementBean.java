/*
 * Reply wrapper with an int status and one nested DataBean carrying the announcement's id, title,
 * content and isPopup flag. With getters only, every field keeps its default of 0 or null unless a
 * reflective parser sets it, so callers should null-check data.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * System announcement shown once as a dialog.
 */
public class SystemAnnouncementBean implements Serializable {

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
        private String title;
        private String content;
        private int isPopup;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getIsPopup() {
            return isPopup;
        }

    }
}
