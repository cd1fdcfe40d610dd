package cn.obnovio.weitaixin.ui.classroom.bean;

import java.util.List;

/**
 * Article search result page; status 1 means success.
 */
public class WorthSeeSearchBean {
    private int status;
    private List<ArticleBean> data;

    public int getStatus() {
        return status;
    }

    public List<ArticleBean> getData() {
        return data;
    }
}
