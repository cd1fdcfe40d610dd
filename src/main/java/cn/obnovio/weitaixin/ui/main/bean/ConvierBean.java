/*
 * Describes a baby card reply: a status and a data object holding a name and an ordered list of
 * progress entries. Each entry bundles a key, a table name, a date, descriptive texts, height and
 * weight as strings, one picture string plus a list of picture objects, and an int display flag.
 * Every class has getters only and implements Serializable. The nested types need Serializable so
 * that the whole tree can be serialized together with the outer object.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Baby growth milestones shown on the baby-info card.
 */
public class ConvierBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String babyName;
        private List<ProcessListBean> processList;

        public String getBabyName() {
            return babyName;
        }

        public List<ProcessListBean> getProcessList() {
            return processList;
        }

        public static class ProcessListBean implements Serializable {

            /**
             * Height and weight stay strings, so any arithmetic on them needs parsing first, and
             * the caller must handle empty or null values.
             */
            private String key;
            private String tableName;
            private String date;
            private String description;
            private String text;
            private String height;
            private String weight;
            private String headPic;
            private List<HeadPicsBean> headPics;
            /**
             * This is an int flag; an absent key leaves it at 0.
             */
            private int showBabyBirth;

            public String getKey() {
                return key;
            }

            public String getTableName() {
                return tableName;
            }

            public String getDate() {
                return date;
            }

            public String getDescription() {
                return description;
            }

            public String getText() {
                return text;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }

            public String getHeadPic() {
                return headPic;
            }

            public List<HeadPicsBean> getHeadPics() {
                return headPics;
            }

            public int getShowBabyBirth() {
                return showBabyBirth;
            }

            public static class HeadPicsBean implements Serializable {
                private String adress;

                public String getAdress() {
                    return adress;
                }
            }
        }
    }
}
