/*
 * Holds a reply's numeric code and message text; both are read-only, with no setters.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

public class JiuZhenRenSaveBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
