package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Plain reply: status and message only.
 */
public class Beans implements Serializable {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

}
