package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * Points-mall sign-in reply; data is the address to open.
 */
public class DuiBaSignBean implements Serializable {

    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

}
