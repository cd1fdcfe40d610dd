package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;

/**
 * Reply with status/code, msg, data and has_answer; also posted through EventBus as (code, data).
 */
public class StatusBean implements Serializable {

    private int status;
    private int code;
    private String msg;
    private String data;
    private int has_answer;

    public StatusBean(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public int getHas_answer() {
        return has_answer;
    }

}
