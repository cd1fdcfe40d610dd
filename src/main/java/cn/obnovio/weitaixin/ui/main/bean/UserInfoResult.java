package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * User-info reply: state (1 = success) and the user.
 */
public class UserInfoResult implements Serializable {

    private int state;
    private UserInfo userInfo;

    public int getState() {
        return state;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

}
