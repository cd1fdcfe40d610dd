/*
 * Reply shape with a status and data holding two lists of the same FamilyBean type, kept apart as
 * parent and family. Every field has only a getter, so values arrive through deserialization, and
 * absent lists read as null.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Baby family: the two parents and the other relatives with their last visit time.
 */
public class BabyFamilyBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Both lists use FamilyBean, so the same code can show an entry from either.
         */
        private List<FamilyBean> parent;
        private List<FamilyBean> family;

        public List<FamilyBean> getParent() {
            return parent;
        }

        public List<FamilyBean> getFamily() {
            return family;
        }

        public static class FamilyBean implements Serializable {

            /**
             * 0 when absent, which cannot be told apart from a real id of 0.
             */
            private int familyId;
            private String name;
            private String headPic;
            /**
             * Kept as raw text; nothing here parses it as a date.
             */
            private String visitTime;

            public int getFamilyId() {
                return familyId;
            }

            public String getName() {
                return name;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getVisitTime() {
                return visitTime;
            }

        }
    }
}
