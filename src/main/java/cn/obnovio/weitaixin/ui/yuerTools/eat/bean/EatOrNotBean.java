/*
 * Carries the eat-or-not list reply and also serves as the row type for suggestion lists. Each
 * DataBean pairs a state string with a judgement string for every stage, read through plain
 * getters. Two local-only fields, key and mType, are set by callers to turn a row into a
 * suggestion entry. id and name also have setters, so such rows can be filled in code.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat.bean;

import java.util.List;

/**
 * "Can I eat / do it?" list reply. Each DataBean is one food or behaviour with a verdict and a note
 * for every stage (pregnancy, confinement, lactation, infant). mType is set locally only: 1 marks a
 * search suggestion row built from a SearchKeyBean (then key holds the typed word).
 */
public class EatOrNotBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id and name are the only reply fields with setters, which lets a suggestion row be
         * filled from a SearchKeyBean entry without any server data.
         */
        private String id;
        private String name;
        private String photo;
        private String url;
        private String pregnancyState;
        private String pregnancyJudgement;
        private String confinementState;
        private String confinementJudgment;
        private String lactationState;
        private String lactationJudgment;
        /**
         * The lnfant spelling is used by these fields and their getters alike, so callers must use
         * the same spelling.
         */
        private String lnfantState;
        private String lnfantJudgment;
        private String lnfantJudgmentMonth;
        private String key;
        /**
         * Rows from the reply keep the default 0; only rows given setmType(1) are treated as
         * suggestions, with key holding the typed word.
         */
        private int mType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUrl() {
            return url;
        }

        public String getPregnancyState() {
            return pregnancyState;
        }

        public String getPregnancyJudgement() {
            return pregnancyJudgement;
        }

        public String getConfinementState() {
            return confinementState;
        }

        public String getConfinementJudgment() {
            return confinementJudgment;
        }

        public String getLactationState() {
            return lactationState;
        }

        public String getLactationJudgment() {
            return lactationJudgment;
        }

        public String getLnfantState() {
            return lnfantState;
        }

        public String getLnfantJudgment() {
            return lnfantJudgment;
        }

        public String getLnfantJudgmentMonth() {
            return lnfantJudgmentMonth;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getmType() {
            return mType;
        }

        public void setmType(int mType) {
            this.mType = mType;
        }
    }
}
