/*
 * Holds a reply code and a single service text string, both read-only.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

public class ServiceXuZhiBean {

    private int code;
    private String service;

    public int getCode() {
        return code;
    }

    public String getService() {
        return service;
    }
}
