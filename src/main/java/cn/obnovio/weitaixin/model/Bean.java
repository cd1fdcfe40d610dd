package cn.obnovio.weitaixin.model;

import java.io.Serializable;

/**
 * Plain reply: status/code, a message and an int result.
 */
public class Bean implements Serializable {

    private int status;
    private int code;
    private String msg;
    private int data;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }

}
