/*
 * Holds a reply listing babies: status and msg, then one DataBean per baby with profile fields,
 * string labels and risk rows that reuse AurigoRiskBean.DataBean. Most profile fields have
 * setters, so a row can be edited in code. id, birth weight, mother's blood type, remark and
 * labels have only getters.
 */
package cn.obnovio.weitaixin.ui.aurigo.model;

import java.util.List;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoRiskBean;

public class AurigoBabyList {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String userId;
        private String babyName;
        private int sex;
        /**
         * To use it as Java milliseconds, multiply by 1000; for example, 1500000000 becomes
         * 1500000000000.
         */
        private long brithday;  // birth time in seconds
        /**
         * brithdayDays and brithWeeks are kept as strings, so any arithmetic on them needs parsing
         * first.
         */
        private String brithdayDays;
        private String brithWeeks;
        private String birthWeight;
        private String motherBloodType;
        private String remark;
        /**
         * Unlike a risk row's status, which is an int, the baby's own status is a string.
         */
        private String status;
        private String createTime;
        private String updateTime;
        /**
         * One string per tag.
         */
        private List<String> label;
        private List<AurigoRiskBean.DataBean> babyRiskList;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBabyName() {
            return babyName;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * Returns the raw seconds value, not milliseconds.
         */
        public long getBrithday() {
            return brithday;
        }

        public void setBrithday(long brithday) {
            this.brithday = brithday;
        }

        public String getBrithdayDays() {
            return brithdayDays;
        }

        public void setBrithdayDays(String brithdayDays) {
            this.brithdayDays = brithdayDays;
        }

        public String getBrithWeeks() {
            return brithWeeks;
        }

        public void setBrithWeeks(String brithWeeks) {
            this.brithWeeks = brithWeeks;
        }

        public String getBirthWeight() {
            return birthWeight;
        }

        public String getMotherBloodType() {
            return motherBloodType;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public List<String> getLabel() {
            return label;
        }

        public List<AurigoRiskBean.DataBean> getBabyRiskList() {
            return babyRiskList;
        }

        /**
         * Stores the given list reference as it is, so later changes to that list also show
         * through getBabyRiskList.
         */
        public void setBabyRiskList(List<AurigoRiskBean.DataBean> babyRiskList) {
            this.babyRiskList = babyRiskList;
        }
    }
}
