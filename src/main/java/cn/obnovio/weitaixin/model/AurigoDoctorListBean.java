/*
 * Doctor list reply: one result list of ResultBean entries, each a doctor with id, name, photo,
 * hospital, department, title and working time.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Doctor list for jaundice questions.
 */
public class AurigoDoctorListBean implements Serializable {

    /**
     * There is no status field here; result is the only member, and it stays null when never
     * filled.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Field and getter names keep snake_case keys, unlike the camelCase names in
         * AurigoDoctorInfoBean.
         */
        private String doctor_id;
        private String user_name;
        private String headpic;
        private String hospital;
        private String department;
        private String job_title;
        private String work_time;

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getJob_title() {
            return job_title;
        }

        public String getWork_time() {
            return work_time;
        }

    }
}
