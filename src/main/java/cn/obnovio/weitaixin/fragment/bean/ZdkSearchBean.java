/*
 * Holds a status code, a message and a single ArticleBean rather than a list. data stays null
 * until setData is called, so a caller reading the article must check it first.
 */
package cn.obnovio.weitaixin.fragment.bean;

import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;

/**
 * Reply of getArticleById / getVideoById: one article with its current counts.
 */
public class ZdkSearchBean {

    private int status;
    private String msg;
    private ArticleBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public ArticleBean getData() {
        return data;
    }

    public void setData(ArticleBean data) {
        this.data = data;
    }
}
