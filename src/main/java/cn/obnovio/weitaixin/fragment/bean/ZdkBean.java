/*
 * Holds a status code, a message and one list of ArticleBean. data stays null until it is set, so
 * a caller must check it before iterating over it.
 */
package cn.obnovio.weitaixin.fragment.bean;

import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;

import java.util.List;

/**
 * Reply of the article / "worth watching" list requests: a page of articles.
 */
public class ZdkBean {

    private int status;
    private String msg;
    private List<ArticleBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ArticleBean> getData() {
        return data;
    }

    public void setData(List<ArticleBean> data) {
        this.data = data;
    }
}
