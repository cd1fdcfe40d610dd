/*
 * Profile record of a user that is also a UserInfoBean.DataBean. Each instance therefore carries
 * its own fields plus the inherited isZHirou, babyInfo, userInfo, zsanInfo and expirRemindInfo.
 * Fields are public and also have getters and setters, so values can change through either route.
 * toString prints only the fields declared here, while toString2 builds a short brace-delimited
 * summary of the head picture, id and name.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * Extending DataBean already makes this class Serializable. The inherited userInfo field lets one
 * UserInfo hold another, and neither toString method follows that link.
 */
public class UserInfo extends UserInfoBean.DataBean implements Serializable {

    public String birthday;
    public String bookCode;
    public String headpic; //头像
    public int hospitalId ;//所属hospital id
    public String hospitalName ;//所属hospital 名称
    public String hospitalProvinceName ;//所属hospital 省名称
    /**
     * Both toString methods print it as a bare number, and 0 means it was never set.
     */
    public int id ;
    public String loginDeviceid ; //上次登录时设备的ID
    public String nickName ; //别名
    public int personStatus;
    public String username ;//用户名
    public String yuchanqi ;
    public String tel; //孕妇手机号

    public String serialnum;
    public String hospitalCityName;
    public String hospitalAreaName;
    public String doctorName;
    public int doctorId;
    public String cardNum;
    public String themePic;
    public String linkManMobile; //联系人电话
    /**
     * Kept as text, and left out of both toString outputs.
     */
    public  String yunzhou;
    public String yunjilunum; //孕次

    public String getYunzhou() {
        return yunzhou;
    }

    public void setYunzhou(String yunzhou) {
        this.yunzhou = yunzhou;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getHospitalAreaName() {
        return hospitalAreaName;
    }

    public void setHospitalAreaName(String hospitalAreaName) {
        this.hospitalAreaName = hospitalAreaName;
    }

    public String getHospitalCityName() {
        return hospitalCityName;
    }

    public void setHospitalCityName(String hospitalCityName) {
        this.hospitalCityName = hospitalCityName;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalProvinceName() {
        return hospitalProvinceName;
    }

    public void setHospitalProvinceName(String hospitalProvinceName) {
        this.hospitalProvinceName = hospitalProvinceName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLinkManMobile() {
        return linkManMobile;
    }

    public void setLinkManMobile(String linkManMobile) {
        this.linkManMobile = linkManMobile;
    }

    public String getLoginDeviceid() {
        return loginDeviceid;
    }

    public void setLoginDeviceid(String loginDeviceid) {
        this.loginDeviceid = loginDeviceid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(int personStatus) {
        this.personStatus = personStatus;
    }

    public String getSerialnum() {
        return serialnum;
    }

    public void setSerialnum(String serialnum) {
        this.serialnum = serialnum;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getThemePic() {
        return themePic;
    }

    public void setThemePic(String themePic) {
        this.themePic = themePic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getYunjilunum() {
        return yunjilunum;
    }

    public void setYunjilunum(String yunjilunum) {
        this.yunjilunum = yunjilunum;
    }

    public String getYuchanqi() {
        return yuchanqi;
    }

    public void setYuchanqi(String yuchanqi) {
        this.yuchanqi = yuchanqi;
    }

    /**
     * Concatenates the declared fields in a fixed order and prints null fields as the text null.
     * yunzhou, cardNum, doctorId and every inherited DataBean field are left out, so the output
     * cannot rebuild an instance.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "birthday='" + birthday + '\'' +
                ", bookCode='" + bookCode + '\'' +
                ", headpic='" + headpic + '\'' +
                ", hospitalId=" + hospitalId +
                ", yunjilunum='" + yunjilunum + '\'' +
                ", hospitalName='" + hospitalName + '\'' +
                ", hospitalProvinceName='" + hospitalProvinceName + '\'' +
                ", id=" + id +
                ", loginDeviceid='" + loginDeviceid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", personStatus=" + personStatus +
                ", username='" + username + '\'' +
                ", yuchanqi='" + yuchanqi + '\'' +
                ", tel='" + tel + '\'' +
                ", serialnum='" + serialnum + '\'' +
                ", hospitalAreaName='" + hospitalAreaName + '\'' +
                ", hospitalCityName='" + hospitalCityName + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", themePic='" + themePic + '\'' +
                ", linkManMobile='" + linkManMobile + '\'' +
                '}';
    }


    /**
     * Builds a brace-delimited summary with quoted headPic and nickName values and a bare id. The
     * nickName entry takes its value from username, not from the nickName field. For headpic
     * a.png, id 7 and username u1 it returns {headPic="a.png", id=7, nickName="u1"}. Values are
     * inserted without escaping and keys are unquoted, so the text is not strict JSON, and a null
     * username gives nickName="null".
     */
    public String toString2() {
        return "{" +
                "headPic=\"" + headpic + "\""  +
                ", id=" + id +
                ", nickName=\"" + username + "\""  +
                '}';
    }


}
