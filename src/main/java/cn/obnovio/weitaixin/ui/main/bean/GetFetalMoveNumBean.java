/*
 * Wraps a reply with a status code, a message and one DataBean holding several counts and a
 * setting entry. DataBean's fields are declared between its accessors, but in Java that order has
 * no effect, so each getter and setter pair simply reads and writes its field. All int fields
 * default to 0 and the strings to null until set.
 */
package cn.obnovio.weitaixin.ui.main.bean;

public class GetFetalMoveNumBean {

    private int status;
    private String msg;
    private DataBean data;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds num, myNum and myTotalNum as separate counts; nothing here keeps them consistent with
     * each other.
     */
    public static class DataBean {
        /**
         * Stored and returned unchanged; its values come from the sender.
         */
        private int inTaiDong;

        public int getMyTotalNum() {
            return myTotalNum;
        }

        public void setMyTotalNum(int myTotalNum) {
            this.myTotalNum = myTotalNum;
        }

        private int myNum;

        public int getMyNum() {
            return myNum;
        }

        public void setMyNum(int myNum) {
            this.myNum = myNum;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        private int num;
        private int myTotalNum;

        public int getInTaiDong() {
            return inTaiDong;
        }

        public void setInTaiDong(int inTaiDong) {
            this.inTaiDong = inTaiDong;
        }

        public String getPtTime() {
            return ptTime;
        }

        public void setPtTime(String ptTime) {
            this.ptTime = ptTime;
        }

        public String getPtTitle() {
            return ptTitle;
        }

        public void setPtTitle(String ptTitle) {
            this.ptTitle = ptTitle;
        }

        public String getPtKeyOption() {
            return ptKeyOption;
        }

        public void setPtKeyOption(String ptKeyOption) {
            this.ptKeyOption = ptKeyOption;
        }

        public int getPtSettingId() {
            return ptSettingId;
        }

        public void setPtSettingId(int ptSettingId) {
            this.ptSettingId = ptSettingId;
        }

        /**
         * ptTime is kept as a string, so any date handling is up to callers.
         */
        private String ptTime;
        private String ptTitle;
        private String ptKeyOption;

        /**
         * ptSettingId, ptTitle, ptKeyOption, ptTime and ptStatus together describe one setting
         * entry, and each is set or read on its own.
         */
        private int ptSettingId;

        public int getInThreeDay() {
            return inThreeDay;
        }

        public void setInThreeDay(int inThreeDay) {
            this.inThreeDay = inThreeDay;
        }

        /**
         * Like inTaiDong, a plain int flag whose values this class does not interpret.
         */
        private int inThreeDay;

        public int getPtStatus() {
            return ptStatus;
        }

        public void setPtStatus(int ptStatus) {
            this.ptStatus = ptStatus;
        }

        private int ptStatus;
    }
}
