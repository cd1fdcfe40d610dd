/*
 * Holds a status code, a message and a list of baby entries. Each entry has an int userId, plus a
 * name, a picture, an age and a record count, all kept as strings.
 */
package cn.obnovio.weitaixin.fragment.bean;

import java.util.List;

/**
 * Reply of BABY_GetBabyList: the babies whose growth records this user may see.
 */
public class MoreBabyBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * userId is 0 when it is not set. age and recordNum are text, so any arithmetic on them needs
     * parsing first, and a null value has to be handled there.
     */
    public static class DataBean {
        private int userId;
        private String babyName;
        private String babyPic;
        private String age;
        private String recordNum;

        public int getUserId() {
            return userId;
        }

        public String getBabyName() {
            return babyName;
        }

        public String getBabyPic() {
            return babyPic;
        }

        public String getAge() {
            return age;
        }

        public String getRecordNum() {
            return recordNum;
        }
    }
}
