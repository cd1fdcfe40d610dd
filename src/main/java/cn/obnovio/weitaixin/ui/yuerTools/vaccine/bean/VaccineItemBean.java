/*
 * Maps the vaccination schedule reply as groups of doses that share a due time. Each DataBean
 * holds that time string and its DataListBean entries, one per dose, with name, age in months,
 * type, prevention note, dose count, status, confirmation time and expiry. Every field except id
 * is a string, so callers parse any number or date themselves.
 */
package cn.obnovio.weitaixin.ui.yuerTools.vaccine.bean;

import java.util.List;

/**
 * Vaccination schedule (YUER_VACCINELIST) grouped by due date; msg "success" or a notice text.
 */
public class VaccineItemBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {
        private String time;
        private List<DataListBean> dataList;

        public static class DataListBean {
            private int id;
            private String name;
            private String months;
            private String time;
            private String type;
            private String prevention;
            private String vaccineTimes;
            /**
             * vaccineStatus is the only field with a setter, so callers can update a row's status
             * in place without another request.
             */
            private String vaccineStatus;
            private String confirmTime;
            /**
             * expire and confirmTime are plain strings; any date comparison is left to callers.
             */
            private String expire;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMonths() {
                return months;
            }

            public String getTime() {
                return time;
            }

            public String getType() {
                return type;
            }

            public String getPrevention() {
                return prevention;
            }

            public String getVaccineTimes() {
                return vaccineTimes;
            }

            public String getVaccineStatus() {
                return vaccineStatus;
            }

            public void setVaccineStatus(String vaccineStatus) {
                this.vaccineStatus = vaccineStatus;
            }

            public String getConfirmTime() {
                return confirmTime;
            }

            public String getExpire() {
                return expire;
            }
        }

        public String getTime() {
            return time;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }
}
