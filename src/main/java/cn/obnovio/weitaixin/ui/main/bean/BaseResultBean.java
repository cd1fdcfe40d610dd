package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * Common reply envelope: status (1 = success) and message.
 */
public class BaseResultBean implements Serializable {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

}
