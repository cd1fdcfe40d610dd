/*
 * Carries a status and a flat list of entries. Each entry describes a dialog through its dialogUrl
 * and a floating icon through its iconUrl, plus the address it points to. The whole object is
 * Serializable, so an entry can be passed on in one piece.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Home pop-up dialogs and floating icons; personStatus and site list the roles / pages they apply to.
 */
public class IndexDialogBean implements Serializable {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String dialogId;
        private String dialogUrl;
        private String iconUrl;
        private String address;
        /**
         * personStatus and site are single Strings, not lists, so the reader must parse whatever
         * separates several values in them.
         */
        private String personStatus;
        private String site;
        /**
         * These four int flags read 0 when the reply leaves them out.
         */
        private int showDialog;
        private int showIcon;
        private int isShare;
        private int isCollect;

        public String getDialogId() {
            return dialogId;
        }

        public String getDialogUrl() {
            return dialogUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getAddress() {
            return address;
        }

        public String getPersonStatus() {
            return personStatus;
        }

        public String getSite() {
            return site;
        }

        public int getShowDialog() {
            return showDialog;
        }

        public int getShowIcon() {
            return showIcon;
        }

        public int getIsShare() {
            return isShare;
        }

        public int getIsCollect() {
            return isCollect;
        }

    }
}
