/*
 * Response model with a list of doctors. isSelected is the only field with a setter, so the
 * selection state lives in the beans themselves.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import java.util.List;

public class DoctorBean {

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

        private String doctorId;
        private String doctorName;
        private String professional;
        /**
         * Defaults to false; the getter is isSelected and the setter is setIsSelected.
         */
        private boolean isSelected;

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getProfessional() {
            return professional;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
