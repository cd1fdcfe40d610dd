/*
 * Mirrors a user-info reply: status and msg sit beside a DataBean that groups the user profile,
 * baby details, the zsan settings and an expiry reminder. Every nested class implements
 * Serializable, so a whole reply can be written with Java serialization or passed as a
 * Serializable extra. Members are public fields plus getters and setters, and nothing validates
 * them, so any part can be null until set.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * members can therefore make earlier serialized copies unreadable.
 */
public class UserInfoBean implements Serializable {

    public DataBean data;
    public String msg;
    public int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * UserInfo extends this class, so the userInfo field holds a DataBean subclass. A profile can
     * in turn carry its own nested userInfo, babyInfo and so on.
     */
    public static class DataBean implements Serializable{
        /**
         * Exposed only as an int, defaulting to 0. This class gives its values no meaning.
         */
        public int isZHirou;

        public BabyInfoBean babyInfo;

        public UserInfo userInfo;
        public ZsanInfoBean zsanInfo;
        /**
         * DataBean.ExpirRemindInfo is the same nested type as ExpirRemindInfo below.
         */
        public DataBean.ExpirRemindInfo expirRemindInfo;


        public int getIsZHirou() {
            return isZHirou;
        }

        public void setIsZHirou(int isZHirou) {
            this.isZHirou = isZHirou;
        }

        public DataBean.ExpirRemindInfo getExpirRemindInfo() {
            return expirRemindInfo;
        }

        public void setExpirRemindInfo(DataBean.ExpirRemindInfo expirRemindInfo) {
            this.expirRemindInfo = expirRemindInfo;
        }

        /**
         * There is no toString override, so inside DataBean.toString this prints as its class name
         * and hash code.
         */
        public static class ZsanInfoBean implements Serializable{
            public int zsanShow;
            public int zsanSkip;
            public String zsanToUrl;
        }

        /**
         * beginTime and endTime are kept as strings, and nothing here parses them or checks their
         * order. There is no toString override either, so this also prints as class name and hash.
         */
        public static class ExpirRemindInfo implements Serializable{
            private int showDialog;
            private String text;
            private  String beginTime;
            private String endTime;

            public int getShowDialog() {
                return showDialog;
            }

            public void setShowDialog(int showDialog) {
                this.showDialog = showDialog;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }



        /**
         * Delegates to each member's toString: babyInfo and userInfo print their fields, zsanInfo
         * and expirRemindInfo print default class-and-hash text, and null members print null.
         * UserInfo.toString ignores its inherited fields, so a userInfo that points back to this
         * object does not recurse.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "isZHirou=" + isZHirou +
                    ", babyInfo=" + babyInfo +
                    ", userInfo=" + userInfo +
                    ", zsanInfo=" + zsanInfo +
                    ", expirRemindInfo=" + expirRemindInfo +
                    '}';
        }

        public BabyInfoBean getBabyInfo() {
            return babyInfo;
        }

        public void setBabyInfo(BabyInfoBean babyInfo) {
            this.babyInfo = babyInfo;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public ZsanInfoBean getZsanInfo() {
            return zsanInfo;
        }

        public void setZsanInfo(ZsanInfoBean zsanInfo) {
            this.zsanInfo = zsanInfo;
        }

        /**
         * babyDays is stored apart from babyBirthday and is not computed from it here. Height and
         * weight are doubles with no unit recorded in this class.
         */
        public static class BabyInfoBean implements Serializable {
            public String babyBirthday;
            public int babyDays;
            public String babyHeadPic;
            public double babyHeight;
            public String babyName;
            public int babySex;
            public double babyWeight;
            public String bbDescription;
            public String nickName;

            /**
             * Lists all nine fields, with doubles in Java's default form; for example, a
             * babyWeight of 3 prints as 3.0.
             */
            @Override
            public String toString() {
                return "BabyInfoBean{" +
                        "babyBirthday='" + babyBirthday + '\'' +
                        ", babyDays=" + babyDays +
                        ", babyHeadPic='" + babyHeadPic + '\'' +
                        ", babyHeight=" + babyHeight +
                        ", babyName='" + babyName + '\'' +
                        ", babySex=" + babySex +
                        ", babyWeight=" + babyWeight +
                        ", bbDescription='" + bbDescription + '\'' +
                        ", nickName='" + nickName + '\'' +
                        '}';
            }

            public String getBabyBirthday() {
                return babyBirthday;
            }

            public void setBabyBirthday(String babyBirthday) {
                this.babyBirthday = babyBirthday;
            }

            public int getBabyDays() {
                return babyDays;
            }

            public void setBabyDays(int babyDays) {
                this.babyDays = babyDays;
            }

            public String getBabyHeadPic() {
                return babyHeadPic;
            }

            public void setBabyHeadPic(String babyHeadPic) {
                this.babyHeadPic = babyHeadPic;
            }

            public double getBabyHeight() {
                return babyHeight;
            }

            public void setBabyHeight(double babyHeight) {
                this.babyHeight = babyHeight;
            }

            public String getBabyName() {
                return babyName;
            }

            public void setBabyName(String babyName) {
                this.babyName = babyName;
            }

            public int getBabySex() {
                return babySex;
            }

            public void setBabySex(int babySex) {
                this.babySex = babySex;
            }

            public double getBabyWeight() {
                return babyWeight;
            }

            public void setBabyWeight(double babyWeight) {
                this.babyWeight = babyWeight;
            }

            public String getBbDescription() {
                return bbDescription;
            }

            public void setBbDescription(String bbDescription) {
                this.bbDescription = bbDescription;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }


    }
}
