/*
 * Holds the WeChat OAuth token reply as six values; access_token, openid and unionid can be read
 * and written, while expires_in, refresh_token and scope have getters only.
 */
package cn.obnovio.weitaixin.ui.login.bean;

/**
 * Reply of api.weixin.qq.com/sns/oauth2/access_token.
 */
public class WXAccessTokenBean {

    private String access_token;
    /**
     * An int, so an unset lifetime reads as 0; the class keeps the raw number and does no expiry
     * arithmetic itself.
     */
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
