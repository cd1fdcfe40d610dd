/*
 * Read-only holder for a status code and a list of keyword strings, with getters only.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import java.util.List;

/**
 * Hot search keywords; status 1 means success.
 */
public class ZDKHotSearchBean {
    private int status;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
