/*
 * Holds the WeChat user-info reply; every value except nickname and headimgurl has only a getter,
 * so those two are the only ones code can replace after the object is filled.
 */
package cn.obnovio.weitaixin.ui.login.bean;

/**
 * Reply of api.weixin.qq.com/sns/userinfo.
 */
public class WXUserInfoBean {

    private String openid;
    private String nickname;
    /**
     * Plain int with no mapping here; an unset sex reads as 0.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
