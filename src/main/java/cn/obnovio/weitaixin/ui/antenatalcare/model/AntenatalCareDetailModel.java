/*
 * Holds the reply to one antenatal check's detail request. status and msg form the reply envelope,
 * and data holds the check itself with its subject list nested inside. Only getters are defined at
 * every level, so other code can read these values but cannot change them.
 */
package cn.obnovio.weitaixin.ui.antenatalcare.model;

import java.util.List;

/**
 * Antenatal check detail (NEW_GET_DETAIL_DATA): description, check items, reminder time and report photo urls (comma separated).
 */
public class AntenatalCareDetailModel {
    private int status;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private String ptTitle;
        private String ptTime;
        private String ptDescription;
        private String remindTime;
        /**
         * urls packs every report photo address into one string, so a caller splits it on commas;
         * for example "a.jpg,b.jpg" gives two addresses.
         */
        private String urls;
        /**
         * Each entry pairs a check item's name with its description.
         */
        private List<SubjectListBean> subjectList;

        public static class SubjectListBean {
            private String subjectName;
            private String description;

            public String getSubjectName() {
                return subjectName;
            }

            public String getDescription() {
                return description;
            }
        }

        public String getPtTitle() {
            return ptTitle;
        }

        public String getPtTime() {
            return ptTime;
        }

        public String getPtDescription() {
            return ptDescription;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public String getUrls() {
            return urls;
        }

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
